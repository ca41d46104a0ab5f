/*
 * Butter Knife view binding for HeadlineFragment. The constructor finds the WebView and the
 * progress bar by id in the inflated root view and assigns them to the fragment. unbind clears
 * both fields.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import norvaren.beyaz.keyazarlar.R;

public class HeadlineFragment_ViewBinding implements Unbinder {

    private HeadlineFragment target;

    public HeadlineFragment_ViewBinding(HeadlineFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HeadlineFragment target = this.target;
        // Unbinding twice throws, because the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
