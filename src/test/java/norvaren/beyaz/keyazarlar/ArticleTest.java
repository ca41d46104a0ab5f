package norvaren.beyaz.keyazarlar;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import app.jalrerel.JalrerelDatabaseHelper;
import app.jalrerel.RetrofitClientFactory;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import norvaren.beyaz.keyazarlar.activity.ArticleActivity;
import norvaren.beyaz.keyazarlar.activity.HistoryArticleActivity;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassHistoricalJalrerel;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;
import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;

/** The article, read aloud, the columnist history and the interstitial: opened from a home-list row. */
public class ArticleTest extends AppTestBase {

    private static final String CENGIZ = "Cengiz Topaloğlu";

    @Test
    public void articleLoadsWithItsControls() {
        // The intent is only captured, not launched. Its "jalrerelClass" extra carries the
        // columnist the row showed.
        Intent started = tap(home(), CENGIZ);
        ClassJalrerel col = started.getParcelableExtra("jalrerelClass");
        ArticleActivity a = open(started);
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.yazar_text));
        // The page loaded into the WebView is the article address carried by the intent.
        assertEquals(col.getYaziAdress(), web.getLastLoadedUrl());
        // The banner becomes visible only after its ad loads, so the test waits for it.
        waitFor(() -> a.findViewById(R.id.article_banner).getVisibility() == VISIBLE);

        // ids and marks pair by index. Each button runs a javascript: URL through loadUrl, which
        // is identified by a fragment of its script.
        int[] ids = {R.id.imgBtnBeyaz, R.id.imgBtnSari, R.id.imgBtnSiyah, R.id.courier, R.id.times, R.id.arial, R.id.verdana, R.id.corsiva};
        String[] marks = {"backgroundColor ='white'", "'#FAAC58'", "backgroundColor ='black'", "'Courier'", "'Times'", "'Arial'", "'Verdana'", "'cursive'"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:") && web.getLastLoadedUrl().contains(marks[i]));
        }
        SeekBar size = a.findViewById(R.id.seekbaarFont);
        // Progress 8 yields a script containing +1 to the computed font size, and then progress 6
        // yields one containing -1.
        size.setProgress(8);
        assertTrue(web.getLastLoadedUrl().contains("(computedFontSize +1)"));
        size.setProgress(6);
        assertTrue(web.getLastLoadedUrl().contains("(computedFontSize -1)"));

        View panel = a.findViewById(R.id.rlFont);
        // The font button toggles the font panel, making it visible and then gone.
        a.findViewById(R.id.fontConfigure).performClick();
        assertEquals(VISIBLE, panel.getVisibility());
        a.findViewById(R.id.fontConfigure).performClick();
        assertEquals(GONE, panel.getVisibility());

        a.findViewById(R.id.save_article).performClick();
        // The saved bookmark is found by headline in the database.
        assertTrue(new JalrerelDatabaseHelper(a).getBookmarkedColumnists().stream().anyMatch(b -> col.getBaslik().equals(b.getBaslik())));

        // Read mode shows the text fetched by get_text.php without images, as base64 so that no '#'
        // or '%' in it is read as part of a URL; off reloads the page.
        a.findViewById(R.id.read_mode).performClick();
        assertEquals("base64", web.getLastLoadData().encoding);
        // The decoded, parsed text must equal the fetched plain text, so read mode shows nothing
        // beyond it.
        assertEquals(plainText(a), Jsoup.parse(new String(Base64.getMimeDecoder().decode(web.getLastLoadData().data), UTF_8)).text());
        a.findViewById(R.id.read_mode).performClick();
        assertEquals(col.getYaziAdress(), web.getLastLoadedUrl());

        a.findViewById(R.id.appShare).performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND carrying the article address.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(col.getYaziAdress(), send.getStringExtra(Intent.EXTRA_TEXT));

        View toolbar = a.findViewById(R.id.rlLoading), webView = a.findViewById(R.id.yazar_text);
        // A swipe up (from y 500 to 100) hides the toolbar, and a swipe down brings it back.
        fling(webView, 500, 100);
        assertEquals(GONE, toolbar.getVisibility());
        fling(webView, 100, 500);
        assertEquals(VISIBLE, toolbar.getVisibility());

        // A followed link: back returns to the article first, then closes.
        web.pushEntryToHistory(col.getYaziAdress());
        web.pushEntryToHistory(AppUtils.BASE_URL + "articles/1.html");
        a.findViewById(R.id.back).performClick();
        // With an earlier page in history, the first back goes back in the WebView instead of
        // finishing.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Reads are counted on the server and read back through the same API the app uses. The visits
     * are opened in turn on one simulated clock. None of the first three may report: one left by
     * the back key, one closed by the toolbar button, and one open only 20 s. The same columnist
     * on the same day reports once.
     */
    @Test
    public void authorReportedAsReadAfter25SecondsOnceADay() throws Exception {
        String name = "Serkan Kalecik";
        Intent started = tap(home(), name);
        int before = reads(name);
        // Neither one left with the back key or the toolbar's back button nor one open under 25 s reports.
        ArticleActivity left = open(started);
        left.onBackPressed();
        // Advancing the clock runs any timer of the activity left earlier. The unchanged count
        // afterwards shows that leaving stops it.
        later(5);
        open(started).findViewById(R.id.back).performClick();
        later(26);
        open(started);
        later(20);
        // The short real sleep and idle give a stray report time to reach the server before the
        // count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(before, reads(name));
        // The third visit now passes 25 s (20 + 6).
        later(6);
        SharedPreferences prefs = left.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The screen marks the columnist as "found" in MyPrefs under his name. The test waits for
        // that mark because the report travels through the server on another thread.
        waitFor(() -> "found".equals(prefs.getString(name, "")));
        assertEquals(before + 1, reads(name));

        // A later visit on the same day passes 26 s but finds the mark, so the count stays at
        // before + 1.
        open(started);
        later(26);
        Thread.sleep(500);
        idle();
        assertEquals(before + 1, reads(name));
    }

    @Test
    public void readAloudInTurkishPartByPartAndClose() {
        installGoogleTts();
        ArticleActivity a = open(tap(home(), CENGIZ));
        TextView prev = a.findViewById(R.id.txt_read_mode_prev), now = a.findViewById(R.id.txt_read_mode),
                next = a.findViewById(R.id.txt_read_mode_next);
        View panel = a.findViewById(R.id.pr_read_mode);

        // The panel opens only after the engine reports that it is ready.
        ShadowTextToSpeech tts = startSpeaking(a);
        assertEquals(VISIBLE, panel.getVisibility());
        assertEquals(new Locale("tr", "TR"), tts.getCurrentLanguage());
        // Only the current part is queued at first; the next one waits until it finishes.
        assertEquals(List.of(now.getText().toString()), tts.getSpokenTextList());
        assertEquals("", prev.getText().toString());
        assertFalse(next.getText().toString().isEmpty());
        // Closing shuts the engine down after one part, hides the panel and makes the back button
        // clickable again.
        a.findViewById(R.id.close_sound_mode).performClick();
        idle();
        assertTrue(tts.isShutdown());
        assertEquals(1, tts.getSpokenTextList().size());
        assertEquals(GONE, panel.getVisibility());
        assertTrue(a.findViewById(R.id.back).isClickable());

        // Again, to the end: each part follows the one before; the panel closes after the last.
        tts = startSpeaking(a);
        String first = now.getText().toString(), second = next.getText().toString();
        // Idling lets speaking run to its end, part after part.
        idle();
        List<String> parts = tts.getSpokenTextList();
        assertTrue(parts.size() > 2);
        assertEquals(List.of(first, second), parts.subList(0, 2));
        // After the last part, the previous-part line shows it and the panel closes.
        assertEquals(parts.get(parts.size() - 1), prev.getText().toString());
        assertEquals(GONE, panel.getVisibility());
        assertTrue(tts.isShutdown());
    }

    @Test
    public void toolbarWorksAgainAfterReadAloudEndsOrFindsNoText() throws Exception {
        installGoogleTts();
        ArticleActivity a = open(tap(home(), CENGIZ));
        int[] controls = {R.id.back, R.id.fontConfigure, R.id.save_article, R.id.sound_article, R.id.read_mode, R.id.imgHistory, R.id.appShare};
        String loaded = plainText(a);
        // With no text, the sound button only shows a toast. The real text is then put back for
        // the runs that follow.
        setPlainText(a, null);
        a.findViewById(R.id.sound_article).performClick();
        assertEquals("Sayfa Yuklenmedi...", ShadowToast.getTextOfLatestToast());
        setPlainText(a, loaded);
        String first = null;
        // Two full runs show that the controls are re-enabled after speaking ends, and that a
        // second run starts again from the same first part.
        for (int run = 0; run < 2; run++) {
            for (int id : controls)
                assertTrue(a.findViewById(id).isClickable());
            ShadowTextToSpeech tts = startSpeaking(a);
            // The toolbar's back button is disabled while speaking.
            assertFalse(a.findViewById(R.id.back).isClickable());
            if (first == null)
                first = ((TextView) a.findViewById(R.id.txt_read_mode)).getText().toString();
            assertEquals(List.of(first), tts.getSpokenTextList());
            idle(); // spoken to the end
            assertEquals(GONE, a.findViewById(R.id.pr_read_mode).getVisibility());
        }
    }

    @Test
    public void readAloudWithoutGoogleEngineOpensItsStorePage() {
        // The Google engine is not installed here. The screen opens its store page, shows the
        // missing-engine message and speaks nothing.
        ArticleActivity a = open(tap(home(), CENGIZ));
        ShadowTextToSpeech tts = startSpeaking(a);
        assertEquals(a.getString(R.string.missing_google_tts), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.google.android.tts", store.getDataString());
        assertTrue(tts.getSpokenTextList().isEmpty());
    }

    @Test
    public void speechPartsPassOneHundredCharsAndLongOnesAreHalvedAtCommas() throws Exception {
        installGoogleTts();
        ArticleActivity a = open(tap(home(), CENGIZ));
        String s1 = "bu ilk cümle tek başına yüz karakteri geçmeyecek kadar kısa tutuldu", s2 = "ikinci cümle ile birlikte sınır aşılır";
        String c1 = "uzun cümlenin ilk bölümü " + "x".repeat(60), c2 = " ikinci bölümü " + "y".repeat(60),
                c3 = " üçüncü bölümü " + "z".repeat(60), c4 = " dördüncü bölümü " + "w".repeat(40);
        // s1 is 67 characters, 68 with its period, which is under 100, so s2 joins the same part
        // and the part reaches 107. The double space between the two sentences does not survive.
        // The long comma sentence yields its first three pieces joined without commas, then the
        // fourth piece with a period. The last sentence is a part of its own.
        setPlainText(a, s1 + ".  " + s2 + ". " + c1 + "," + c2 + "," + c3 + "," + c4 + "... son söz.");
        ShadowTextToSpeech tts = startSpeaking(a);
        idle();
        assertEquals(List.of(s1 + "." + s2 + ".", c1 + c2 + c3, c4 + ".", "son söz."), tts.getSpokenTextList());
    }

    @Test
    public void historyListsPastArticlesNewestFirstAndOpensOneInHistoryMode() {
        Intent started = tap(home(), CENGIZ);
        ClassJalrerel col = started.getParcelableExtra("jalrerelClass");
        ArticleActivity a = open(started);
        a.findViewById(R.id.imgHistory).performClick();
        Intent history = shadowOf(a).getNextStartedActivity();
        HistoryArticleActivity h = Robolectric.buildActivity(HistoryArticleActivity.class, history).setup().get();
        RecyclerView list = h.findViewById(R.id.recyclerMain);
        // The entries come from the server, so the test waits for them before laying out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(h);
        assertEquals(CENGIZ, ((TextView) h.findViewById(R.id.textView)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        LocalDate last = LocalDate.MAX;
        for (int i = 0; i < 3; i++) {
            // Dates are parsed as dd.MM.yyyy. Each row must be strictly older than the row above
            // it, and the first row is the article just opened.
            LocalDate date = LocalDate.parse(((TextView) list.getChildAt(i).findViewById(R.id.date)).getText(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            assertTrue(date.isBefore(last));
            last = date;
        }
        assertEquals(col.getBaslik(), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Tapping the second row opens an older article in history mode. It loads that entry's
        // URL, which is not the current article's.
        list.getChildAt(1).performClick();
        Intent past = shadowOf(h).getNextStartedActivity();
        assertEquals("history", past.getStringExtra("byWhere"));
        ClassHistoricalJalrerel entry = past.getParcelableExtra("history");
        ArticleActivity old = open(past);
        assertEquals(entry.getUrl(), shadowOf((WebView) old.findViewById(R.id.yazar_text)).getLastLoadedUrl());
        assertFalse(entry.getUrl().equals(col.getYaziAdress()));

        // Nothing listens on port 1, so the history request fails. The @Before method restores
        // BASE_URL for the next test.
        AppUtils.BASE_URL = "http://localhost:1/";
        assertFailureShown(Robolectric.buildActivity(HistoryArticleActivity.class, history).setup().get());
    }

    @Test
    public void interstitialShownOnceWhenPendingAndUnpaidOnly() {
        MainActivity home = home();
        // interstitialPending starts true in each test, so the first article opened shows an
        // interstitial.
        tap(home, CENGIZ);
        idle();
        assertNotNull(InterstitialAd.lastShown);
        InterstitialAd.lastShown = null;
        // The flag was cleared by the first display, so a second article shows none.
        tap(home, CENGIZ);
        idle();
        assertNull(InterstitialAd.lastShown);

        // Paid: no interstitial, though one is pending, and no banner on the article.
        AppUtils.interstitialPending = true;
        // Setting the purchase makes the screens act as paid. The @Before method clears it again.
        PurchaseManager.getInstance().setPurchased(AppUtils.PRO_PRODUCT_ID, true);
        ArticleActivity a = open(tap(home(), CENGIZ));
        assertNull(InterstitialAd.lastShown);
        assertEquals(GONE, a.findViewById(R.id.article_banner).getVisibility());
    }

    /** Taps the columnist's row in the home list; gives the intent it started. */
    private static Intent tap(MainActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.recyclerMain);
        // Each position is scrolled to and laid out first, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. A row
        // matches when one of its visible texts equals the name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(home);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView).contains(name)) {
                row.itemView.performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Builds the article and waits for its text from get_text.php. */
    private static ArticleActivity open(Intent intent) {
        // setup takes the activity through create, start and resume. The wait ends when plainText
        // becomes non-null.
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        waitFor(() -> plainText(a) != null);
        return a;
    }

    /** Taps the sound button and reports the engine ready, as the TTS service would. */
    private static ShadowTextToSpeech startSpeaking(ArticleActivity a) {
        a.findViewById(R.id.sound_article).performClick();
        // Robolectric never initialises the engine itself, so the test reports success as the
        // service would.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static void installGoogleTts() {
        // Registers a service matching the TTS service intent with the default category, so the
        // activity finds the Google engine installed.
        ComponentName engine = new ComponentName("com.google.android.tts", "com.google.android.tts.service.GoogleTTSService");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(engine);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForService(engine, filter);
    }

    private static void fling(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // One down event, then three moves and an up, 10 ms apart and evenly spaced. For 500 to
        // 100 the points are 500, 400, 300, 200 and 100.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 4; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    200, fromY + (toY - fromY) * i / 4, 0));
    }

    private static void later(int seconds) {
        // Moves the main looper's clock forward and runs whatever falls due, with no real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int reads(String name) throws Exception {
        // Asks the server synchronously for the columnist by name with "for_name" and parses the
        // read count of the first result.
        return Integer.parseInt(new RetrofitClientFactory().createClient(RuntimeEnvironment.getApplication()).create(JalrerelApi.class)
                .searchJalrerel(name, "for_name").execute().body().getJalrerelResult().get(0).getReaded());
    }

    private static void setPlainText(ArticleActivity a, String text) throws ReflectiveOperationException {
        // Writes the private field directly. null stands for text not loaded, which the sound
        // button checks.
        Field f = ArticleActivity.class.getDeclaredField("plainText");
        f.setAccessible(true);
        f.set(a, text);
    }

    /** The article text the activity fetched from get_text.php; null until it arrives. */
    private static String plainText(ArticleActivity a) {
        try {
            Field f = ArticleActivity.class.getDeclaredField("plainText");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
