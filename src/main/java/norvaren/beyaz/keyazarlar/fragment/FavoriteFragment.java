/*
 * Fetches the user's favorite columnists from the server and shows them in a list. onCreateView
 * marks drawer entry 4, sets the toolbar actions and attaches an adapter to an empty list. It then
 * copies the favorite names from the data manager into a JSON array and calls loadFavorites. That
 * method wraps the array in a JSON object, sends it through the Retrofit API and appends the reply
 * to the list the adapter already holds. The info text stays visible unless the reply adds at
 * least one item.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.JalrerelAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassListJalrerel;

public class FavoriteFragment extends Fragment {

    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;

    JalrerelAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * This is the list the adapter was built with. Replies are added to it in place and then the
     * adapter is notified, so the field must keep pointing at the same list object.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ArrayList<String> favoriteNames = new ArrayList<>();
    /**
     * Holds the names sent in the request. It is filled in onCreateView before loadFavorites reads
     * it.
     */
    JSONArray favorites = new JSONArray();

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("FavoriteFragment");
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, rootView);

        ((MainActivity) context).navAdapter.selectedPosition = 4;
        ((MainActivity) context).navAdapter.notifyDataSetChanged();
        ((MainActivity) context).setProVisible(true);
        ((MainActivity) context).setSortVisible(false);
        ((MainActivity) context).setHistoryVisible(false);

        recyclerMain.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerMain.setLayoutManager(layoutManager);
        // The fragment instance can outlive its view, and this field is created only once.
        // Clearing it here keeps rows from an earlier view out of the new one.
        items.clear();
        adapter = new JalrerelAdapter(context, items, "favorite");
        recyclerMain.setAdapter(adapter);

        /// favori isimler alındı ve json formatine çevrildi
        favoriteNames = ((MainActivity)context).dataManager.getFavoriteJalrerelNames();
        // Names are added in stored order, and duplicates are kept. A rebuilt view starts anew.
        favorites = new JSONArray();
        for (String s : favoriteNames) {
            favorites.put(s);
        }

        // Only the text is set here; the visibility is left as the layout defines it. It is hidden
        // only in onResponse, when items is non-empty.
        txtInfo.setText("( Yazar Favorileriniz boşdur... )");

        loadFavorites();
        return rootView;
    }

    private void loadFavorites() {
        // The dialog is shown before the request starts and is cancelled in both callbacks.
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.show();
        mProgressDialog.setContentView(R.layout.proggress_bar);
        mProgressDialog.setCancelable(true);
        // The transparent window background leaves only the custom progress layout visible.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        JalrerelApi apiService = ((MainActivity)context).retrofit.create(JalrerelApi.class);

        // The request body is built here. For example, the names A and B become the string
        // {"name":["A","B"]}.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", favorites);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ClassListJalrerel> call = apiService.getFavoriteColumnists(obj.toString());

        // enqueue runs the call in the background. Retrofit on Android delivers the callbacks on
        // the main thread, which is why they can update the views directly.
        call.enqueue(new Callback<ClassListJalrerel>() {
            @Override
            public void onResponse(Call<ClassListJalrerel> call, Response<ClassListJalrerel> response) {
                try {
                    ClassListJalrerel jalrerelResponse = response.body();
                    // Retrofit returns a null body for an unsuccessful response. In that case the
                    // list stays as it was and the info text stays visible.
                    if (jalrerelResponse != null) {
                        items.addAll(jalrerelResponse.getFavoriteJalrerel());

                        adapter.notifyDataSetChanged();

                        // Visibility is only ever set to GONE here, so an empty reply leaves the
                        // message showing.
                        if (items.size() > 0)
                            txtInfo.setVisibility(View.GONE);
                    }

                    mProgressDialog.cancel();

                } catch (Exception e) { }

            }

            @Override
            public void onFailure(Call<ClassListJalrerel> call, Throwable t) {
                mProgressDialog.cancel();
                // This callback runs when the call could not complete. It closes the dialog and
                // shows the connection-error toast.
                AppUtils.showToast(context, context.getString(R.string.connection_error));
            }
        });
    }
}
