/*
 * Shows a fixed web page inside an embedded WebView, with a progress bar that follows the page
 * load. When its view is created, the fragment marks drawer entry 7 and sets the toolbar actions.
 * It then configures the WebView settings, makes links open inside the same view, starts loading
 * the start page and feeds load progress into the bar.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;

public class HeadlineFragment extends Fragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * This is the start page, and it is loaded once each time the view is created.
     */
    private String url = "http://www.gazetemanset.com/";
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("HeadlineFragment");
        View rootView = inflater.inflate(R.layout.fragment_headline, container, false);
        ButterKnife.bind(this, rootView);

        // SRC_IN tints the progress drawable black while keeping its shape.
        progressBar.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        ((MainActivity) context).navAdapter.selectedPosition = 7;
        ((MainActivity) context).navAdapter.notifyDataSetChanged();
        ((MainActivity) context).setProVisible(true);
        ((MainActivity) context).setSortVisible(false);
        ((MainActivity) context).setHistoryVisible(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // This user-agent string is sent in place of the WebView's default one.
        webView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Linux; U; Android 1.6; ar-us; SonyEricssonX10i Build/R2BA026) " +
                        "AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // Returning true after loadUrl means every link the user follows loads in this same
        // WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
        // WebView reports progress from 0 to 100, and each value is passed straight to the bar.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });

        return rootView;
    }

}
