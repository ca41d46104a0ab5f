/*
 * Shows the user's bookmarked columnists in a vertical list. The list comes from the host
 * activity's data manager, and an info text appears when there are no bookmarks. When its view is
 * created, the fragment marks drawer entry 6 as selected in the activity's navigation adapter and
 * sets which toolbar actions are visible. Every use of the context casts it to MainActivity, so
 * this fragment can only be hosted by that activity.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.content.Context;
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
import java.util.List;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.adapter.BookmarkAdapter;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;

public class BookmarkFragment extends Fragment {

    @BindView(R.id.recyclerMain)
    RecyclerView recyclerMain;
    @BindView(R.id.txtInfo)
    TextView txtInfo;

    private LinearLayoutManager layoutManager;
    /**
     * The adapter is rebuilt on every onCreateView call, so this field refers to the adapter of
     * the current view only.
     */
    public BookmarkAdapter adapter;
    private List<ClassJalrerel> items = new ArrayList<>();
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for onCreateView, which casts it to MainActivity and also uses it to
        // build the layout manager and the adapter.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("BookmarkFragment");
        View rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        // Binding fills recyclerMain and txtInfo from the inflated layout. Until this runs, both
        // fields are null, so every step below must come after it.
        ButterKnife.bind(this, rootView);


        ((MainActivity) context).navAdapter.selectedPosition = 6;
        ((MainActivity) context).navAdapter.notifyDataSetChanged();
        ((MainActivity) context).setProVisible(true);
        ((MainActivity) context).setSortVisible(false);
        ((MainActivity) context).setHistoryVisible(false);
        txtInfo.setText("( Yer İmleriniz boşdur... )");

        recyclerMain.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);

        items.clear();
        // The field is replaced by the list the data manager returns, and the adapter below is
        // built on that returned list.
        items = ((MainActivity)context).dataManager.getBookmarkedColumnists();
        // The adapter receives the info text view as well as the list.
        adapter = new BookmarkAdapter(context, items, txtInfo);
        recyclerMain.setLayoutManager(layoutManager);
        recyclerMain.setAdapter(adapter);

        // Visibility is decided once, when the view is created. For example, zero bookmarks shows
        // the message and three bookmarks hides it.
        if (items.size() == 0) txtInfo.setVisibility(View.VISIBLE);
        else txtInfo.setVisibility(View.GONE);

        return rootView;
    }

}
