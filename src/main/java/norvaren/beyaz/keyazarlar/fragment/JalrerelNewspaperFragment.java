/*
 * Fetches the columnists of the newspaper named in the "newspaper" argument for a period type,
 * "today" or "all", and lists them. onCreateView attaches an adapter to an empty list, registers a
 * listener whose history callback opens the period dialog, and then loads. Choosing a period
 * updates type, clears the list and calls loadColumnists again. The reply is appended to the
 * shared list, and the empty message is shown or hidden to match the result.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import event.ActionListener;

import java.util.ArrayList;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.JalrerelAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassListJalrerel;

/**
 * Lists one newspaper's columnists and reloads them when a sort period is picked through the
 * activity's history action.
 */
public class JalrerelNewspaperFragment extends Fragment {

    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;

    JalrerelAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * This is the list the adapter was built with. Loads append to it and the dialog clears it,
     * always in place.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Without arguments the request is sent with this empty name. Bundle.getString returns null if
     * the key is missing, so the field can become null.
     */
    private String newspaper = "";
    /**
     * Holds the period sent with every load. It changes only in the dialog and starts as "today".
     */
    private String type = "today";
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("JalrerelNewspaperFragment");
        View rootView = inflater.inflate(R.layout.fragment_jalrerel_newspaper, container, false);
        ButterKnife.bind(this, rootView);

        recyclerMain.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerMain.setLayoutManager(layoutManager);
        // The field outlives a destroyed view, so it is emptied before the new adapter uses it.
        items.clear();
        adapter = new JalrerelAdapter(context, items, "ActivityNewspaperJalrerel");
        recyclerMain.setAdapter(adapter);

        if (getArguments() != null) {
            newspaper = getArguments().getString("newspaper");
        }

        // The listener is set on MainActivity statically. The activity's history action opens this
        // dialog until another listener replaces this one.
        MainActivity.setActionListener(new ActionListener() {
            @Override
            public void onSortClick() {

            }

            @Override
            public void onHistoryClick() {
                showDateDialog();
            }
        });


        loadColumnists();
        return rootView;
    }

    private void loadColumnists() {
        // Each load shows its own progress dialog, which is cancelled in both callbacks.
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.show();
        mProgressDialog.setContentView(R.layout.proggress_bar);
        mProgressDialog.setCancelable(true);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        JalrerelApi apiService = ((MainActivity)context).retrofit.create(JalrerelApi.class);
        // Both values go into the request. For example, after picking the second option the call
        // carries the current newspaper and "all".
        Call<ClassListJalrerel> call = apiService.getColumnistsByNewspaper(newspaper, type);

        call.enqueue(new Callback<ClassListJalrerel>() {
            @Override
            public void onResponse(Call<ClassListJalrerel> call, Response<ClassListJalrerel> response) {
                try {
                    ClassListJalrerel jalrerelResponse = response.body();
                    // A null body, as Retrofit returns for an unsuccessful response, leaves the
                    // list and the info text as they were.
                    if (jalrerelResponse != null) {
                        items.addAll(jalrerelResponse.getNewspaperJalrerel());

                        adapter.notifyDataSetChanged();

                        // The empty message shows only while there are no results.
                        txtInfo.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    mProgressDialog.cancel();

                } catch (Exception e) { }

            }

            @Override
            public void onFailure(Call<ClassListJalrerel> call, Throwable t) {
                mProgressDialog.cancel();
                // This runs when the call could not complete. The dialog is closed and the
                // connection-error toast is shown.
                AppUtils.showToast(context, context.getString(R.string.connection_error));
            }
        });
    }

    private void showDateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Sıralama Tarih");
        String[] options = {"Bugün", "Tüm zaman"};
        // The dialog always preselects index 0, whatever the current type is, and a single tap
        // both chooses an option and closes the dialog.
        alertDialogBuilder.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 maps to "today" and index 1 maps to "all". Any other index leaves type
                // unchanged, but the list is still reloaded.
                switch (which) {
                    case 0: type = "today";
                        break;
                    case 1: type = "all";
                        break;
                }

                dialog.dismiss();
                // Clearing first keeps the reload from appending to the old results.
                items.clear();
                adapter.notifyDataSetChanged();
                loadColumnists();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
