/*
 * Keeps the app's local state in an SQLite database at schema version 6: bookmarked articles,
 * favourite names, the chosen sort order and the browser choice for articles and news. onCreate
 * builds seven tables and seeds the application, browser and pro rows, while onUpgrade rebuilds
 * only the browser table. Each method that opens the database itself closes it again before
 * returning, so callers hold no connection between calls. Single-value settings are read back by
 * scanning every row, so the last row read wins when several exist.
 */
package app.jalrerel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;

public class JalrerelDatabaseHelper extends SQLiteOpenHelper {

    public JalrerelDatabaseHelper(Context context) {
        // Version 6 must match the value written into the application table; raising it makes
        // SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, "appcolumnist", null, 6);
    }


    /**
     * Returns every bookmark, newest bookmark date first; an empty table gives an empty list.
     */
    public List<ClassJalrerel> getBookmarkedColumnists(){

        List<ClassJalrerel> bookmarkedJalrerel = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Columns are read by position, so this relies on the onCreate order: name, headline,
        // newspaper_adress, date, img, newspaper_name. The dd.MM.yyyy date is ordered as yyyyMMdd.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + "bookmark_jalrerel ORDER BY substr(date,7,4) || substr(date,4,2) || substr(date,1,2) DESC", null);

        if(cursor.moveToFirst()){
            do {
                ClassJalrerel newJalrerel = new ClassJalrerel();
                newJalrerel.setYazarName(cursor.getString(0));
                newJalrerel.setBaslik(cursor.getString(1));
                newJalrerel.setYaziAdress(cursor.getString(2));
                newJalrerel.setDate(cursor.getString(3));
                newJalrerel.setImgString(cursor.getString(4));
                newJalrerel.setNewspaper(cursor.getString(5));
                bookmarkedJalrerel.add(newJalrerel);
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return bookmarkedJalrerel;
    }

    /**
     * Collects the name column of every favourite row; a name added twice by addFavorite appears
     * twice.
     */
    public ArrayList<String> getFavoriteJalrerelNames(){

        ArrayList<String> favoriteJalrerelName  = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + "favorite_jalrerel", null);

        if(cursor.moveToFirst()){
            do {
                favoriteJalrerelName.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return favoriteJalrerelName;
    }

    /**
     * Returns the first column for key jalrerel or the second for key news. Any other key, or an
     * empty table, yields the empty string. With several rows the last one read wins.
     */
    public String getBrowserSetting(String key) {
        String browserSetting="";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + "browser", null);

        if(cursor.moveToFirst()){
            do {
                if(key.equals("jalrerel")) {
                    browserSetting = cursor.getString(0);
                }else if(key.equals("news")){
                    browserSetting = cursor.getString(1);
                }
            } while(cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return browserSetting;
    }

    public void setArticleSource(String source) {
        // Kept in the browser table's jalrerel column, which getBrowserSetting("jalrerel") reads.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("jalrerel", source);
        // A null where clause rewrites this column in every browser row, which is normally the
        // single row seeded at creation or upgrade.
        db.update("browser", contentValues, null, null);
        db.close();
    }

    /**
     * The row count decides between inserting a first row into an empty table and updating the
     * existing one.
     */
    public void saveSortForWhat(String sort) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select " + "* from sort_for_what", null);
        int cursorCount = cursor.getCount();
        cursor.close();


        if (cursorCount == 0) {
            ContentValues contentValuesForSort = new ContentValues();

            contentValuesForSort.put("sort", sort);

            db.insert("sort_for_what", null, contentValuesForSort);
            db.close();

        } else {

            ContentValues contentValuesForSort = new ContentValues();

            contentValuesForSort.put("sort", sort);

            db.update("sort_for_what", contentValuesForSort, "?", new String[]{"1"});
            db.close();

        }
    }

    /**
     * Deletes by headline, so every bookmark sharing that headline goes at once.
     */
    public void removeBookmark(String headline) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("bookmark_jalrerel", "headline=?", new String[]{headline});
        db.close();

    }

    /**
     * Removes all rows with that name, duplicates included.
     */
    public void removeFavorite(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("favorite_jalrerel", "name=?", new String[]{name});
        db.close();
    }

    /**
     * Adds a bookmark stamped with today's date in dd.MM.yyyy form, the format that the ORDER BY
     * in getBookmarkedColumnists takes apart. A headline that is already stored makes the call do
     * nothing, so headline acts as the bookmark's key.
     */
    public void addBookmark(String name, String headline, String adress, String imgString, String newspaperName){

        SQLiteDatabase db = this.getWritableDatabase();


        Cursor cursor =  db.rawQuery("Select " + "headline from bookmark_jalrerel where headline=?", new String[]{headline});
        Boolean alreadyThere = false;
        if(cursor.moveToFirst()){
            alreadyThere = true;
        }
        cursor.close();

        if(!alreadyThere){

            ContentValues contentValues = new ContentValues();


            contentValues.put("name", name);
            contentValues.put("headline", headline);

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            String bookmarkDate = sdf.format(cal.getTime());

            contentValues.put("date", bookmarkDate);

            contentValues.put("img", imgString);
            contentValues.put("newspaper_name",newspaperName);
            contentValues.put("newspaper_adress",adress);
            db.insert("bookmark_jalrerel", null, contentValues);

        }

        db.close();

    }

    /**
     * Inserts without checking for an existing row, so calling it twice for one name stores the
     * name twice. isFavorite still reports true in that case, and removeFavorite clears both rows.
     */
    public void addFavorite(String name){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("name", name);

        db.insert("favorite_jalrerel", null, contentValues);
        db.close();

    }

    /**
     * True when at least one favourite row has exactly this name; SQLite's default text comparison
     * makes the match case-sensitive.
     */
    public boolean isFavorite(String name) {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor =  db.query("favorite_jalrerel",new String[]{"name"} ,"name=?", new String[]{name}, null, null, null);
        int count =cursor.getCount();
        cursor.close();
        db.close();

        if(count>0) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Runs only when no database file exists yet. Besides creating the tables, it seeds
     * application with version 6, browser with app in both columns and pro with status false, so
     * later readers find one row in each.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE bookmark_jalrerel" + "(name TEXT,headline TEXT, newspaper_adress TEXT, date TEXT, img TEXT,newspaper_name TEXT" + ")");
        db.execSQL("CREATE TABLE favorite_jalrerel" + "(name TEXT" + ")");
        db.execSQL("CREATE TABLE sort_for_what" + "(sort TEXT" + ")");
        db.execSQL("CREATE TABLE application" + "(version TEXT" + ")");
        db.execSQL("CREATE TABLE img_jalrerel_bitmap" + "(image TEXT,jalrerel_name TEXT" + ")");
        db.execSQL("CREATE TABLE browser" + "(jalrerel TEXT,news TEXT" + ")");
        db.execSQL("CREATE TABLE pro" + "(status TEXT" + ")");

        ContentValues contentValues = new ContentValues();
        contentValues.put("version",6);
        db.insert("application", null, contentValues);

        ContentValues contentValuesForBrowser = new ContentValues();
        contentValuesForBrowser.put("jalrerel","app");
        contentValuesForBrowser.put("news","app");
        db.insert("browser", null, contentValuesForBrowser);

        insertProState(db);
    }

    /**
     * Runs when an installed database has a lower version. Only the browser table is dropped and
     * recreated, so both browser choices fall back to app while bookmarks, favourites and the sort
     * choice survive. updateApplicationVersion then changes only a stored version of 5.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "browser");
        db.execSQL("CREATE TABLE browser" + "(jalrerel TEXT,news TEXT" + ")");

        updateApplicationVersion(db);

        ContentValues contentValuesForBrowser = new ContentValues();
        contentValuesForBrowser.put("jalrerel","app");
        contentValuesForBrowser.put("news","app");
        db.insert("browser", null, contentValuesForBrowser);
    }

    /**
     * Uses the caller's open database and leaves it open; onCreate passes in the one it is
     * building.
     */
    public void insertProState(SQLiteDatabase db) {
        ContentValues contentValuesForPro = new ContentValues();
        contentValuesForPro.put("status","false");
        db.insert("pro", null, contentValuesForPro);
    }

    /**
     * Returns the last stored sort choice, or read when the table has no rows.
     */
    public String getSortForWhat(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + "sort_for_what", null);
        String sortForWhat ="";
        if (cursor.moveToFirst()) {
            do { // the last stored value wins
                sortForWhat = cursor.getString(0);
            } while (cursor.moveToNext());
        }else{
            sortForWhat = "read";
        }

        cursor.close();
        db.close();

        return sortForWhat;

    }

    /**
     * Only a row holding 5 is rewritten to 6; any other stored version stays as it is, and the
     * database stays open for the caller.
     */
    public void updateApplicationVersion(SQLiteDatabase db) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("version",6);
        db.update("application", contentValues, "version=?", new String[]{Integer.toString(5)});
    }
}
