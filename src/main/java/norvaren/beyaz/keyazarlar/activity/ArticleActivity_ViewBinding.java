/*
 * Looks up each view of the article screen in source by its resource id and stores it in the
 * matching field of the ArticleActivity passed in. The views cover the web view, the font and
 * color controls, the read-mode and sound controls, the toolbar buttons, the progress bar and the
 * ad banner. All the work happens in the constructor, so the activity's layout must already be
 * inflated into source when this object is built. The fields are set in declaration order, and a
 * failed lookup stops the assignments that follow it.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.webview.YHYWebView;

public class ArticleActivity_ViewBinding implements Unbinder {

    /**
     * Each Utils.findRequiredViewAsType call finds the view with the given id and casts it to the
     * given class. If the id is absent or the view has another type, Butterknife throws an
     * IllegalStateException whose message includes the quoted field description. The layout must
     * therefore contain every one of these ids with a compatible view type.
     */
    public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
        target.yazarText = Utils.findRequiredViewAsType(source, R.id.yazar_text, "field 'yazarText'", YHYWebView.class);
        target.rlFont = Utils.findRequiredViewAsType(source, R.id.rlFont, "field 'rlFont'", RelativeLayout.class);
        target.sbFont = Utils.findRequiredViewAsType(source, R.id.seekbaarFont, "field 'sbFont'", SeekBar.class);
        target.imgBtnBeyaz = Utils.findRequiredViewAsType(source, R.id.imgBtnBeyaz, "field 'imgBtnBeyaz'", ImageButton.class);
        target.imgBtnSiyah = Utils.findRequiredViewAsType(source, R.id.imgBtnSiyah, "field 'imgBtnSiyah'", ImageButton.class);
        target.imgBtnSari = Utils.findRequiredViewAsType(source, R.id.imgBtnSari, "field 'imgBtnSari'", ImageButton.class);
        target.txtCorsive = Utils.findRequiredViewAsType(source, R.id.corsiva, "field 'txtCorsive'", TextView.class);
        target.txtCourier = Utils.findRequiredViewAsType(source, R.id.courier, "field 'txtCourier'", TextView.class);
        target.txtTimes = Utils.findRequiredViewAsType(source, R.id.times, "field 'txtTimes'", TextView.class);
        target.txtArial = Utils.findRequiredViewAsType(source, R.id.arial, "field 'txtArial'", TextView.class);
        target.txtVerdana = Utils.findRequiredViewAsType(source, R.id.verdana, "field 'txtVerdana'", TextView.class);
        target.imgFont = Utils.findRequiredViewAsType(source, R.id.fontConfigure, "field 'imgFont'", AppCompatImageButton.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save_article, "field 'save'", AppCompatImageButton.class);
        target.article_sound = Utils.findRequiredViewAsType(source, R.id.sound_article, "field 'article_sound'", ImageButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.prReadMode = Utils.findRequiredViewAsType(source, R.id.pr_read_mode, "field 'prReadMode'", ConstraintLayout.class);
        target.txtRMPrevious = Utils.findRequiredViewAsType(source, R.id.txt_read_mode_prev, "field 'txtRMPrevious'", TextView.class);
        target.txtRMNormal = Utils.findRequiredViewAsType(source, R.id.txt_read_mode, "field 'txtRMNormal'", TextView.class);
        target.txtRMNext = Utils.findRequiredViewAsType(source, R.id.txt_read_mode_next, "field 'txtRMNext'", TextView.class);
        target.imgCloseSoundMode = Utils.findRequiredViewAsType(source, R.id.close_sound_mode, "field 'imgCloseSoundMode'", AppCompatImageView.class);
        target.imgReadMode = Utils.findRequiredViewAsType(source, R.id.read_mode, "field 'imgReadMode'", AppCompatImageButton.class);
        target.imgHistory = Utils.findRequiredViewAsType(source, R.id.imgHistory, "field 'imgHistory'", ImageButton.class);
        target.appShare = Utils.findRequiredViewAsType(source, R.id.appShare, "field 'appShare'", AppCompatImageButton.class);
        // mBanner must be an AdView from the Google Mobile Ads library; nothing here loads an ad
        // into it.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.article_banner, "field 'mBanner'", AdView.class);
        target.icBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'icBack'", AppCompatImageButton.class);
        // The rlToolBar field is filled from the view with id rlLoading, and that view must be a
        // LinearLayout or a subclass for the cast to pass.
        target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlToolBar'", LinearLayout.class);
        target.rootWebview = Utils.findRequiredViewAsType(source, R.id.rootWebview, "field 'rootWebview'", RelativeLayout.class);
    }

    /**
     * unbind does nothing, so after it is called the activity's fields still hold the views found
     * above.
     */
    @Override
    public void unbind() {
    }
}
