package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewFinder;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class BookmarkAdapter$ViewHolder_ViewBinding implements Unbinder {

    public BookmarkAdapter$ViewHolder_ViewBinding(BookmarkAdapter.ViewHolder ViewHolder, View view) {
        ViewHolder.txtJalrerelName = ViewFinder.findViewAsType(view, R.id.ismi, "field 'txtJalrerelName'", TextView.class);
        ViewHolder.txtHeadline = ViewFinder.findViewAsType(view, R.id.baslik, "field 'txtHeadline'", TextView.class);
        ViewHolder.imgColuminist = ViewFinder.findViewAsType(view, R.id.gazete_image, "field 'imgColuminist'", androidx.appcompat.widget.AppCompatImageView.class);
        ViewHolder.txtNewspaperName = ViewFinder.findViewAsType(view, R.id.newspaper_img, "field 'txtNewspaperName'", TextView.class);
        ViewHolder.btnDelete = ViewFinder.findViewAsType(view, R.id.imgBookmark, "field 'btnDelete'", androidx.appcompat.widget.AppCompatImageView.class);
        ViewHolder.txtDate = ViewFinder.findViewAsType(view, R.id.article_date, "field 'txtDate'", TextView.class);
        ViewHolder.viewJalrerel = ViewFinder.findViewAsType(view, R.id.viewJalrerel, "field 'viewJalrerel'", ConstraintLayout.class);
    }

    /**
     * Nothing is cleared, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // nothing to release
    }
}
