package app.jalrerel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.ArrayList;

import norvaren.beyaz.keyazarlar.activity.MainActivity;

/**
 * Values and small actions shared by the screens.
 */
public class AppUtils {

    /**
     * The server every JalrerelApi path is relative to. Set with the system property
     * "jalrerel.baseUrl"; by default the server on this machine.
     */
    public static String BASE_URL = System.getProperty("jalrerel.baseUrl", "http://localhost:8787/");
    public static final String PRO_PRODUCT_ID = "yaz_kosesi_pro";
    public static final String TAG = "YazKosesi";
    private static final String DEVELOPER_MAIL = "destek@localhost";

    /** The word of the last article search; the list passes it on as "searched_text". */
    public static String articleSearchWord;
    /** True while the next article opened from a list should bring an interstitial. */
    public static boolean interstitialPending = true;
    public static Runnable onAdClosed = new Runnable() {
        @Override
        public void run() {
        }
    };
    public static ArrayList<Object> jalrerelList = new ArrayList<>();

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void runJavascript(WebView webView, String script) {
        webView.loadUrl(script);
    }

    /**
     * One sentence as it is spoken: white space folded, no leading or trailing blanks.
     */
    public static String cleanSentence(String sentence) {
        return sentence.replaceAll("\\s+", " ").trim();
    }

    public static void shareUrl(String url, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "Paylaş"));
    }

    /**
     * Opens this app's store page so that the user can comment on it.
     */
    public static void openComments(MainActivity activity) {
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe) {
            showToast(activity, "Play Store Cihazınızda yüklü değil");
        }
    }

    public static void sendMail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + DEVELOPER_MAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Yazar Köşesi");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            showToast(context, "E-posta uygulaması bulunamadı");
        }
    }
}
