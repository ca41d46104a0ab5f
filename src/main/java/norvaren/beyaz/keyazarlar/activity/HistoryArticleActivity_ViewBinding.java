package norvaren.beyaz.keyazarlar.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class HistoryArticleActivity_ViewBinding implements Unbinder {

    public HistoryArticleActivity_ViewBinding(HistoryArticleActivity target, View source) {
        target.imgJalrerel = ViewFinder.findViewAsType(source, R.id.imageView, "field 'imgJalrerel'", AppCompatImageView.class);
        target.jalrerelName = ViewFinder.findViewAsType(source, R.id.textView, "field 'jalrerelName'", TextView.class);
        target.recyclerMain = ViewFinder.findViewAsType(source, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
    }
}
