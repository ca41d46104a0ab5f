/*
 * Finds the image view, name text and RecyclerView of the history screen in source by id and
 * assigns them to the matching HistoryArticleActivity fields; a missing id or a wrong view type
 * makes Butterknife throw an IllegalStateException naming the field.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class HistoryArticleActivity_ViewBinding implements Unbinder {

    public HistoryArticleActivity_ViewBinding(HistoryArticleActivity target, View source) {
        target.imgJalrerel = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imgJalrerel'", AppCompatImageView.class);
        target.jalrerelName = Utils.findRequiredViewAsType(source, R.id.textView, "field 'jalrerelName'", TextView.class);
        target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
    }

    /**
     * Empty, so the three fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
