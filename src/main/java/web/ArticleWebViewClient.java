package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of the article page, made with the WebView it serves. Callers override
 * shouldOverrideUrlLoading and onPageFinished.
 */
public class ArticleWebViewClient extends WebViewClient {

    public ArticleWebViewClient(WebView webView) {
    }
}
