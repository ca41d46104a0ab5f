/*
 * Drives the drawer's bookmarks screen against the app's database. openBookmarks reaches the
 * screen through the action-bar nav button and drawer row 6. headlines reads the stored order
 * straight from dataManager. The test checks the empty message, stores an old row by raw SQL and a
 * new one through addBookmark, and expects the newest first. It then removes the top row from
 * ArticleActivity and the last one from the list's own button.
 */
package norvaren.beyaz.keyazarlar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.jalrerel.AppUtils;
import norvaren.beyaz.keyazarlar.activity.ArticleActivity;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;

/** The drawer's Bookmarks screen, opening in bookmark mode, removing, the empty message. */
public class BookmarkTest extends AppTestBase {

    private static View openBookmarks(MainActivity activity) {
        activity.getSupportActionBar().getCustomView().findViewById(R.id.imgNav).performClick();
        // RecyclerView has no view holders until it is laid out, so without this the drawer row
        // lookup below would return null.
        layout(activity);
        ((RecyclerView) activity.findViewById(R.id.navRecyler)).findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        layout(activity);
        return activity.getSupportFragmentManager().findFragmentByTag("bookmarkFragment").getView();
    }

    private static String headlines(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        // Each headline is followed by ';', so an empty store gives "" and two bookmarks give
        // "Yeni;Eski;" in the order getBookmarkedColumnists returns them.
        for (ClassJalrerel c : activity.dataManager.getBookmarkedColumnists())
            out.append(c.getBaslik()).append(';');
        return out.toString();
    }

    @Test
    public void bookmarksListNewestFirstOpenInBookmarkModeAndAreRemoved() {
        MainActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView info = openBookmarks(activity).findViewById(R.id.txtInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("( Yer İmleriniz boşdur... )", info.getText().toString());

        String url = AppUtils.BASE_URL + "articles/";
        // one saved on 1 January 2000 (stored as dd.MM.yyyy text), then one today
        activity.dataManager.getWritableDatabase().execSQL("INSERT INTO bookmark_jalrerel VALUES"
                + "('Kemal Ağaçlı','Eski','" + url + "3.html','01.01.2000','','kıyı')");
        activity.dataManager.addBookmark("Ayşe Yıldırımlar", "Yeni", url + "2.html", "", "gökyüzü");
        // The screen is opened again after both inserts so its list is built from the two stored
        // rows, and the info text is hidden once any exist.
        View screen = openBookmarks(activity);
        assertEquals(View.GONE, screen.findViewById(R.id.txtInfo).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerMain);
        assertEquals("Yeni;Eski;", headlines(activity));
        assertTrue(texts(list.getChildAt(0)).contains("Yeni"));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The started intent carries "Bookmark" under byWhere; ArticleActivity built from it loads
        // that row's URL and treats its save button as removal.
        assertEquals("Bookmark", open.getStringExtra("byWhere"));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        assertEquals(url + "2.html", shadowOf((android.webkit.WebView) article.findViewById(R.id.yazar_text)).getLastLoadedUrl());
        article.findViewById(R.id.save_article).performClick();
        assertEquals("Yer imlerinden silindi...", ShadowToast.getTextOfLatestToast());
        assertEquals("Eski;", headlines(activity));

        screen = openBookmarks(activity);
        list = screen.findViewById(R.id.recyclerMain);
        // Removing from the list itself: the screen kept from the earlier open updates in place
        // and shows the empty message again without being reopened.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBookmark).performClick();
        layout(activity);
        assertEquals("", headlines(activity));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtInfo).getVisibility());
    }
}
