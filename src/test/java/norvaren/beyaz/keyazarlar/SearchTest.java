/*
 * Drives MainActivity from its drawer to the search screen and checks what that screen shows and
 * starts. openSearch reads the trend rows, search picks a kind, types a query and presses search,
 * and results waits for the fragment's own adapter to hold rows before reading them. The first
 * test checks the trend order, one query of each kind, and that tapping a result starts
 * ServiceSearch and ArticleActivity. It then runs that service by hand and expects the tapped
 * name's trend count to grow by one. The second test checks that a query with no match clears the
 * list at once and shows the not-found text in a dialog.
 */
package norvaren.beyaz.keyazarlar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import norvaren.beyaz.keyazarlar.activity.ArticleActivity;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.SearchTrendAdapter;
import norvaren.beyaz.keyazarlar.fragment.SearchFragment;
import norvaren.beyaz.keyazarlar.service.ServiceSearch;

/** Drawer Search, trends, the four kinds of search, the not-found message, tapping a result. */
public class SearchTest extends AppTestBase {

    private MainActivity activity;
    private SearchFragment screen;
    private RecyclerView list;

    /**
     * Waiting for a SearchTrendAdapter makes the returned texts trend rows, not results. The tests
     * call it again to read a fresh trend list after the count changes.
     */
    private List<String> openSearch() {
        activity.getSupportActionBar().getCustomView().findViewById(R.id.imgNav).performClick();
        layout(activity);
        ((RecyclerView) activity.findViewById(R.id.navRecyler)).findViewHolderForAdapterPosition(5).itemView.performClick();
        idle();
        screen = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("searchFragment");
        list = screen.getView().findViewById(R.id.recyclerMain);
        waitFor(() -> list.getAdapter() instanceof SearchTrendAdapter);
        // RecyclerView only has view holders for rows that have been laid out, and texts reads
        // what is shown.
        layout(activity);
        return texts(list);
    }

    /**
     * The kind is the id of the view that picks the kind of search. It is clicked before the text
     * is set and the search button is pressed.
     */
    private void search(int kind, String text) {
        screen.getView().findViewById(kind).performClick();
        ((EditText) screen.getView().findViewById(R.id.txtSearch)).setText(text);
        screen.getView().findViewById(R.id.search_button).performClick();
    }

    /**
     * Use this only for queries expected to match, since the wait needs at least one row in
     * screen.adapter.
     */
    private List<String> results(int kind, String text) {
        search(kind, text);
        waitFor(() -> list.getAdapter() == screen.adapter && screen.adapter.getItemCount() > 0);
        layout(activity);
        return texts(list);
    }

    /**
     * For "Ayşe Yıldırımlar 14 kere arandı" the replacement keeps only "14", giving 14. A row in
     * any other shape is left whole, and parseInt throws.
     */
    private static int num(String trend) {
        return Integer.parseInt(trend.replaceAll(".* (\\d+) kere arandı", "$1"));
    }

    /**
     * The trailing space stops "Ali" from matching a row for "Alican". A name missing from the
     * trends counts as 0.
     */
    private static int count(List<String> trends, String name) {
        for (String t : trends)
            if (t.startsWith(name + " "))
                return num(t);
        return 0;
    }

    @Test
    public void searchesByEveryKindAndTappingReportsTrendAndOpensArticle() {
        activity = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        List<String> trends = openSearch();
        assertTrue(trends.toString(), count(trends, "Ayşe Yıldırımlar") >= 14);
        // Trends must come most searched first.
        for (int i = 1; i < trends.size(); i++)
            assertTrue(trends.toString(), num(trends.get(i - 1)) >= num(trends.get(i)));

        assertTrue(results(R.id.for_name, "ayse").contains("Ayşe Yıldırımlar"));
        assertTrue(results(R.id.for_headline, "Derbinin").contains("Cengiz Topaloğlu"));
        List<String> paper = results(R.id.for_newspaper, "Akşam Işığı");
        // Only the three rows of that newspaper, none from the others.
        assertEquals(3, screen.adapter.getItemCount());
        assertTrue(paper.contains("Akşam Işığı") && !paper.contains("Fanatik") && !paper.contains("Kıyı Haber"));
        assertTrue(results(R.id.for_article, "ekonomi").contains("Kelime \"ekonomi\" yazida tam \"3\" kere geçmektedir..."));
        assertEquals(4, screen.adapter.getItemCount());

        // The first result of the "ekonomi" article search; its name is the one expected in the
        // report.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.ismi)).getText().toString();
        int before = count(trends, name);
        row.performClick();
        // Robolectric records a started service without running it. This checks the report carries
        // the tapped name.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceSearch.class.getName() + " " + name, report.getComponent().getClassName() + " " + report.getStringExtra("clickedSearch"));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName() + " ekonomi", open.getComponent().getClassName() + " " + open.getStringExtra("searched_text"));

        // Running the service with the reported intent is what sends the click to the trend list.
        ServiceSearch service = Robolectric.buildService(ServiceSearch.class, report).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Reopening the search screen reloads trends, which must now show one more search for this
        // name.
        assertEquals(before + 1, count(openSearch(), name));

        // Restarted by the system after its process was killed: no intent, nothing to report.
        ServiceSearch restarted = Robolectric.buildService(ServiceSearch.class).create().get();
        // A null intent must make the service stop itself with nothing to report.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void unknownOrEmptySearchShowsNotFound() {
        activity = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openSearch();
        // A matching search first, so there are rows for the next search to clear.
        results(R.id.for_name, "a");
        for (String text : new String[]{"zzqx", ""}) {
            search(R.id.for_name, text);
            // The earlier results are gone at once: a scroll before the answer meets no stale rows.
            layout(activity);
            // Scrolling while the answer is pending must meet an empty list.
            list.scrollBy(0, 300);
            assertEquals(0, list.getChildCount());
            waitFor(() -> list.getAdapter() == screen.adapter);
            // The dialog is looked up only once the fragment's adapter is back on the list.
            Dialog pd = ShadowDialog.getLatestDialog();
            waitFor(() -> "Sonuç Bulunamadi...".equals(((TextView) pd.findViewById(R.id.textView3)).getText().toString()));
            assertTrue(pd.isShowing());
            assertEquals(0, screen.adapter.getItemCount());
        }
    }
}
