/*
 * Robolectric tests of JalrerelDatabaseHelper. The first test builds a version-5 database file by
 * hand, then opens it with the helper so that its upgrade runs. The second test starts from a
 * fresh file and checks the rules for sort choice, bookmarks, favourites and browser settings.
 * Plain SQL through one() checks row counts that the helper's getters do not expose.
 */
package app.jalrerel;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;

/** An older database file is upgraded; the local data rules. */
@RunWith(RobolectricTestRunner.class)
public class JalrerelDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs a query that returns one value, the first column of the first row, through
     * DatabaseUtils.stringForQuery. It closes the database before returning the text.
     */
    private static String one(JalrerelDatabaseHelper helper, String sql) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String value = DatabaseUtils.stringForQuery(db, sql, null);
        db.close();
        return value;
    }

    @Test
    public void upgradeFromVersion5KeepsBookmarksAndFavouritesAndResetsBrowser() {
        // The file is created at the helper's database path, so the helper opens this file rather
        // than creating a new one.
        File file = context.getDatabasePath("appcolumnist");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old schema has seven tables. Only a few of them get rows, enough to show what
        // survives the upgrade and what is reset.
        for (String t : new String[]{"bookmark_jalrerel(name,headline,newspaper_adress,date,img,newspaper_name)", "favorite_jalrerel(name TEXT)", "sort_for_what(sort TEXT)", "application(version TEXT)",
                "img_jalrerel_bitmap(image TEXT,jalrerel_name TEXT)", "browser(jalrerel TEXT,news TEXT)", "pro(status TEXT)"})
            old.execSQL("CREATE TABLE " + t);
        old.execSQL("INSERT INTO bookmark_jalrerel VALUES('Kemal Ağaçlı','Deniz','http://x/1.html','01.02.2020','','kıyı')");
        old.execSQL("INSERT INTO favorite_jalrerel VALUES('Şule Ekinci')");
        old.execSQL("INSERT INTO application VALUES('5')");
        old.execSQL("INSERT INTO browser VALUES('web','chrome')");
        // Marking the file as version 5 makes the helper's version check run its upgrade path when
        // it is opened.
        old.setVersion(5);
        old.close();

        JalrerelDatabaseHelper helper = new JalrerelDatabaseHelper(context);
        assertEquals("Deniz", helper.getBookmarkedColumnists().get(0).getBaslik());
        assertTrue(helper.isFavorite("Şule Ekinci"));
        assertEquals("app", helper.getBrowserSetting("jalrerel"));
        assertEquals("app", helper.getBrowserSetting("news"));
        // Although the old browser row held "web" and "chrome", the upgrade leaves exactly one
        // row, and both of its columns read "app".
        assertEquals("1", one(helper, "SELECT count(*) FROM browser"));
        // The application table records the new version after the upgrade.
        assertEquals("6", one(helper, "SELECT version FROM application"));
        assertEquals("read", helper.getSortForWhat());
    }

    @Test
    public void localDataRules() {
        JalrerelDatabaseHelper helper = new JalrerelDatabaseHelper(context);
        // sort: default "read", a second save replaces the first
        assertEquals("read", helper.getSortForWhat());
        // Two saves in a row test replacement: the count query shows that the table keeps a single
        // row.
        helper.saveSortForWhat("name");
        helper.saveSortForWhat("favorite");
        assertEquals("favorite", helper.getSortForWhat());
        assertEquals("1", one(helper, "SELECT count(*) FROM sort_for_what"));
        // bookmarks: one per headline
        helper.addBookmark("Murat Dümenci", "Aynı", "http://x/2.html", "", "gökyüzü");
        // The same headline added twice leaves one bookmark.
        helper.addBookmark("Murat Dümenci", "Aynı", "http://x/2.html", "", "gökyüzü");
        assertEquals(1, helper.getBookmarkedColumnists().size());
        // bookmarks: newest date first across months and years, not in the order of the dd.MM.yyyy text
        SQLiteDatabase db = helper.getWritableDatabase();
        // Raw rows with dd.MM.yyyy dates. Sorted as text in descending order they would come out
        // c, b, a ('31.12.2019' > '02.01.2020' > '01.02.2020'). Sorted as dates, newest first,
        // they come out a (February 2020), b (January 2020), c (December 2019).
        db.execSQL("INSERT INTO bookmark_jalrerel(headline,date) VALUES('b','02.01.2020'),('c','31.12.2019'),('a','01.02.2020')");
        db.close();
        StringBuilder headlines = new StringBuilder();
        for (ClassJalrerel c : helper.getBookmarkedColumnists())
            headlines.append(c.getBaslik()).append(';');
        // The earlier "Aynı" bookmark comes first, followed by a, b and c in true date order.
        assertEquals("Aynı;a;b;c;", headlines.toString());
        // favourites
        helper.addFavorite("Zeynep Irmakçı");
        assertTrue(helper.isFavorite("Zeynep Irmakçı"));
        assertEquals("[Zeynep Irmakçı]", helper.getFavoriteJalrerelNames().toString());
        helper.removeFavorite("Zeynep Irmakçı");
        assertFalse(helper.isFavorite("Zeynep Irmakçı"));
        // browser: a new file starts at "app"; the article source is what "jalrerel" reads; unknown keys read ""
        assertEquals("app", helper.getBrowserSetting("jalrerel"));
        // setArticleSource writes the "jalrerel" key and leaves "news" at its default of "app".
        helper.setArticleSource("web");
        assertEquals("web", helper.getBrowserSetting("jalrerel"));
        assertEquals("app", helper.getBrowserSetting("news"));
        assertEquals("", helper.getBrowserSetting("other"));
    }
}
