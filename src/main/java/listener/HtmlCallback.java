package listener;

/**
 * Receives the article page's HTML once it has been fetched.
 */
public interface HtmlCallback {
    void onHtmlLoaded(String html);
}
