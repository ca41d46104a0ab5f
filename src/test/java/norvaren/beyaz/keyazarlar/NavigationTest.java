/*
 * Walks through MainActivity's drawer and the screens it opens, against the server. nav opens the
 * drawer with the action-bar button, lets settle run about a second of frames, taps a row and
 * settles again. rows waits for the fragment in llContainer to hold a given number of items and
 * lays it out so its children can be read. Some tests swap a.retrofit for one with an unreachable
 * base URL to check the failure display, or for one with a recording interceptor. serverDone waits
 * for the app's own HTTP calls so a later reload sees what they changed.
 */
package norvaren.beyaz.keyazarlar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import app.jalrerel.AppUtils;
import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.fragment.JalrerelNewspaperFragment;
import norvaren.beyaz.keyazarlar.fragment.MailFragment;

/** The drawer and the screens it opens. */
public class NavigationTest extends AppTestBase {

    private static MainActivity start(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return launch(email == null ? intent : intent.putExtra("email", email));
    }

    /** Runs a second of frames (the drawer slides while it is drawn), laying out and drawing each. */
    private static void settle(MainActivity a) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Sixty steps of 17 ms come to 1020 ms of clock time, with one layout and one draw per
        // step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            layout(a);
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static boolean drawerOpen(MainActivity a) {
        return ((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(a.findViewById(R.id.llNavigation));
    }

    /** Opens the drawer with the action-bar nav button and taps row i. */
    private static void nav(MainActivity a, int i) {
        a.getSupportActionBar().getCustomView().findViewById(R.id.imgNav).performClick();
        settle(a);
        // The check comes before the tap so a row click never lands on a closed drawer.
        assertTrue(drawerOpen(a));
        ((RecyclerView) a.findViewById(R.id.navRecyler)).findViewHolderForAdapterPosition(i).itemView.performClick();
        settle(a);
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.llContainer);
    }

    private static RecyclerView list(MainActivity a) {
        return shown(a).getView().findViewById(R.id.recyclerMain);
    }

    /** Waits for the shown list to hold n rows and returns it laid out. */
    private static RecyclerView rows(MainActivity a, int n) {
        // The adapter can be null until the fragment sets it, hence the null check before
        // counting.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == n);
        layout(a);
        return list(a);
    }

    private static View row(RecyclerView rv, String text) {
        // Only rows that are laid out are searched; the result is null if no row's texts contain
        // the string.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    private static int favourites(View row) {
        // The text reads like "Favori: 12", so dropping the prefix leaves 12.
        return Integer.parseInt(((TextView) row.findViewById(R.id.favori_k_y)).getText().toString().replace("Favori: ", ""));
    }

    private static TextView info(MainActivity a) {
        return shown(a).getView().findViewById(R.id.txtInfo);
    }

    private static Intent started(MainActivity a) {
        // Robolectric removes the intent it returns, so each call sees the next started activity.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets the app's favourite call reach the server before the next reload. */
    private static void serverDone(MainActivity a) {
        OkHttpClient http = (OkHttpClient) a.retrofit.callFactory();
        // The pause lets the app's call get queued before the dispatcher is polled; polling at
        // once could see zero calls and return too early.
        try { Thread.sleep(300); } catch (InterruptedException e) { throw new AssertionError(e); }
        waitFor(() -> http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() == 0);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity a = start(null);
        View navButton = a.getSupportActionBar().getCustomView().findViewById(R.id.imgNav);
        navButton.performClick();
        settle(a);
        assertTrue(drawerOpen(a));
        navButton.performClick();
        settle(a);
        assertFalse(drawerOpen(a));

        // Nine drawer rows in order; entries with a colon are URIs the row starts as an intent,
        // and the others are fragment tags.
        String[] tags = {"proFragment", "periodFragment", "newspaperFragment", "market://details?id=y.h.y.newspapers",
                "favoriteFragment", "searchFragment", "bookmarkFragment", "headlineFragment", "mailto:destek@localhost"};
        for (int i = 0; i < tags.length; i++) {
            nav(a, i);
            if (tags[i].contains(":")) {
                Intent sent = started(a);
                assertEquals(tags[i], sent.getData().toString());
                // Row 3 opens the store link with ACTION_VIEW, and the mail row uses
                // ACTION_SENDTO.
                assertEquals(i == 3 ? Intent.ACTION_VIEW : Intent.ACTION_SENDTO, sent.getAction());
            } else {
                assertEquals(tags[i], shown(a).getTag());
                // The drawer adapter records the tapped row as selected.
                assertEquals(i, a.navAdapter.selectedPosition);
            }
            assertFalse("drawer closed after row " + i, drawerOpen(a));
        }
    }

    @Test
    public void newspaperListOpensItsColumnistsByPeriod() {
        MainActivity a = start(null);
        Retrofit server = a.retrofit;
        // With a base URL no server answers, the newspaper request fails and the screen must show
        // the failure; the working client is restored before trying again.
        a.retrofit = server.newBuilder().baseUrl("http://localhost:1/").build();
        nav(a, 2);
        assertFailureShown(a);
        a.retrofit = server;
        nav(a, 2);
        RecyclerView papers = rows(a, 4);
        assertEquals(Arrays.asList("Fanatik", "Gökyüzü Postası", "Akşam Işığı", "Kıyı Haber"), texts(papers));
        row(papers, "Akşam Işığı").performClick();
        idle();
        assertTrue(shown(a) instanceof JalrerelNewspaperFragment);
        // Today's list for the chosen paper has two rows, each naming that paper.
        RecyclerView today = rows(a, 2);
        for (int i = 0; i < today.getChildCount(); i++)
            assertTrue(texts(today.getChildAt(i)).contains("Akşam Işığı"));

        View history = a.getSupportActionBar().getCustomView().findViewById(R.id.imgHistory);
        assertEquals(View.VISIBLE, history.getVisibility());
        history.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tüm zaman", dialog.getListView().getAdapter().getItem(1));
        dialog.getListView().performItemClick(null, 1, 1);
        // All time for the same paper gives three rows.
        rows(a, 3);

        a.retrofit = server.newBuilder().baseUrl("http://localhost:1/").build();
        history.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Switching back to today with the unreachable client shows the failure again.
        assertFailureShown(a);
    }

    @Test
    public void starStoresFavouriteAndFavouritesScreenListsIt() {
        MainActivity a = start(null);
        // None stored: the Favourites screen says so.
        nav(a, 4);
        // The test waits for the latest dialog to close before checking the empty message.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, info(a).getVisibility());
        assertEquals("( Yazar Favorileriniz boşdur... )", info(a).getText().toString());

        nav(a, 1);
        RecyclerView home = rows(a, 9);
        View first = home.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.ismi)).getText().toString();
        int before = favourites(first);
        assertFalse(a.dataManager.isFavorite(name));
        // The star stores the name at once and raises the shown count by one before any reload.
        first.findViewById(R.id.favorite_article).performClick();
        assertTrue(a.dataManager.isFavorite(name));
        assertEquals(before + 1, favourites(first));
        serverDone(a);

        nav(a, 4);
        rows(a, 1);
        // Back to the screen from Pro: its rebuilt view asks for each stored name once.
        List<String> asked = new ArrayList<>();
        // The interceptor is installed after the Favourites list loaded, so it records only
        // requests made from here on, with each form body URL-decoded.
        a.retrofit = a.retrofit.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer form = new Buffer();
            chain.request().body().writeTo(form);
            asked.add(URLDecoder.decode(form.readUtf8(), "UTF-8"));
            return chain.proceed(chain.request());
        }).build()).build();
        a.getSupportActionBar().getCustomView().findViewById(R.id.imgPro).performClick();
        idle();
        a.onBackPressed();
        RecyclerView favs = rows(a, 1);
        // Exactly one request is recorded across Pro and back, holding the single stored name in a
        // JSON form field.
        assertEquals(List.of("JSON={\"name\":[\"" + name + "\"]}"), asked);
        View fav = row(favs, name);
        assertEquals("the server counted the star", before + 1, favourites(fav));
        assertEquals(View.GONE, info(a).getVisibility());
        fav.findViewById(R.id.favorite_article).performClick();
        idle();
        assertFalse(a.dataManager.isFavorite(name));
        // Unstarring removes the row at once, leaving the list empty.
        assertEquals(0, favs.getAdapter().getItemCount());
        serverDone(a);

        nav(a, 1);
        waitFor(() -> list(a).getAdapter().getItemCount() == 9);
        layout(a);
        // After the unstar reaches the server, the home row's count is back to where it started.
        assertEquals("the server counted the unstar", before, favourites(row(list(a), name)));
    }

    @Test
    public void headlinesLoadInWebViewWithProgress() {
        MainActivity a = start(null);
        nav(a, 7);
        WebView web = shown(a).getView().findViewById(R.id.webView);
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = shown(a).getView().findViewById(R.id.progress);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        // The chrome client forwards page progress to the bar, so 60 in gives 60 shown.
        assertEquals(60, progress.getProgress());
    }

    @Test
    public void proShowsBillingPriceAndBuyingStaysUnpaid() {
        MainActivity a = start(null);
        a.getSupportActionBar().getCustomView().findViewById(R.id.imgPro).performClick();
        idle();
        TextView buy = shown(a).getView().findViewById(R.id.btn_buyout);
        // The price arrives asynchronously from billing, hence the wait before buying.
        waitFor(() -> buy.getText().toString().contains("9,99 TL"));
        buy.performClick();
        idle();
        assertFalse(PurchaseManager.getInstance().isPurchased(AppUtils.PRO_PRODUCT_ID));
    }

    @Test
    public void feedbackScreenOpensStoreAndMail() {
        MainActivity a = start("email");
        assertTrue(shown(a) instanceof MailFragment);
        // The comment button starts a store view for the app's own package.
        shown(a).getView().findViewById(R.id.btnMakeComment).performClick();
        Intent store = started(a);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=norvaren.beyaz.keyazarlar", store.getData().toString());
        shown(a).getView().findViewById(R.id.btnMailUs).performClick();
        Intent mail = started(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:destek@localhost", mail.getData().toString());
    }
}
