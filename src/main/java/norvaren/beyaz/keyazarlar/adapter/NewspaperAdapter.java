/*
 * Adapts a caller-supplied list of ClassNewspaper entries to rows that each show the entry's
 * newspaper name. A tap sets MainActivity's pro, sort and history visibility flags and swaps the
 * llContainer fragment, passing the tapped name as an argument. The context must be a MainActivity
 * because onClick casts it.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassNewspaper;
import norvaren.beyaz.keyazarlar.fragment.JalrerelNewspaperFragment;

/**
 * Lists newspaper names. Tapping one opens JalrerelNewspaperFragment for that newspaper.
 */
public class NewspaperAdapter extends RecyclerView.Adapter<NewspaperAdapter.ViewHolder> {
    private List<ClassNewspaper> newspapers = new ArrayList<ClassNewspaper>();
    private Context context;
    private LayoutInflater inflater;

    FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    public NewspaperAdapter(Context context, List<ClassNewspaper> newspapers)
    {
        this.context=context;
        inflater = LayoutInflater.from(context);
        // The caller's list replaces the default empty one and is kept by reference, so its later
        // changes show here after a notify; a null list makes getItemCount throw.
        this.newspapers=newspapers;
    }

    @Override
    public int getItemCount() {
        return newspapers.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i)
    {
        logger.log("NewspaperAdapter bind");
        // Only the newspaper name is shown, one per row.
        holder.txtNewspaper.setText(newspapers.get(i).getNewspaper());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.adapter_newspaper,viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtNewspaper)
        TextView txtNewspaper;

        /**
         * Binds txtNewspaper through NewspaperAdapter$ViewHolder_ViewBinding and makes the whole
         * row clickable.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The pro and history entries are made visible and sort hidden before the new fragment
            // is committed.
            MainActivity app=(MainActivity)context;
            app.setProVisible(true);
            app.setSortVisible(false);
            app.setHistoryVisible(true);
            Bundle args = new Bundle();
            // The name is looked up by the row's position at click time and passed under the key
            // "newspaper".
            args.putString("newspaper",newspapers.get(getAdapterPosition()).getNewspaper());
            Fragment fragment = new JalrerelNewspaperFragment();
            fragment.setArguments(args);
            // The fragment goes on the back stack under the tag "jalrerelNewspaperFragment", so
            // Back returns to the newspaper list.
            app.getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, fragment,"jalrerelNewspaperFragment").addToBackStack(null).commit();
        }
    }
}
