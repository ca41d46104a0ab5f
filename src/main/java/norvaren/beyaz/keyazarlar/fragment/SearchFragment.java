/*
 * Search screen that loads trending searches into recyclerMain as soon as its view is created,
 * then, when the button is pressed, sends the typed text and the chosen search type to the API and
 * shows the matches in the same list. The radio group listener keeps searchType current, and the
 * click handler reshapes or records the text before calling search. Each network call shows its
 * own cancelable progress dialog and sets its own adapter on recyclerMain, so the response that
 * arrives last decides what the list shows. The results list is shared by reference with the
 * JalrerelAdapter and is changed in place.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.JalrerelAdapter;
import norvaren.beyaz.keyazarlar.adapter.SearchTrendAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassListJalrerel;
import norvaren.beyaz.keyazarlar.data.model.ClassSearchTrend;

/**
 * Shows trending searches when opened, then jalrerel results after a search. Both lists share
 * recyclerMain, and each response swaps in its own adapter.
 */
public class SearchFragment extends Fragment {

    @BindView(R.id.search_button)
    Button btnSearch;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.txtSearch)
    EditText txtSearch;
    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Stored in onAttach, which runs before onCreateView. It is cast to MainActivity for the
     * navigation state and the Retrofit instance, so the fragment must be hosted by MainActivity.
     */
    private Context context;
    private String searchText;
    /**
     * Starts as "for_name" to match that radio option. The value is sent unchanged as the type
     * argument of searchJalrerel.
     */
    private String searchType = "for_name";
    private LinearLayoutManager layoutManager;
    public JalrerelAdapter adapter;
    /**
     * Backing list of the adapter. It is cleared and refilled, never replaced, so the adapter
     * always reads the current rows.
     */
    private ArrayList<Object> results = new ArrayList<>();
    /**
     * Backing list of the SearchTrendAdapter built in loadTrends.
     */
    private ArrayList<ClassSearchTrend> trends = new ArrayList<>();
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        crashlytics.log("SearchFragment");


        ((MainActivity)context).navAdapter.selectedPosition = 5;
        ((MainActivity)context).navAdapter.notifyDataSetChanged();
        ((MainActivity) context).setProVisible(true);
        ((MainActivity) context).setSortVisible(false);
        ((MainActivity) context).setHistoryVisible(false);


        // Created here but only set on recyclerMain when a search response arrives. Until then the
        // trends adapter fills the list.
        adapter = new JalrerelAdapter(context, results, "jalrerel_search");
        layoutManager = new LinearLayoutManager(context);
        recyclerMain.setLayoutManager(layoutManager);

        // Maps each of the four radio IDs to the string sent to the API. Any other ID leaves
        // searchType unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.for_name: {
                        searchType = "for_name";
                        break;
                    }
                    case R.id.for_headline: {
                        searchType = "for_headline";
                        break;
                    }
                    case R.id.for_article: {
                        searchType = "for_article";
                        break;
                    }
                    case R.id.for_newspaper: {
                        searchType = "for_newspaper";
                        break;
                    }
                }
            }
        });

        txtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus erases both the hint and any earlier query, so each new search
                // starts from an empty field.
                if (hasFocus) {
                    txtSearch.setHint("");
                    txtSearch.setText("");
                } else {
                    // Losing focus hides the soft keyboard.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtInfo.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);
                results.clear();
                searchText = txtSearch.getText().toString();
                // Lowercasing comes first so that capital letters are also caught by the
                // replacements. For example, "Çağ" becomes "çağ" and then "cag".
                if (searchType.equals("for_newspaper")) {
                    // Transliterate Turkish characters for newspaper search
                    searchText = searchText.toLowerCase();
                    searchText = searchText.replace("ş", "s");
                    searchText = searchText.replace("ç", "c");
                    searchText = searchText.replace("ğ", "g");
                    searchText = searchText.replace("ı", "i");
                    searchText = searchText.replace("ü", "u");
                    searchText = searchText.replace("ö", "o");
                } else if (searchType.equals("for_article")) {
                    // Only the article search keeps the untouched text, in
                    // AppUtils.articleSearchWord, before the request is made.
                    AppUtils.articleSearchWord = searchText;
                }
                search(searchText);
            }
        });


        // Runs every time the view is created, so returning to this screen fetches the trends
        // again.
        loadTrends();
        return view;
    }


    /**
     * The query q is sent together with the current searchType. On success the rows are added to
     * results, and the search word is passed to the adapter.
     */
    private void search(String q) {
        // Clears the old rows at once, so they are not shown while the request is running.
        results.clear();
        adapter.notifyDataSetChanged();

        final ProgressDialog pd = new ProgressDialog(context);
        pd.show();
        // The custom layout is set after show(). The info lookup below depends on this layout
        // being in place.
        pd.setContentView(R.layout.proggress_bar);
        TextView info = pd.findViewById(R.id.textView3);
        info.setText("Yükleniyor...");
        // The user can dismiss the dialog with back; the not-found text keeps it open.
        pd.setCancelable(true);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        JalrerelApi api = ((MainActivity) context).retrofit.create(JalrerelApi.class);
        Call<ClassListJalrerel> call = api.searchJalrerel(q, searchType);
        call.enqueue(new Callback<ClassListJalrerel>() {
            @Override
            public void onResponse(Call<ClassListJalrerel> call, Response<ClassListJalrerel> response) {
                try {
                    ClassListJalrerel list = response.body();
                    // A null body, such as from an error status, matches no branch, so the dialog
                    // stays open until the user dismisses it.
                    if (list != null) {
                        results.addAll(list.getJalrerelResult());

                        adapter.setSearchWord(q);
                        // Replaces whichever adapter was set before, including the trends adapter.
                        recyclerMain.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // With zero results the dialog stays open and shows the not-found text.
                        // Any result closes it.
                        if(results.size() == 0){
                            info.setText("Sonuç Bulunamadi...");
                        }else {
                            pd.cancel();
                        }
                    }
                } catch (Exception e) {
                    pd.cancel();
                }


            }

            @Override
            public void onFailure(Call<ClassListJalrerel> call, Throwable t) {
                // A network failure closes the dialog and shows the connection error message.
                pd.cancel();
                AppUtils.showToast(context, context.getString(R.string.connection_error));
            }
        });
    }


    private void loadTrends() {
        trends.clear();

        final ProgressDialog pd = new ProgressDialog(context);
        pd.show();
        pd.setContentView(R.layout.proggress_bar);
        TextView info = pd.findViewById(R.id.textView3);
        info.setText("Yükleniyor...");
        pd.setCancelable(true);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        JalrerelApi api = ((MainActivity) context).retrofit.create(JalrerelApi.class);
        Call<ClassListJalrerel> call = api.getTrendSearch();
        call.enqueue(new Callback<ClassListJalrerel>() {
            @Override
            public void onResponse(Call<ClassListJalrerel> call, Response<ClassListJalrerel> response) {
                try {
                    ClassListJalrerel list = response.body();
                    if (list != null) {
                        trends.addAll(list.getArrayTrend());

                        // This local variable hides the adapter field. A new SearchTrendAdapter is
                        // built on each response and set on recyclerMain.
                        RecyclerView.Adapter adapter = new SearchTrendAdapter(context, trends);
                        recyclerMain.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The dialog closes even when the trend list is empty. A null body leaves
                        // it open.
                        pd.cancel();
                    }
                } catch (Exception e) {
                    pd.cancel();
                }


            }

            @Override
            public void onFailure(Call<ClassListJalrerel> call, Throwable t) {
                pd.cancel();
                AppUtils.showToast(context, context.getString(R.string.connection_error));
            }
        });

    }

}
