/*
 * Shows a list of search trends, one TextView per row holding the searched text, its count and a
 * Turkish suffix meaning "times searched". Holders get their TextView through findViewById in
 * onCreateViewHolder rather than through a binding class. The list passed in is kept by reference
 * and read on every count and bind.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.data.model.ClassSearchTrend;

public class SearchTrendAdapter extends RecyclerView.Adapter<SearchTrendAdapter.SearchTrendViewHolder>
{
    private LayoutInflater inflater;
    private ArrayList<ClassSearchTrend> trends;

    FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    public SearchTrendAdapter(Context context, ArrayList<ClassSearchTrend> trends)
    {
        inflater = LayoutInflater.from(context);
        this.trends = trends;
    }

    @Override
    public int getItemCount()
    {
        return trends.size();
    }

    @Override
    public void onBindViewHolder(SearchTrendViewHolder holder, int i)
    {
        // For example, a trend with clicked search "hava" and count 12 shows as "hava 12 kere
        // arandı".
        holder.trendText.setText(trends.get(i).getClickedSearch() + " " + trends.get(i).getCount() + " kere arandı");
        logger.log("SearchTrendAdapter bind");
    }

    @Override
    public SearchTrendViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        View view = inflater.inflate(R.layout.adapter_search_trend,null);
        SearchTrendViewHolder holder = new SearchTrendViewHolder(view);
        // trendText is only assigned here, so onBindViewHolder relies on every holder coming from
        // this method.
        holder.trendText = view.findViewById(R.id.txtTrend);
        return holder;
    }

    public class SearchTrendViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Set by onCreateViewHolder; the holder's constructor leaves it null.
         */
        TextView trendText;

        public SearchTrendViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
