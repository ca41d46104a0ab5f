/*
 * Looks up the ten views of a jalrerel row by resource id and stores them in
 * JalrerelAdapter.ViewHolderData. ButterKnife raises an error naming the field when an id is
 * absent or its view has another type. Ad rows use AdViewHolder, which binds nothing, so this runs
 * only for data rows.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class JalrerelAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public JalrerelAdapter$ViewHolderData_ViewBinding(JalrerelAdapter.ViewHolderData target, View view) {
        target.txtJalrerelName = Utils.findRequiredViewAsType(view, R.id.ismi, "field 'txtJalrerelName'", TextView.class);
        target.txtHeadline = Utils.findRequiredViewAsType(view, R.id.baslik, "field 'txtHeadline'", TextView.class);
        target.imgColuminist = Utils.findRequiredViewAsType(view, R.id.gazete_image, "field 'imgColuminist'", androidx.appcompat.widget.AppCompatImageView.class);
        // This must be a ToggleButton, because ViewHolderData clears its on and off texts after
        // binding and FavoriteClickListener reads its checked state.
        target.tBFavorite = Utils.findRequiredViewAsType(view, R.id.favorite_article, "field 'tBFavorite'", ToggleButton.class);
        // FavoriteClickListener parses this text back into a number, so it must keep the "Favori:
        // N" form set in onBindViewHolder.
        target.txtFavoriteNumber = Utils.findRequiredViewAsType(view, R.id.favori_k_y, "field 'txtFavoriteNumber'", TextView.class);
        target.txtReaded = Utils.findRequiredViewAsType(view, R.id.okunma_k_y, "field 'txtReaded'", TextView.class);
        target.txtNewspaperName = Utils.findRequiredViewAsType(view, R.id.newspaper_img, "field 'txtNewspaperName'", TextView.class);
        target.txtArticleDate = Utils.findRequiredViewAsType(view, R.id.article_date, "field 'txtArticleDate'", TextView.class);
        // Made visible only for jalrerel_search rows that have a count text, and set to GONE
        // otherwise.
        target.txtHowManyTimes = Utils.findRequiredViewAsType(view, R.id.how_many_times, "field 'txtHowManyTimes'", TextView.class);
        target.viewJalrerel = Utils.findRequiredViewAsType(view, R.id.viewJalrerel, "field 'viewJalrerel'", ConstraintLayout.class);
    }

    /**
     * The holder's fields stay set after this call.
     */
    @Override
    public void unbind() {
        // nothing to release
    }
}
