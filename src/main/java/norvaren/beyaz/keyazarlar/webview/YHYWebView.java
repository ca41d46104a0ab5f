package norvaren.beyaz.keyazarlar.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that also hands its touch events to the GestureDetector given to setGestureDetector,
 * so swipes over the page can show and hide the article toolbar.
 */
public class YHYWebView extends WebView {
    private GestureDetector gestureDetector;

    public YHYWebView(Context context) {
        super(context);
    }

    public YHYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
