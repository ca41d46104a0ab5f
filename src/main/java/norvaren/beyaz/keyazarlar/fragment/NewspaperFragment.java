/*
 * Shows the list of newspapers fetched from the server in a vertical list with dividers. onAttach
 * keeps the host, which must be a MainActivity because each use casts to it. onCreateView marks
 * navigation item 2, shows only the pro toolbar item and hands the adapter the shared newspapers
 * list; it fetches only when that list is empty. loadNewspapers clears the list, shows a
 * cancelable progress dialog and enqueues the request. On success the callback appends the result
 * to the list the adapter reads and notifies it; on failure it closes the dialog and shows a
 * connection toast.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.NewspaperAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassListNewspaper;
import norvaren.beyaz.keyazarlar.data.model.ClassNewspaper;

public class NewspaperFragment extends Fragment {

    @BindView(R.id.recyclerMain) RecyclerView recyclerMain;

    LinearLayoutManager layoutManager;
    NewspaperAdapter adapter;

    private Context context;

    /**
     * Lives with the fragment instance rather than its view, so a recreated view reuses entries
     * already loaded. The adapter holds this same list, so each change must be followed by a
     * notify call.
     */
    private List<ClassNewspaper> newspapers = new ArrayList<ClassNewspaper>();

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private void loadNewspapers()   {

        newspapers.clear();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        // Called after show() so the custom layout replaces the content the dialog builds when it
        // is first shown.
        progressDialog.setContentView(R.layout.proggress_bar);
        progressDialog.setCancelable(true);
        // A transparent window background leaves only the custom layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((MainActivity)context).retrofit.create(JalrerelApi.class).getNewspapers()
                .enqueue(new Callback<ClassListNewspaper>() {
                    @Override
                    public void onResponse(Call<ClassListNewspaper> call, Response<ClassListNewspaper> response) {
                        try {
                            ClassListNewspaper list = response.body();
                            if (list != null){
                                // Appends to the very list the adapter was given, so the notify on
                                // the next line is what redraws the rows.
                                newspapers.addAll(list.getNewspaperList());
                                adapter.notifyDataSetChanged();
                                progressDialog.cancel();
                            }
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onFailure(Call<ClassListNewspaper> call, Throwable t) {
                        progressDialog.cancel();
                        AppUtils.showToast(context, context.getString(R.string.connection_error));
                    }
                });

    }

    /**
     * Keeps the host context for the MainActivity casts and for building the dialog and the
     * adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("NewspaperFragment");
        View view = inflater.inflate(R.layout.fragment_newspaper, container, false);
        ButterKnife.bind(this, view);

        ((MainActivity)context).navAdapter.selectedPosition = 2;
        ((MainActivity)context).navAdapter.notifyDataSetChanged();

        ((MainActivity)context).setProVisible(true);
        ((MainActivity)context).setSortVisible(false);
        ((MainActivity)context).setHistoryVisible(false);

        recyclerMain.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerMain.setLayoutManager(layoutManager);
        adapter = new NewspaperAdapter(context, newspapers);
        recyclerMain.addItemDecoration(new DividerItemDecoration(recyclerMain.getContext(), LinearLayoutManager.VERTICAL));
        recyclerMain.setAdapter(adapter);

        // A list already filled for an earlier view skips the request; an empty one, as on first
        // creation, triggers it.
        if (newspapers.size() < 1) {
            loadNewspapers();
        }

        return view;
    }


}
