/*
 * Shows a paged, sortable list of columnists for a period, with the toolbar's history and sort
 * buttons opening dialogs. onCreateView resets the page and the shared list, hooks up the adapter,
 * the scroll and pull-to-refresh listeners and the toolbar handlers, then requests page 0. Each
 * request goes through loadColumnists, whose callback appends to columnists, may add a banner row,
 * notifies the adapter and re-arms the loading flag. The sort dialog, the date dialog and refresh
 * each clear the list and restart from page 0. The page, period and loading fields are shared by
 * all these paths, and pageCall lets the callback drop answers to superseded requests.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import app.jalrerel.JalrerelDatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import event.ActionListener;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

import task.AdLoadTask;
import task.TaskCallback;

import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.JalrerelAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassListJalrerel;

/**
 * Paged jalrerel list for a time period. Sort and date dialogs are opened from the toolbar, and
 * non-pro users get banner rows.
 */
public class PeriodFragment extends Fragment {

    /**
     * Bottom bar shown while a page request is in flight.
     */
    @BindView(R.id.footer) RelativeLayout footer;
    @BindView(R.id.recyclerMain) RecyclerView recyclerMain;
    @BindView(R.id.pullReflesh ) SwipeRefreshLayout pullReflesh;

    public JalrerelAdapter jalrerelAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * True means a scroll may request the next page. It is cleared when a request starts and set
     * again once a page with columnists arrives or the request fails; an empty page leaves it
     * cleared.
     */
    private boolean loading = true;
    /**
     * The latest page request; an answer to an earlier one belongs to a list since cleared.
     */
    private Call<ClassListJalrerel> pageCall;
    /**
     * Scroll metrics refreshed on each downward scroll; only the scroll listener reads them.
     */
    private	int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Zero-based index of the last page requested. The scroll listener raises it before each
     * further request and a failure lowers it again.
     */
    private int page = 0;
    /**
     * Sent with every request; only "today" takes part in the automatic switch to "Everyday".
     */
    private String period = "today";

    /**
     * Holds Object because jalrerel entries and AdView rows share this list.
     */
    private ArrayList<Object> columnists = new ArrayList<>();

    private Context context;

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    // Index of the saved sort order in the sort dialog
    private int getSortIndex() {
        // A stored value outside the four known keys gives index 2, the same as "read". For
        // example "favorite" gives 1, so the dialog opens with its second item checked.
        switch (((MainActivity)context).dataManager.getSortForWhat()) {

            case "name":
                return 0;

            case "favorite":
                return 1;

            case "read":
                return 2;

            case "newspaper":
                return 3;
        }
        return 2;
    }

    private void loadColumnists() {

        // The footer shows while a page is loading and is hidden when a page with a body arrives
        // or the request fails.
        footer.setVisibility(View.VISIBLE);

        // Replacing pageCall before enqueueing makes every earlier call stale, so its callbacks
        // return at the guards below. The request carries the saved sort key, the page number as
        // text and the period.
        pageCall = ((MainActivity)context).retrofit.create(JalrerelApi.class).retrieveTenColumnists(((MainActivity)context).dataManager.getSortForWhat(), Integer.toString(page), period);
        pageCall.enqueue(new Callback<ClassListJalrerel>() {
                    @Override
                    public void onResponse(Call<ClassListJalrerel> call, Response<ClassListJalrerel> response) {
                        // Stale answers are dropped so rows meant for a list that was since
                        // cleared are not appended.
                        if (call != pageCall) return;
                        ClassListJalrerel list = response.body();
                        if (list != null){
                            columnists.addAll(list.getTencolumnist());

                            // Nothing for today: fall back to all time
                            if (period.equals("today") && page == 0 && columnists.size() == 0) {
                                period = "Everyday";
                                page = 0;
                                // This request replaces pageCall and keeps the footer visible, and
                                // the return skips the notify and loading update for the empty
                                // answer.
                                loadColumnists();
                                return;
                            }

                            // Non-pro users get one banner row appended after each page of
                            // columnists. An empty page is past the last one and gets none.
                            boolean lastPage = list.getTencolumnist().isEmpty();
                            if (!lastPage && !(PurchaseManager.getInstance().isPurchased(AppUtils.PRO_PRODUCT_ID)))   loadBannerAd();
                            // One notify after both the page and any banner row are appended
                            // covers both insertions.
                            jalrerelAdapter.notifyDataSetChanged();
                            footer.setVisibility(View.GONE);
                            // Re-enables the scroll trigger for the next page, if there is one.
                            loading = !lastPage;
                        } else {
                            // A response without a body, such as an HTTP error, takes the failure
                            // path with a null throwable.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassListJalrerel> call, Throwable t) {
                        if (call != pageCall) return;
                        // The same page is asked for again on the next scroll.
                        if (page > 0) page -= 1;
                        // Example: a failed request for page 3 leaves page at 2 and loading true,
                        // so the next scroll near the end asks for page 3 again.
                        loading = true;
                        footer.setVisibility(View.GONE);
                        AppUtils.showToast(context, context.getString(R.string.connection_error));
                    }
                });
    }

    private void  showSortDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("S\u0131ralamay\u0131 Ayarlay\u0131n");
        // Item positions map to keys as 0 name, 1 favorite and 2 read; the checked item comes from
        // getSortIndex.
        builder.setSingleChoiceItems(new String[]{"\u0130sme g\u00f6re", "Favorilere g\u00f6re", "Okunma say\u0131s\u0131na g\u00f6re"}, getSortIndex(),  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        ((MainActivity)context).dataManager.saveSortForWhat("name");
                        break;

                    case 2:
                        ((MainActivity)context).dataManager.saveSortForWhat("read");
                        break;

                    case 1:
                        ((MainActivity)context).dataManager.saveSortForWhat("favorite");
                        break;
                }
                dialog.dismiss();
                // The new order invalidates the loaded pages, so the list is emptied and redrawn
                // before page 0 is requested again.
                page = 0;
                columnists.clear();
                jalrerelAdapter.notifyDataSetChanged();
                loadColumnists();
            }
        });
        builder.create().show();
    }

    private void showDateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("S\u0131ralama Tarih");
        // The first item, today, is checked whenever the dialog opens, whatever period is in use.
        builder.setSingleChoiceItems(new String[]{"Bug\u00fcn", "T\u00fcm zaman"}, 0,  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        period = "today";
                        break;

                    case 1:
                        period = "Everyday";
                        break;
                }
                dialog.dismiss();
                // As with sorting, the list restarts from page 0 under the chosen period.
                page = 0;
                columnists.clear();
                jalrerelAdapter.notifyDataSetChanged();
                loadColumnists();
            }
        });
        builder.create().show();
    }

    /**
     * Appends one banner row to columnists and starts loading its ad; the caller notifies the
     * adapter afterwards. The isAdded check matters because getString needs an attached fragment,
     * and when detached nothing is added.
     */
    public void loadBannerAd() {

        if (isAdded()) {

            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.main_banner_jalrerel));

            // The AdRequest is built in doInBackground and handed to loadAd in onPostExecute, so
            // the row is in the list before its ad has loaded.
            new AdLoadTask(context)
                    .setCallback(new TaskCallback() {
                        @Override
                        public void onPostExecute(Object result) {
                            adView.loadAd((AdRequest) result);
                        }

                        @Override
                        public Object doInBackground(Object... params) {
                            return new AdRequest.Builder().build();
                        }
                    })
                    .execute();

            columnists.add(adView);
        }
    }

    /**
     * Keeps the host context; every MainActivity cast in this class requires the host to be that
     * activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_period, container, false);
        ButterKnife.bind(this, view);

        crashlytics.log("PeriodFragment");

        new JalrerelDatabaseHelper(context);

        ((MainActivity)context).navAdapter.selectedPosition = 1;
        ((MainActivity)context).navAdapter.notifyDataSetChanged();

        ((MainActivity)context).setProVisible(true);
        ((MainActivity)context).setSortVisible(true);
        ((MainActivity)context).setHistoryVisible(true);

        recyclerMain.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerMain.setLayoutManager(layoutManager);

        // The fields outlive the view, so a recreated view starts again from an empty list at page
        // 0 instead of keeping old rows.
        columnists.clear();
        page = 0;
        jalrerelAdapter = new JalrerelAdapter(context, columnists, "main");
        recyclerMain.setAdapter(jalrerelAdapter);

        // Load the next page when scrolled near the end
        recyclerMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can reach the end of the list, so upward ones are ignored.
                if(dy > 0) {

                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();

                    if (loading) {
                        // Example: first visible position 5 plus 6 visible children is 11, which
                        // reaches a total of 11 items, so page goes from 0 to 1 and loading stays
                        // false until that request settles.
                        if ( (firstVisibleItem + visibleItemCount) >= totalItemCount) {

                            loading = false;
                            page += 1;
                            loadColumnists();
                        }
                    }
                }
            }
        });

        pullReflesh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                columnists.clear();
                jalrerelAdapter.notifyDataSetChanged();

                page = 0;
                loadColumnists();

                // The spinner stops at once; the footer shown by loadColumnists marks the ongoing
                // load instead.
                pullReflesh.setRefreshing(false);
            }
        });

        // Routes the activity's toolbar history and sort clicks to this fragment's dialogs.
        MainActivity.setActionListener(new ActionListener() {

            @Override
            public void onHistoryClick() {
                showDateDialog();
            }

            @Override
            public void onSortClick() {
                showSortDialog();
            }
        });

        // Initial request for page 0 under the current period and saved sort.
        loadColumnists();

        return view;
    }
}
