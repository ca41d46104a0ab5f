/*
 * Tests the home list in MainActivity against the server: which columnists it shows for today and
 * for all time, and their read order. It also checks the trailing banner row while Pro is not
 * bought, paging on scroll, pull to refresh, and the sort and period dialogs behind the action-bar
 * buttons. rows lays the whole window out tall and reads one text view per row, and count reads
 * the adapter size. choose drives a single-choice dialog after checking its items and
 * preselection. Loads are asynchronous, so tests wait with waitFor before reading rows.
 */
package norvaren.beyaz.keyazarlar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.jalrerel.AppUtils;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;

/** The home list (PeriodFragment) in MainActivity, its action-bar buttons and back. */
public class HomeTest extends AppTestBase {

    /**
     * The eight names listed for today; tests compare them as sets because the list follows read
     * counts, not this order.
     */
    static final List<String> TODAY = List.of("Cengiz Topaloğlu", "Serkan Kalecik", "Ayşe Yıldırımlar", "Murat Dümenci",
            "İlhan Göktürkmen", "Derya Çalışkanlar", "Nermin Dalgakıran", "Zeynep Irmakçı");
    /**
     * Names that appear only in the all-time list, so finding any of them proves the period
     * switched.
     */
    static final List<String> NOT_TODAY = List.of("Hülya Sayıcı", "Şule Ekinci", "Oğuz Tepebaşlı", "Kemal Ağaçlı");

    /**
     * Counts adapter items with banner rows included, so today's list with its banner gives 9.
     */
    static int count(MainActivity a) { return ((RecyclerView) a.findViewById(R.id.recyclerMain)).getAdapter().getItemCount(); }

    /** The text of view id on each row of the whole list (laid out tall), "AD" for a banner row. */
    static List<String> rows(MainActivity a, int id) {
        View decor = a.getWindow().getDecorView();
        // An 8000-pixel-tall window lets every row be laid out as a child; RecyclerView creates
        // children only for rows that fit, so a normal height would read just the visible ones.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 8000);
        RecyclerView list = a.findViewById(R.id.recyclerMain);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(id);
            // A row without the text view counts as a banner when its first child is an AdView;
            // anything else is recorded as "?" so an assertion fails on it.
            out.add(text != null ? text.getText() + "" : ((ViewGroup) row).getChildAt(0) instanceof AdView ? "AD" : "?");
        }
        return out;
    }

    static void assertReadOrder(MainActivity a) {
        List<String> reads = rows(a, R.id.okunma_k_y);
        // The loop stops at the first "AD" because banner rows carry no count, and substring(8)
        // drops a fixed 8-character label before the number: read counts 120, 95, 95 pass, while
        // 95, 120 fail.
        for (int i = 1; i < reads.size() && !reads.get(i).equals("AD"); i++)
            assertTrue(reads.toString(), Integer.parseInt(reads.get(i - 1).substring(8)) >= Integer.parseInt(reads.get(i).substring(8)));
    }

    static void tap(View v) {
        v.performClick();
        // Idling runs the work the click posts, such as showing the dialog that choose reads next.
        idle();
    }

    static View bar(MainActivity a, int id) { return a.getSupportActionBar().getCustomView().findViewById(id); }

    /** Taps the action-bar button, checks the dialog's items and preselection, and picks item which. */
    static void choose(MainActivity a, int button, List<String> items, int checked, int which) {
        tap(bar(a, button));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.size(); i++)
            assertEquals(items.get(i), list.getAdapter().getItem(i).toString());
        assertEquals(checked, list.getCheckedItemPosition());
        // A real row view from the adapter is passed so the click takes the same path as a tap on
        // the list.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    @Test
    public void homeListsTodayInReadOrderWithBannerWhileUnpaid() {
        MainActivity a = home();
        List<String> names = rows(a, R.id.ismi);
        // Eight columnists plus one banner at the end while the Pro product is unpaid.
        assertEquals(9, names.size());
        assertEquals("AD", names.get(8));
        assertEquals(new HashSet<>(TODAY), new HashSet<>(names.subList(0, 8)));
        assertReadOrder(a);

        // Once Pro is marked purchased, a freshly launched home drops the banner, leaving only the
        // eight columnists.
        PurchaseManager.getInstance().setPurchased(AppUtils.PRO_PRODUCT_ID, true);
        MainActivity paid = home();
        assertEquals(8, count(paid));
    }

    @Test
    public void emptyTodayFallsBackToAllTime() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = c.get();
        // The server answers today with no columnists.
        a.retrofit = a.retrofit.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer form = new Buffer();
            chain.request().body().writeTo(form);
            // The form body is copied into a buffer to look for todayOrAll=today; only that
            // request gets the empty answer, and every other request reaches the server unchanged.
            return !form.readUtf8().contains("todayOrAll=today") ? chain.proceed(chain.request())
                    : new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"tencolumnist\":[]}")).build();
        }).build()).build();
        // The client is swapped between create and start, so the list request made as the activity
        // comes up passes through the interceptor.
        c.start().resume().visible();
        waitFor(() -> count(a) > 0);
        List<String> names = rows(a, R.id.ismi);
        // Ten all-time columnists plus the banner, with some names that are not in today's list.
        assertEquals(11, names.size());
        assertEquals("AD", names.get(10));
        assertTrue(names.stream().anyMatch(NOT_TODAY::contains));
    }

    @Test
    public void scrollToTheEndAppendsNextPageAndPullReloadsPageZero() throws Exception {
        MainActivity a = home();
        // The period dialog offers today and all time with today preselected; picking all time
        // gives 10 rows plus a banner.
        choose(a, R.id.imgHistory, List.of("Bugün", "Tüm zaman"), 0, 1);
        waitFor(() -> count(a) == 11);
        List<String> page0 = rows(a, R.id.ismi);
        RecyclerView list = a.findViewById(R.id.recyclerMain);
        layout(a);
        list.scrollBy(0, 10000);
        // Scrolling to the end appends the next page: 11 rows become 14, with two new columnists
        // and one more banner, and page zero is left as it was.
        waitFor(() -> count(a) == 14);
        List<String> names = rows(a, R.id.ismi);
        assertEquals(page0, names.subList(0, 11));
        assertFalse(page0.contains(names.get(11)) || page0.contains(names.get(12)));
        assertEquals("AD", names.get(13));
        // Past the last page: the empty answer adds no banner, and no more pages are asked for.
        View footer = a.findViewById(R.id.footer);
        layout(a);
        list.scrollBy(0, 10000);
        // The footer shows while the next page is asked for and hides once the empty answer
        // arrives.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE);
        layout(a);
        list.scrollBy(0, 10000);
        assertEquals(View.GONE, footer.getVisibility());
        // Still 14 after a third scroll, so no request went out past the last page.
        assertEquals(14, count(a));

        layout(a);
        list.scrollBy(0, -10000);
        // The pull gesture's end: SwipeRefreshLayout calls its OnRefreshListener once the spinner settles.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.pullReflesh))).onRefresh();
        waitFor(() -> count(a) == 11);
        assertEquals(page0, rows(a, R.id.ismi));
    }

    @Test
    public void backToTheHomeListStartsAgainFromPageZeroAndPagesOn() {
        MainActivity a = home();
        choose(a, R.id.imgHistory, List.of("Bugün", "Tüm zaman"), 0, 1);
        waitFor(() -> count(a) == 11);
        List<String> page0 = rows(a, R.id.ismi);
        // Two visits show that after returning, paging starts again from page zero and still
        // appends the next page.
        for (int visit = 0; visit < 2; visit++) {
            layout(a);
            ((RecyclerView) a.findViewById(R.id.recyclerMain)).scrollBy(0, 10000);
            waitFor(() -> count(a) == 14);
            tap(bar(a, R.id.imgPro));
            // Back from Pro rebuilds the list at 11 rows, dropping the appended page.
            a.onBackPressed();
            waitFor(() -> count(a) == 11);
            assertEquals(page0, rows(a, R.id.ismi));
        }
    }

    @Test
    public void nextPageLoadsOnlyWhenTheLastRowIsShown() {
        MainActivity a = home(); // 9 rows, about 5 on screen
        RecyclerView list = a.findViewById(R.id.recyclerMain);
        View footer = a.findViewById(R.id.footer);
        layout(a);
        // Scrolling 60 down and 30 back never reaches the last row, so the footer stays hidden and
        // the count stays at 9.
        list.scrollBy(0, 60);
        list.scrollBy(0, -30);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(9, count(a));
        list.scrollBy(0, 10000);
        // Reaching the last row shows the footer at once, before the next page's answer hides it.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void sortDialogSavesTheChoiceAndReloadsInThatOrder() {
        MainActivity a = home();
        List<String> sorts = List.of("İsme göre", "Favorilere göre", "Okunma sayısına göre");
        // Read count is preselected; choosing by name stores "name" through dataManager and
        // reloads.
        choose(a, R.id.imgSort, sorts, 2, 0);
        // The list empties at once: a scroll before the reload meets no stale rows.
        RecyclerView list = a.findViewById(R.id.recyclerMain);
        list.scrollBy(0, 300);
        assertEquals(0, list.getChildCount());
        assertEquals("name", a.dataManager.getSortForWhat());
        waitFor(() -> count(a) == 9);
        List<String> names = rows(a, R.id.ismi).subList(0, 8), byName = new ArrayList<>(TODAY);
        // A Turkish collator places letters such as Ç, İ and Ş where that alphabet does, which
        // plain String order would not.
        Collections.sort(byName, Collator.getInstance(new Locale("tr", "TR")));
        assertEquals(byName, names);
        // The dialog now preselects by name, the saved choice, and picking favourites stores
        // "favorite".
        choose(a, R.id.imgSort, sorts, 0, 1);
        assertEquals("favorite", a.dataManager.getSortForWhat());
    }

    @Test
    public void historyDialogReloadsForThePeriod() {
        MainActivity a = home();
        List<String> periods = List.of("Bugün", "Tüm zaman");
        choose(a, R.id.imgHistory, periods, 0, 1);
        waitFor(() -> count(a) == 11);
        List<String> names = rows(a, R.id.ismi);
        assertTrue(names.toString(), names.stream().anyMatch(NOT_TODAY::contains));
        assertReadOrder(a);
        // Back to today: nine rows again, holding today's eight names.
        choose(a, R.id.imgHistory, periods, 0, 0);
        waitFor(() -> count(a) == 9);
        assertEquals(new HashSet<>(TODAY), new HashSet<>(rows(a, R.id.ismi).subList(0, 8)));
    }

    /** Which of pro, sort, history show. */
    static String buttons(MainActivity a) {
        String out = "";
        for (int id : new int[]{R.id.imgPro, R.id.imgSort, R.id.imgHistory})
            out += bar(a, id).getVisibility() == View.VISIBLE ? "1" : "0";
        return out;
    }

    @Test
    public void backRestoresTheActionBarButtonsOfTheScreenShown() {
        MainActivity a = home();
        // Home shows all three buttons; Pro hides sort and history, and back brings all three
        // back.
        assertEquals("111", buttons(a));
        tap(bar(a, R.id.imgPro));
        assertEquals("100", buttons(a));
        a.onBackPressed();
        assertEquals("111", buttons(a));

        // Newspapers (drawer row 2) -> the first paper's columnists -> Pro -> back.
        layout(a);
        tap(((RecyclerView) a.findViewById(R.id.navRecyler)).findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> count(a) > 0);
        layout(a);
        tap(((RecyclerView) a.findViewById(R.id.recyclerMain)).getChildAt(0));
        // A newspaper's columnist list shows pro and history but not sort, and back from Pro
        // restores exactly that set rather than the home one.
        assertEquals("101", buttons(a));
        tap(bar(a, R.id.imgPro));
        assertEquals("100", buttons(a));
        a.onBackPressed();
        assertEquals("101", buttons(a));
    }
}
