package norvaren.beyaz.keyazarlar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.jalrerel.AppUtils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import server.JalrerelServer;

/**
 * Runs the app under Robolectric against the server stand-in, as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // As on a device: Retrofit then delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static JalrerelServer server;

    @Before
    public void startServer() {
        if (server == null)
            server = JalrerelServer.start(0);
        AppUtils.BASE_URL = "http://localhost:" + server.port() + "/";
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The app's statics outlive a test in Robolectric's sandbox: start each test as a new process would.
        AppUtils.interstitialPending = true;
        AppUtils.articleSearchWord = null;
        InterstitialAd.lastShown = null;
        PurchaseManager.getInstance().setPurchased(AppUtils.PRO_PRODUCT_ID, false);
    }

    public static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches MainActivity with no extras and waits for the home list's first page. */
    public static MainActivity home() {
        MainActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerMain);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Runs what is due on the main looper, then lays the window out as a 480x800 screen. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Idles the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** With the server out of reach, the screen's progress dialog closes and a message says so. */
    public static void assertFailureShown(Activity a) {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(a.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
