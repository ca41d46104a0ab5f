package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewFinder;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class JalrerelAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public JalrerelAdapter$ViewHolderData_ViewBinding(JalrerelAdapter.ViewHolderData ViewHolderData, View view) {
        ViewHolderData.txtJalrerelName = ViewFinder.findViewAsType(view, R.id.ismi, "field 'txtJalrerelName'", TextView.class);
        ViewHolderData.txtHeadline = ViewFinder.findViewAsType(view, R.id.baslik, "field 'txtHeadline'", TextView.class);
        ViewHolderData.imgColuminist = ViewFinder.findViewAsType(view, R.id.gazete_image, "field 'imgColuminist'", androidx.appcompat.widget.AppCompatImageView.class);
        // The ViewHolderData constructor calls setText on tBFavorite right after binding, so this
        // field must be assigned here.
        ViewHolderData.tBFavorite = ViewFinder.findViewAsType(view, R.id.favorite_article, "field 'tBFavorite'", ToggleButton.class);
        ViewHolderData.txtFavoriteNumber = ViewFinder.findViewAsType(view, R.id.favori_k_y, "field 'txtFavoriteNumber'", TextView.class);
        ViewHolderData.txtReaded = ViewFinder.findViewAsType(view, R.id.okunma_k_y, "field 'txtReaded'", TextView.class);
        ViewHolderData.txtNewspaperName = ViewFinder.findViewAsType(view, R.id.newspaper_img, "field 'txtNewspaperName'", TextView.class);
        ViewHolderData.txtArticleDate = ViewFinder.findViewAsType(view, R.id.article_date, "field 'txtArticleDate'", TextView.class);
        ViewHolderData.txtHowManyTimes = ViewFinder.findViewAsType(view, R.id.how_many_times, "field 'txtHowManyTimes'", TextView.class);
        ViewHolderData.viewJalrerel = ViewFinder.findViewAsType(view, R.id.viewJalrerel, "field 'viewJalrerel'", ConstraintLayout.class);
    }

    /**
     * Nothing is cleared, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // nothing to release
    }
}
