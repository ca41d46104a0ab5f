/*
 * Looks up each of the seven views of a bookmark row by resource id and stores it in the matching
 * BookmarkAdapter.ViewHolder field. The description string names the field in the error
 * ButterKnife raises when an id is missing or the view has the wrong type. unbind leaves all these
 * fields set.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class BookmarkAdapter$ViewHolder_ViewBinding implements Unbinder {

    public BookmarkAdapter$ViewHolder_ViewBinding(BookmarkAdapter.ViewHolder target, View view) {
        target.txtJalrerelName = Utils.findRequiredViewAsType(view, R.id.ismi, "field 'txtJalrerelName'", TextView.class);
        target.txtHeadline = Utils.findRequiredViewAsType(view, R.id.baslik, "field 'txtHeadline'", TextView.class);
        target.imgColuminist = Utils.findRequiredViewAsType(view, R.id.gazete_image, "field 'imgColuminist'", androidx.appcompat.widget.AppCompatImageView.class);
        target.txtNewspaperName = Utils.findRequiredViewAsType(view, R.id.newspaper_img, "field 'txtNewspaperName'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(view, R.id.imgBookmark, "field 'btnDelete'", androidx.appcompat.widget.AppCompatImageView.class);
        target.txtDate = Utils.findRequiredViewAsType(view, R.id.article_date, "field 'txtDate'", TextView.class);
        // viewJalrerel is the row container whose background BookmarkAdapter paints transparent or
        // light green by position.
        target.viewJalrerel = Utils.findRequiredViewAsType(view, R.id.viewJalrerel, "field 'viewJalrerel'", ConstraintLayout.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
        // nothing to release
    }
}
