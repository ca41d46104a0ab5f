/*
 * Displays a column in a WebView and adds reading aids on top of it, each applied by running
 * JavaScript in the loaded page: themes, font family and size, and a search highlight. onCreate
 * picks the load path from openMode. loadUrl shows the page, and loadArticle separately fetches
 * the body, strips images with Jsoup and stores htmlContent and plainText, which read mode and
 * read-aloud need. Read-aloud turns plainText into speech parts and hands them to TtsInitListener,
 * with the toolbar disabled until it ends. In the default mode a delayed task reports the author
 * through markAuthorFound, skipping authors marked found since prefs were last cleared.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import app.jalrerel.JalrerelDatabaseHelper;
import app.jalrerel.RetrofitClientFactory;
import listener.HtmlCallback;
import task.AdLoadTask;
import task.TaskCallback;
import web.ArticleWebViewClient;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;
import norvaren.beyaz.keyazarlar.data.model.ClassHistoricalJalrerel;
import norvaren.beyaz.keyazarlar.data.model.NewsContentClass;
import norvaren.beyaz.keyazarlar.webview.YHYWebView;

/**
 * Shows one column in a WebView with theme, font and size controls, an image-free read mode and
 * read-aloud through TextToSpeech. It reads the "jalrerelClass" extra, except when "byWhere" is
 * "history": then the "history" and "imgUrl" extras are used instead.
 */
public class ArticleActivity extends AppCompatActivity {


    /**
     * Every theme, font, size and highlight change is JavaScript run in whatever page this view
     * currently holds, so a reload drops them all; its gesture detector also drives toolbar
     * hiding.
     */
    @BindView(R.id.yazar_text)
    YHYWebView yazarText;

    @BindView(R.id.back)
    AppCompatImageButton icBack;

    @BindView(R.id.imgBtnBeyaz)
    ImageButton imgBtnBeyaz;
    @BindView(R.id.imgBtnSari)
    ImageButton imgBtnSari;
    @BindView(R.id.imgBtnSiyah)
    ImageButton imgBtnSiyah;
    /**
     * Its Integer tag is 1 after read-aloud was started and 0 otherwise; the click handler,
     * imgCloseSoundMode and ReadModeHideTask reset it to 0.
     */
    @BindView(R.id.sound_article)
    ImageButton article_sound;
    @BindView(R.id.imgHistory)
    ImageButton imgHistory;
    /**
     * Created only in the default open mode to hold the delayed author report; it stays null in
     * bookmark and history mode, which onDestroy checks before clearing it.
     */
    private Handler handler;
    /**
     * onCreate sets it to 5 before its listener exists, so that starting position triggers no size
     * change.
     */
    @BindView(R.id.seekbaarFont)
    SeekBar sbFont;

    /**
     * Its Boolean tag is true while the image-free htmlContent is shown instead of the page.
     */
    @BindView(R.id.read_mode)
    AppCompatImageButton imgReadMode;
    @BindView(R.id.fontConfigure)
    AppCompatImageButton imgFont;
    @BindView(R.id.save_article)
    AppCompatImageButton save;
    @BindView(R.id.appShare)
    AppCompatImageButton appShare;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.courier)
    TextView txtCourier;

    @BindView(R.id.times)
    TextView txtTimes;

    @BindView(R.id.arial)
    TextView txtArial;

    @BindView(R.id.verdana)
    TextView txtVerdana;

    @BindView(R.id.corsiva)
    TextView txtCorsive;

    @BindView(R.id.txt_read_mode_prev)
    TextView txtRMPrevious;
    @BindView(R.id.txt_read_mode)
    TextView txtRMNormal;
    @BindView(R.id.txt_read_mode_next)
    TextView txtRMNext;


    @BindView(R.id.close_sound_mode)
    AppCompatImageView imgCloseSoundMode;

    @BindView(R.id.rlFont)
    RelativeLayout rlFont;

    /**
     * Bound to rlLoading; swipes hide and show it.
     */
    @BindView(R.id.rlLoading)
    LinearLayout rlToolBar;

    @BindView(R.id.rootWebview)
    RelativeLayout rootWebview;


    /**
     * Holds the previous, current and next speech part while read-aloud runs; the TTS classes fill
     * its three text views.
     */
    @BindView(R.id.pr_read_mode)
    ConstraintLayout prReadMode;
    @BindView(R.id.article_banner)
    AdView mBanner;


    SharedPreferences prefs;
    public Retrofit retrofit;
    /**
     * openMode is normalised to "" when absent, and then selects the "Bookmark", "history" or
     * default path in onCreate and the remove-or-add choice of the save button.
     */
    private String searchedText, openMode;
    /**
     * Taken from the intent or rebuilt from a history entry; its address, title and author feed
     * every load, the bookmark, share and history buttons and the author report.
     */
    private ClassJalrerel jalrerel;
    private JalrerelDatabaseHelper bookmarkDb;
    /**
     * Null until a loadArticle response with a body arrives; read mode checks it and shows a toast
     * while it is null.
     */
    private String htmlContent;
    /**
     * Null until loadArticle succeeds; the read-aloud button and speakArticle check it before
     * splitting it into speech parts.
     */
    private String plainText;
    /**
     * Set by loadHtmlContent and invoked from its Retrofit response.
     */
    public HtmlCallback htmlCallback;
    /**
     * Replaced on each speakArticle call and read by the TTS listener classes; shut down by the
     * close button, after the last part, in onPause while speaking and in onDestroy.
     */
    protected TextToSpeech tts;
    /**
     * Set by onBackPressed and by icBack when it closes the activity. The delayed author report
     * checks it before starting.
     */
    private Boolean backPressed = false, pageFinished;
    /**
     * Set to true by TtsInitListener when the required engine is found; nothing here sets it back
     * to false.
     */
    boolean googleTtsInstalled = false;
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Fetches the article body for jalrerel's address through Retrofit and keeps an image-free
     * copy. htmlContent gets the body markup and plainText its text. A failure shows a toast, and
     * a null body leaves both fields as they were, so read mode and read-aloud go on reporting
     * that the page is not loaded.
     */
    private void loadArticle() {
        retrofit.create(JalrerelApi.class).getText(jalrerel.getYaziAdress()).enqueue(
                new Callback<NewsContentClass>() {
                    @Override
                    public void onFailure(Call<NewsContentClass> call, Throwable t) {
                        AppUtils.showToast(ArticleActivity.this, getString(R.string.ttsNull));
                    }

                    @Override
                    public void onResponse(Call<NewsContentClass> call, Response<NewsContentClass> response) {
                        NewsContentClass article = response.body();
                        if (article != null) {
                            Document jsoupDoc = Jsoup.parse(article.getContent());
                            // Images are removed before both the markup and the text are taken, so
                            // read mode shows no pictures.
                            jsoupDoc.body().select("img").remove();
                            htmlContent = jsoupDoc.body().html();
                            plainText = jsoupDoc.body().text();
                        }
                    }


                });

    }

    /**
     * Requests immersive mode with the navigation bar hidden; below KitKat it does nothing.
     * onWindowFocusChanged reapplies it.
     */
    private void hideSystemUi() {
        View content = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Also hides rlFont.
     */
    private void hideToolbar() {
        rlToolBar.setVisibility(View.GONE);
        rlFont.setVisibility(View.GONE);
        hideSystemUi();
    }


    // Splits comma separated text into two halves
    private ArrayList<String> splitIntoHalves(String partData) {
        String[] dataElements = partData.split(",");
        String firstParts = "", secondParts = "";
        int dataElementsSize = dataElements.length;
        ArrayList<String> sparts = new ArrayList<>();
        if (dataElementsSize > 0) {
            // The integer division happens before widening, so half is a whole number and, with i
            // <= half, the first part gets the middle element: 5 elements give half 2.0, indexes 0
            // to 2 go first and 3 to 4 second. The commas are not put back when joining.
            double half = dataElementsSize / 2;
            for (int i = 0; i < dataElementsSize; i++) {
                if (i <= half)
                    firstParts += dataElements[i];
                else
                    secondParts += dataElements[i];
            }
        }
        // The first part is always returned, even when empty; the second only with more than two
        // elements. Two elements give half 1.0, so both go into the first part and nothing is
        // lost.
        sparts.add(firstParts);
        if (dataElementsSize > 2)
            sparts.add(secondParts);
        return sparts;
    }

    // Joins sentences into chunks of more than 100 characters for text-to-speech
    private ArrayList<String> splitIntoChunks(String[] dataElements) {
        ArrayList<String> tmp = new ArrayList<>();
        String firstParts = "";
        int dataElementsSize = dataElements.length;
        for (int i = 0; i < dataElementsSize; i++) {
            String element = dataElements[i];
            element = AppUtils.cleanSentence(element);
            // The period removed by the split on "." is added back to each cleaned sentence.
            firstParts += element + ".";
            // A chunk closes as soon as it passes 100 characters, so every chunk but the last is
            // longer than 100; a single long sentence stays one chunk of any length, and
            // splitLongSpeechParts cuts it later.
            if (firstParts.length() > 100) {
                tmp.add(firstParts);
                firstParts = "";
            }
        }
        // The leftover tail becomes the last chunk; an empty input array gives an empty list,
        // which speakArticle treats as having nothing to read.
        if (firstParts.length() > 0) {
            tmp.add(firstParts);
        }
        return tmp;
    }

    /**
     * Used while read-aloud runs. Passing false also hides rlFont. The imgCloseSoundMode handler and
     * ReadModeHideTask, after the last part, pass true.
     */
    void setControlsClickable(boolean clickable) {
        icBack.setClickable(clickable);
        imgFont.setClickable(clickable);
        article_sound.setClickable(clickable);
        imgHistory.setClickable(clickable);
        imgReadMode.setClickable(clickable);
        save.setClickable(clickable);
        appShare.setClickable(clickable);
        // Closing rlFont here leaves imgFont's tag as it was.
        if (!clickable) {
            rlFont.setVisibility(View.GONE);
        }
    }

    private void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    /**
     * Unlike hideSystemUi, it drops the hide-navigation flag, so the navigation bar comes back.
     */
    private void showSystemUi() {
        View content = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Only the toolbar returns; rlFont, hidden by hideToolbar, reopens only through imgFont.
     */
    private void showToolbar() {
        rlToolBar.setVisibility(View.VISIBLE);
        showSystemUi();
    }


    /**
     * Builds speech parts from plainText and starts a new engine. The text is lowercased, "..."
     * becomes ".", it is split on periods and joined into chunks over 100 characters, then chunks
     * over 240 are cut at commas. Speaking starts only in TtsInitListener.onInit, once the engine
     * reports its status.
     */
    private void speakArticle() {
        // The address goes into the Crashlytics log, so a crash during read-aloud shows which
        // article was being read.
        crashlytics.log("Url of article: " + jalrerel.getYaziAdress());
        final ArrayList<String> ttsParts;
        final ArrayList<String> tempParts;
        if (plainText != null) {
            // For example "A. B... C" becomes "a. b. c", splits into "a", " b" and " c", and after
            // cleaning these join into one chunk, because the total stays under 100 characters.
            ttsParts = splitIntoChunks(plainText.toLowerCase().replace("...", ".").split("\\."));
            tempParts = splitLongSpeechParts(ttsParts);
            if (tempParts != null && tempParts.size() > 0) {
                // TtsInitListener and the utterance classes read activity.tts, so this field must
                // hold the new engine when onInit runs; the engine package is named explicitly.
                tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, tempParts), "com.google.android.tts");
            } else {
                AppUtils.showToast(ArticleActivity.this, "Yazı alınamadı");
            }
        } else {
            AppUtils.showToast(ArticleActivity.this, getString(R.string.ttsNull));
        }

    }

    // Splits comma separated parts into two halves, halving again those over 240 characters
    private ArrayList<String> splitSpeechParts(String[] subParts) {
        ArrayList<String> tmp = new ArrayList<>();
        String firstParts = "", secondParts = "";
        int subPartsSize = subParts.length;
        if (subPartsSize > 0) {
            // Same halving rule as splitIntoHalves: 5 comma pieces give indexes 0 to 2 in the
            // first half and 3 to 4 in the second, joined without commas.
            double half = subPartsSize / 2;
            for (int i = 0; i < subPartsSize; i++) {
                if (i <= half)
                    firstParts += subParts[i];
                else
                    secondParts += subParts[i];
            }

        }
        if (firstParts.length() > 240)
            tmp.addAll(splitIntoHalves(firstParts));
        else
            tmp.add(firstParts);

        // The second half exists only with more than two comma pieces, matching the halving rule
        // above.
        if (subPartsSize > 2) {
            if (secondParts.length() > 240)
                tmp.addAll(splitIntoHalves(secondParts));
            else
                tmp.add(secondParts);
        }
        return tmp;
    }

    /**
     * Keeps parts of up to 240 characters as they are and passes longer ones, cut at commas, to
     * splitSpeechParts, in the original order. A 300-character part with four commas becomes one
     * half of three comma pieces and one of two.
     */
    private ArrayList<String> splitLongSpeechParts(ArrayList<String> parts) {
        ArrayList<String> tmp = new ArrayList<>();
        for (String part : parts) {
            if (part.length() > 240) {
                String[] subParts = part.split(",");
                // Only a part made solely of commas gives no pieces; it is then kept whole.
                if (subParts.length > 0) {
                    tmp.addAll(splitSpeechParts(subParts));
                } else {
                    tmp.add(part);
                }
            } else {
                tmp.add(part);
            }
        }
        return tmp;
    }

    // Escapes text for use as RegExp source inside a double-quoted JavaScript string
    private static String escapeForJsRegex(String text) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (Character.isLetterOrDigit(ch) || ch == ' ') {
                sb.append(ch);
            } else {
                sb.append(String.format(Locale.ROOT, "\\\\u%04x", (int) ch));
            }
        }
        return sb.toString();
    }

    // Escapes text as HTML character references
    private static String escapeForHtml(String text) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (Character.isLetterOrDigit(ch) || ch == ' ') {
                sb.append(ch);
            } else {
                // Uses decimal references, so '<' becomes &#60;. Only letters, digits and spaces
                // stay literal.
                sb.append("&#").append((int) ch).append(';');
            }
        }
        return sb.toString();
    }


    /**
     * Below KitKat the HTML is fetched through Retrofit and loaded as data; from KitKat on the
     * WebView loads the URL on the UI thread, so this may be called from any thread.
     */
    public void loadUrl(final String url) {


        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            loadHtmlContent(url);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yazarText.loadUrl(url);
                }
            });
        }

    }

    public void loadHtmlContent(final String url) {
        final Call<String> call = retrofit.create(JalrerelApi.class).getHtmlForOldAndroid(jalrerel.getYaziAdress());
        // The callback is registered before the request is enqueued, so htmlCallback is already
        // set when the response arrives. The request always uses jalrerel's address.
        setHtmlCallback(new HtmlCallback() {
            @Override
            public void onHtmlLoaded(final String html) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(AppUtils.TAG, html);
                        yazarText.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                    }
                });
            }
        });
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                htmlCallback.onHtmlLoaded(response.body());
            }

        });
    }

    /**
     * Shows the toast_warning_readmode layout as a custom toast 44 px above the bottom of the
     * screen and shows it again on each one-second tick and at the end of a 3-second timer, so it
     * stays up longer than one display. On Android 9 (P) nothing is shown, and any exception while
     * building the toast is only printed.
     */
    public void showReadModeWarning() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
            return;

        final Toast toast;
        try {
            toast = new Toast(this);
            int Y_OFFSET = 44;
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.toast_warning_readmode, null, false);
            toast.setGravity(Gravity.BOTTOM, 0, Y_OFFSET);
            toast.setView(layout);
            toast.show();

            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {
                    toast.show();
                }

                public void onFinish() {
                    toast.show();
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request 1 other than CHECK_VOICE_DATA_PASS opens the TTS data installer.
        if (requestCode == 1) {
            if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);

            }
        }
    }

    /**
     * backPressed is set before leaving, so a pending author report that fires later skips its
     * work.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
        finish();
    }

    /**
     * The order of steps matters: ButterKnife.bind must run before any bound view is used,
     * retrofit must exist before loadArticle or loadUrl, and prefs and jalrerel must be set before
     * the delayed author report can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        ButterKnife.bind(this);
        // Set before the seek bar listener is attached, so it causes no size change and becomes
        // the listener's first lastProgress.
        sbFont.setProgress(5);
        crashlytics.log("ArticleActivity");

        retrofit = new RetrofitClientFactory().createClient(this);

        // Ads are requested only when the pro product has not been bought.
        if (!yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager.getInstance().init(this).isPurchased(AppUtils.PRO_PRODUCT_ID)) {
            // The AdRequest is built in doInBackground and loaded in onPostExecute; the banner
            // becomes visible only once an ad has loaded.
            new AdLoadTask(
                    this
            ).setCallback(new TaskCallback() {
                @Override
                public void onPostExecute(Object o) {
                    mBanner.loadAd((AdRequest) o);
                     mBanner.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mBanner.setVisibility(View.VISIBLE);
                        }
                    });

                }

                @Override
                public Object doInBackground(Object... objects) {
                    return new AdRequest.Builder().build();
                }
            }).execute();

        }
        // Starts closed, matching imgFont's initial false tag.
        rlFont.setVisibility(View.GONE);


        // Vertical flings on the page hide or show the toolbar through SwipeGestureListener.
        yazarText.setGestureDetector(new GestureDetector(new SwipeGestureListener()));
        yazarText.getSettings().setJavaScriptEnabled(true);
        yazarText.getSettings().setLoadWithOverviewMode(true);
        yazarText.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        yazarText.getSettings().setDomStorageEnabled(true);
        yazarText.clearCache(true);
        yazarText.clearHistory();
        yazarText.getSettings().setBuiltInZoomControls(false);
        yazarText.getSettings().setSupportZoom(false);
        // A fixed user agent string is sent with every request this WebView makes.
        yazarText.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4.2; en-us; SCH-I535 Build/KOT49H) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        yazarText.getSettings().setUseWideViewPort(false);
        yazarText.setBackgroundColor(Color.TRANSPARENT);
        progressBar.getProgressDrawable().setColorFilter(
                Color.BLACK, PorterDuff.Mode.SRC_IN);
        // Null when the caller passed no search; the highlight client is installed only when it is
        // present.
        searchedText = this.getIntent().getStringExtra("searched_text");
        openMode = getIntent().getStringExtra("byWhere");
        jalrerel = getIntent().getParcelableExtra("jalrerelClass");
        // The date pattern is formatted in the default locale and compared with the stored "date"
        // value.
        String date = new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime());
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // On a new date every key is cleared, the per-author "found" marks included, before the
        // new date is stored, so each author can be reported again. A first run with no stored
        // date also clears.
        if (!date.equals(prefs.getString("date", ""))) {
            prefs.edit().clear().commit();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("date", date);
            editor.commit();
        }
        bookmarkDb = new JalrerelDatabaseHelper(this);
        // These tags are cast by the click handlers, so they must be set before any click: 0 for
        // read-aloud off, false for read mode and font panel.
        article_sound.setTag(0);
        imgReadMode.setTag(false);
        imgFont.setTag(false);
        // Returning false keeps link navigation inside this WebView; in the default mode with a
        // search term this client is replaced below.
        yazarText.setWebViewClient(new ArticleWebViewClient(yazarText) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // Normalising to "" lets the equals calls below run without a null check.
        if (openMode == null || openMode.equals("")) {
            openMode = "";
        }

        // Bookmark mode loads only the page; loadArticle is not called, so htmlContent and
        // plainText stay null, read mode and read-aloud show their toasts, and the save button
        // shows the delete drawable.
        if (openMode.equals("Bookmark")) {
            loadUrl(jalrerel.getYaziAdress());
            save.setImageResource(R.drawable.delete_bookmark);
        } else {
            if (openMode.equals("history")) {
                // A history entry carries no jalrerel. One is rebuilt from the entry and the
                // separate imgUrl extra.
                ClassHistoricalJalrerel history = getIntent().getParcelableExtra("history");
                jalrerel = new ClassJalrerel();
                jalrerel.setBaslik(history.getTitle());
                jalrerel.setYazarName(history.getYazarName());
                jalrerel.setDate(history.getDate());
                jalrerel.setNewspaper(history.getNewspaper());
                jalrerel.setYaziAdress(history.getUrl());
                jalrerel.setImgString(getIntent().getStringExtra("imgUrl"));
                loadUrl(jalrerel.getYaziAdress());
                loadArticle();
            } else {
                // The body fetch and the page load run in parallel; read mode and read-aloud work
                // only after loadArticle's response arrives.
                loadArticle();
                loadUrl(jalrerel.getYaziAdress());
                // This client replaces the one set above, so the highlight runs after each page
                // finishes loading.
                if (searchedText != null) {
                    yazarText.setWebViewClient(new ArticleWebViewClient(yazarText) {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(yazarText, url);
                            pageFinished = true;
                            StringBuffer sb = new StringBuffer();

                            // Builds the capitalised form word by word: "new york" becomes "New
                            // York".
                            String[] words = searchedText.split(" ");
                            for (int i = 0; i < words.length; i++) {
                                // Empty words from repeated spaces are skipped.
                                char[] c = words[i].trim().toCharArray();
                                if (c.length == 0) {
                                    continue;
                                }
                                c[0] = Character.toUpperCase(c[0]);
                                sb.append(new String(c));
                                sb.append(" ");
                            }
                            // Highlights the searched text in lower, upper and capitalized form
                            String findCommand = "javascript:document.getElementsByTagName('html')[0].innerHTML ="
                                    + "document.getElementsByTagName('html')[0].innerHTML.replace" +
                                    "(new RegExp(\"\\\\b" + escapeForJsRegex(searchedText.toLowerCase()) +
                                    "\\\\b|\\\\b" + escapeForJsRegex(searchedText.toUpperCase()) + "\\\\b|\\\\b" + escapeForJsRegex(sb.toString().trim()) + "\\\\b\",\"g\"),\"<i id=\\'beyaz\\' style=\\'background-color:#1446B0;color:white;\\'>" + escapeForHtml(searchedText.toLowerCase()) + "</i>\");";
                            // Each whole-word match of the lowercase, uppercase or capitalised
                            // search is wrapped in an i element with id beyaz and a blue
                            // background, and every wrapped match shows the lowercased search
                            // text. The theme scripts skip #beyaz, so the highlight keeps its
                            // colours.
                            AppUtils.runJavascript(yazarText, findCommand);
                        }
                    });
                }
                // After 25 seconds on the page, the author is reported once, unless the activity
                // was left with the back key or icBack, or destroyed. The pref check runs on a new
                // worker thread.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!backPressed) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // An empty value means this author has no "found" mark
                                        // since prefs were last cleared.
                                        if (prefs.getString(jalrerel.getYazarName(), "").equals("")) {
                                            markAuthorFound(jalrerel.getYazarName());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }).start();
                        }
                    }
                }, 25 * 1000);
            }
        }

        // The progress bar follows the page load from 0 to 100.
        yazarText.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }

        });


        // controls Start
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the WebView history first; only at its start does it close
                // the activity, setting backPressed as the back key does.
                if (yazarText.canGoBack()) {
                    yazarText.goBack();
                } else {
                    backPressed = true;
                    finish();
                }
            }
        });

        // Each theme button shows its selected drawable on a white background and puts the other
        // two back to their plain drawable on the shared dark colour.
        imgBtnBeyaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgBtnBeyaz.setImageDrawable(getResources().getDrawable(R.drawable.beyaz_k));
                imgBtnSari.setImageDrawable(getResources().getDrawable(R.drawable.sari_a));
                imgBtnSiyah.setImageDrawable(getResources().getDrawable(R.drawable.siyah_a));

                imgBtnBeyaz.setBackgroundColor(Color.WHITE);
                imgBtnSari.setBackgroundColor(Color.argb(255, 100, 50, 1));
                imgBtnSiyah.setBackgroundColor(Color.argb(255, 100, 50, 1));

                // Every element in body except the #beyaz highlight gets a white background and
                // black text as inline styles, which stay until another theme runs or the page
                // reloads.
                String findCommand = "javascript:var elements = document.querySelectorAll('body :not(#beyaz)');" +
                        "     for (var i=(elements.length-1); i >=0 ; i--){ " +
                        " elements[i].style.backgroundColor ='white';" +
                        "elements[i].style.color ='black';}";
                AppUtils.runJavascript(yazarText, findCommand);

            }
        });
        // Same pattern with an orange background and black text.
        imgBtnSari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgBtnBeyaz.setImageDrawable(getResources().getDrawable(R.drawable.beyaz_a));
                imgBtnSari.setImageDrawable(getResources().getDrawable(R.drawable.sari_k));
                imgBtnSiyah.setImageDrawable(getResources().getDrawable(R.drawable.siyah_a));

                imgBtnSari.setBackgroundColor(Color.WHITE);
                imgBtnBeyaz.setBackgroundColor(Color.argb(255, 100, 50, 1));
                imgBtnSiyah.setBackgroundColor(Color.argb(255, 100, 50, 1));

                String findCommand = "javascript:var elements = document.querySelectorAll('body :not(#beyaz)');" +
                        " for (var i=(elements.length-1); i >=0 ; i--)" +
                        "{ elements[i].style.backgroundColor ='#FAAC58';" +
                        "elements[i].style.color ='black';}";
                AppUtils.runJavascript(yazarText, findCommand);
            }
        });

        // Same pattern with a black background and white text.
        imgBtnSiyah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgBtnBeyaz.setImageDrawable(getResources().getDrawable(R.drawable.beyaz_a));
                imgBtnSari.setImageDrawable(getResources().getDrawable(R.drawable.sari_a));
                imgBtnSiyah.setImageDrawable(getResources().getDrawable(R.drawable.siyah_k));

                imgBtnSiyah.setBackgroundColor(Color.WHITE);
                imgBtnSari.setBackgroundColor(Color.argb(255, 100, 50, 1));
                imgBtnBeyaz.setBackgroundColor(Color.argb(255, 100, 50, 1));
                String findCommand = "javascript:var elements = document.querySelectorAll('body :not(#beyaz)');" +
                        "     for (var i=(elements.length-1); i >=0 ; i--)" +
                        "{  elements[i].style.backgroundColor ='black';" +
                        "elements[i].style.color ='white';}";
                AppUtils.runJavascript(yazarText, findCommand);
            }
        });


        sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Captured when the listener is created, after setProgress(5), so the first move is
            // compared with 5.
            int lastProgress = sbFont.getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each callback changes every element's size by exactly 1px, however far the bar
                // moved. lastProgress starts at the bar's initial position, and an unchanged value
                // shrinks.
                if (lastProgress < progress)
                    AppUtils.runJavascript(yazarText, "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                            "     for (var i=(elements.length-1); i >=0 ; i--){ var computedFontSize = parseFloat(window.getComputedStyle(elements[i]).fontSize); elements[i].style.fontSize =(computedFontSize +1)+'px';}");
                else
                    AppUtils.runJavascript(yazarText, "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                            "     for (var i=(elements.length-1); i >=0 ; i--){ var computedFontSize = parseFloat(window.getComputedStyle(elements[i]).fontSize); elements[i].style.fontSize =(computedFontSize -1)+'px';}");
                // Because each callback changes sizes by one step, dragging from 5 to 7 through 6
                // gives +2px, but a jump from 5 to 9 in one callback gives only +1px.
                lastProgress = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Each font button sets font-family inline on every element in the body, then shows itself
        // selected with dark text on white and puts the other four back to white text on the dark
        // colour.
        txtCorsive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String findCommand = "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                        "     for (var i=(elements.length-1); i >=0 ; i--){ elements[i].style.fontFamily  ='cursive';}";
                AppUtils.runJavascript(yazarText, findCommand);
                txtCorsive.setTextColor(Color.argb(255, 100, 50, 1));
                txtCorsive.setBackgroundColor(Color.WHITE);
                txtCourier.setTextColor(Color.WHITE);
                txtTimes.setTextColor(Color.WHITE);
                txtArial.setTextColor(Color.WHITE);
                txtVerdana.setTextColor(Color.WHITE);

                txtCourier.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtTimes.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtArial.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtVerdana.setBackgroundColor(Color.argb(255, 100, 50, 1));

            }
        });

        txtCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String findCommand = "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                        "     for (var i=(elements.length-1); i >=0 ; i--){ elements[i].style.fontFamily  ='Courier';}";
                AppUtils.runJavascript(yazarText, findCommand);
                txtCourier.setTextColor(Color.argb(255, 100, 50, 1));
                txtCourier.setBackgroundColor(Color.WHITE);
                txtTimes.setTextColor(Color.WHITE);
                txtArial.setTextColor(Color.WHITE);
                txtVerdana.setTextColor(Color.WHITE);
                txtCorsive.setTextColor(Color.WHITE);
                txtCorsive.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtTimes.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtArial.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtVerdana.setBackgroundColor(Color.argb(255, 100, 50, 1));

            }
        });

        txtTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String findCommand = "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                        "     for (var i=(elements.length-1); i >=0 ; i--){ elements[i].style.fontFamily  ='Times';}";
                AppUtils.runJavascript(yazarText, findCommand);
                txtTimes.setTextColor(Color.argb(255, 100, 50, 1));
                txtTimes.setBackgroundColor(Color.WHITE);
                txtCourier.setTextColor(Color.WHITE);
                txtArial.setTextColor(Color.WHITE);
                txtVerdana.setTextColor(Color.WHITE);
                txtCorsive.setTextColor(Color.WHITE);
                txtCorsive.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtCourier.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtArial.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtVerdana.setBackgroundColor(Color.argb(255, 100, 50, 1));

            }
        });

        txtArial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String findCommand = "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                        "     for (var i=(elements.length-1); i >=0 ; i--){ elements[i].style.fontFamily  ='Arial';}";
                AppUtils.runJavascript(yazarText, findCommand);
                txtArial.setTextColor(Color.argb(255, 100, 50, 1));
                txtArial.setBackgroundColor(Color.WHITE);
                txtCourier.setTextColor(Color.WHITE);
                txtTimes.setTextColor(Color.WHITE);
                txtVerdana.setTextColor(Color.WHITE);
                txtCorsive.setTextColor(Color.WHITE);
                txtCorsive.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtCourier.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtTimes.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtVerdana.setBackgroundColor(Color.argb(255, 100, 50, 1));

            }
        });


        txtVerdana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String findCommand = "javascript:var elements = document.body.getElementsByTagName(\"*\");" +
                        "     for (var i=(elements.length-1); i >=0 ; i--){ elements[i].style.fontFamily  ='Verdana';}";
                AppUtils.runJavascript(yazarText, findCommand);
                txtVerdana.setTextColor(Color.argb(255, 100, 50, 1));
                txtVerdana.setBackgroundColor(Color.WHITE);
                txtCourier.setTextColor(Color.WHITE);
                txtTimes.setTextColor(Color.WHITE);
                txtArial.setTextColor(Color.WHITE);
                txtCorsive.setTextColor(Color.WHITE);
                txtCorsive.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtCourier.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtTimes.setBackgroundColor(Color.argb(255, 100, 50, 1));
                txtArial.setBackgroundColor(Color.argb(255, 100, 50, 1));
            }
        });

        imgFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // imgFont's Boolean tag tracks whether rlFont is open.
                if (!(Boolean) imgFont.getTag()) {
                    rlFont.setVisibility(View.VISIBLE);
                    imgFont.setTag(true);
                } else {
                    imgFont.setTag(false);
                    rlFont.setVisibility(View.GONE);

                }
            }
        });


        // In Bookmark mode a tap removes the bookmark by title; otherwise it adds one with author,
        // title, address, image and newspaper.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg;

                if (openMode.equals("Bookmark")) {
                    bookmarkDb.removeBookmark(jalrerel.getBaslik());
                    msg = "Yer imlerinden silindi...";


                } else {
                    bookmarkDb.addBookmark(jalrerel.getYazarName(), jalrerel.getBaslik(), jalrerel.getYaziAdress(), jalrerel.getImgString(), jalrerel.getNewspaper());
                    msg = "Yer imlerine eklendi...";
                }

                AppUtils.showToast(ArticleActivity.this, msg);
            }
        });

        article_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 means read-aloud was started; this branch stops the speech, hides the
                // panel and resets the tag.
                if ((Integer) article_sound.getTag() == 1) {
                    if (tts != null) {
                        tts.stop();
                    }
                    article_sound.setTag(0);
                    prReadMode.setVisibility(View.GONE);
                } else {
                    if (plainText != null) {
                        // The controls stay disabled until the last part is spoken or
                        // imgCloseSoundMode is tapped.
                        setControlsClickable(false);
                        prReadMode.setVisibility(View.VISIBLE);
                        speakArticle();
                        article_sound.setTag(1);
                    } else {
                        AppUtils.showToast(ArticleActivity.this, "Sayfa Yuklenmedi...");
                    }
                }
            }
        });
        // The engine is shut down rather than stopped, so it cannot be reused; the next read-aloud
        // builds a new one in speakArticle.
        imgCloseSoundMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tts != null) {
                    tts.shutdown();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prReadMode.setVisibility(View.GONE);
                        setControlsClickable(true);
                    }
                });

                article_sound.setTag(0);

            }
        });

        // Swaps the WebView between the image-free htmlContent and the original page.
        imgReadMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setProgress(10);
                if (!(Boolean) imgReadMode.getTag()) {
                    // The tag turns true even when htmlContent is null, so after the toast the
                    // next tap takes the reload branch.
                    imgReadMode.setTag(true);
                    imgReadMode.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.close_delete_mode, null));
                    if (htmlContent != null) {
                        // Base64, so that a '#' or '%' in the text is not read as part of a URL.
                        yazarText.loadData(Base64.encodeToString(htmlContent.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");

                    } else {
                        AppUtils.showToast(ArticleActivity.this, "Sayfa Yuklenmedi...");
                    }

                } else {
                    // A reload replaces the document, so the theme, font and size styles run on
                    // the old page are gone.
                    loadUrl(jalrerel.getYaziAdress());
                    imgReadMode.setTag(false);
                    imgReadMode.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.read_mode, null));
                }
            }
        });

        // The current column goes to HistoryArticleActivity under the "jalrerel" key.
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ArticleActivity.this, HistoryArticleActivity.class);
                i.putExtra("jalrerel", jalrerel);
                startActivity(i);
            }
        });

        appShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareUrl(jalrerel.getYaziAdress(), ArticleActivity.this);
            }
        });
        //controls End


        showReadModeWarning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is released whether or not it is speaking, and a pending read report is
        // dropped.
        if (tts != null)
            tts.shutdown();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only an engine that is speaking is shut down; the panel and the disabled controls are left
     * as they are.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (tts != null && tts.isSpeaking()) {
            tts.shutdown();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies immersive mode each time the window regains focus, so bars shown by the system
        // hide again.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }


    /**
     * Reports the author name through JalrerelApi and marks it "found" in prefs when a response
     * arrives. That mark stops later reports until prefs are cleared. A failure stores nothing, so
     * the report is tried again on a later open.
     */
    public void markAuthorFound(final String author_name) {
        Call<Void> call = retrofit.create(JalrerelApi.class).changeJalrerelReadState(author_name);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(author_name, "found");
                editor.commit();
            }

        });
    }

    /**
     * An upward fling of more than 15 px hides the toolbar and font panel, and a downward one
     * shows the toolbar: a start y of 400 and an end y of 380 differ by 20, so the toolbar hides.
     * Multi-touch or missing events change nothing, and false is returned, so the fling is not
     * consumed.
     */
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float SWIPE_MIN_DISTANCE = 15;
            try {
                if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                    // no action
                } else {
                    if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE) {
                        hideToolbar();
                        yazarText.invalidate();
                    } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE) {
                        showToolbar();
                        yazarText.invalidate();
                    }
                }
            } catch (Exception e) {
                yazarText.invalidate();
            }
            return false;
        }
    }

}
