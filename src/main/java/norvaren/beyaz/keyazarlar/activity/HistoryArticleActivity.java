/*
 * Shows the past articles of one jalrerel in a vertical list under the jalrerel's image and name.
 * onCreate reads the jalrerel from the intent, wires the RecyclerView to a HistoryAdapter built
 * over historyList, loads the header image with Picasso, and then calls loadHistory. loadHistory
 * sends one asynchronous Retrofit request keyed by the jalrerel's yazar name. Its callback appends
 * the returned items to historyList, tells the adapter to refresh, and closes the progress dialog.
 * The jalrerel field must be set before loadHistory or getImageUrl runs.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import app.jalrerel.RetrofitClientFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;
import retrofit2.Retrofit;

import imaging.ImageTransformation;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.adapter.HistoryAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;
import norvaren.beyaz.keyazarlar.data.model.ClassHistoricalJalrerel;
import norvaren.beyaz.keyazarlar.data.model.ClassListJalrerel;

/**
 * Lists the past articles of the jalrerel passed in the launching intent under the "jalrerel"
 * extra.
 */
public class HistoryArticleActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the intent and read by loadHistory and getImageUrl.
     */
    private ClassJalrerel jalrerel;
    /**
     * Starts empty, is the list handed to the adapter, and is appended to by the response
     * callback.
     */
    private List<ClassHistoricalJalrerel> historyList = new ArrayList<>();
    /**
     * Built with RetrofitClientFactory in onCreate; loadHistory creates the JalrerelApi from it.
     */
    public Retrofit retrofit;
    public HistoryAdapter adapter;
    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;
    @BindView(R.id.imageView)
    AppCompatImageView imgJalrerel;
    @BindView(R.id.textView)
    TextView jalrerelName;

    private LinearLayoutManager layoutManager;
    /**
     * onCreate logs the screen name here, so a crash report shows that this screen was opened.
     */
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_article);
        ButterKnife.bind(this);
        crashlytics.log("HistoryArticleActivity");

        retrofit = new RetrofitClientFactory().createClient(this);

        // The "jalrerel" extra is required: it is dereferenced below with no null check.
        jalrerel=getIntent().getParcelableExtra("jalrerel");

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself on updates.
        recyclerMain.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerMain.setLayoutManager(layoutManager);
        adapter = new HistoryAdapter(this, historyList);
        DividerItemDecoration decoration=new DividerItemDecoration(recyclerMain.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerMain.addItemDecoration(decoration);
        recyclerMain.setAdapter(adapter);
        // An empty image string loads the bundled gazete drawable; otherwise the URL is loaded
        // with gazete as the placeholder while it downloads. Both paths apply ImageTransformation,
        // then fit and centerCrop, which size the image to imgJalrerel's measured bounds.
        if(!jalrerel.getImgString().equals("")){
            Picasso.get().load(jalrerel.getImgString()).placeholder(R.drawable.gazete).transform(new ImageTransformation()).fit().centerCrop().into(imgJalrerel);
        }else{
            Picasso.get().load(R.drawable.gazete).transform(new ImageTransformation()).fit().centerCrop().into(imgJalrerel);
        }
        jalrerelName.setText(jalrerel.getYazarName());
        // Called last, after the adapter is attached, so the callback's notifyDataSetChanged
        // reaches a list that is already set up.
        loadHistory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced here. The jalrerel and the list read in onCreate are
        // not reloaded.
        setIntent(intent);
    }


    /**
     * Shows a cancellable progress dialog, then requests the jalrerel's historical articles by
     * name.
     */
    private void loadHistory(){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // The layout is set after show(), once the dialog has been created, so proggress_bar
        // replaces the dialog's own content; the transparent background then leaves only that
        // layout visible.
        progressDialog.setContentView(R.layout.proggress_bar);
        // Being cancellable, the dialog can be dismissed with back, but the request keeps running
        // and its callback still updates the list.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // enqueue runs the call off the main thread, and on Android Retrofit delivers onResponse
        // or onFailure on the main thread, so the callbacks can touch the adapter and the dialog
        // directly.
        retrofit.create(JalrerelApi.class).getHistoricalArticles(jalrerel.getYazarName()).enqueue(new Callback<ClassListJalrerel>() {
            @Override
            public void onResponse(Call<ClassListJalrerel> call, Response<ClassListJalrerel> response) {
                ClassListJalrerel listJalrerel=response.body();
                // body() is null for a non-2xx response. In that case the list stays as it was,
                // the dialog still closes and no toast is shown.
                if (listJalrerel!=null){
                    // addAll appends rather than replaces; loadHistory runs once per onCreate, so
                    // the list holds one copy of the response.
                    historyList.addAll(listJalrerel.getListJalrerelHistorical());
                    adapter.notifyDataSetChanged();
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ClassListJalrerel> call, Throwable t) {
                // onFailure covers network errors and responses that could not be converted to
                // ClassListJalrerel; the user gets the connection_error toast.
                progressDialog.cancel();
                AppUtils.showToast(HistoryArticleActivity.this, getString(R.string.connection_error));
            }
        });
    }

    /**
     * Exposes the jalrerel's image string. It may be empty, as the check in onCreate allows.
     */
    public String getImageUrl(){
        return jalrerel.getImgString();
    }
}
