package norvaren.beyaz.keyazarlar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.ArticleActivity;
import norvaren.beyaz.keyazarlar.activity.HistoryArticleActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassHistoricalJalrerel;

/**
 * Lists ClassHistoricalJalrerel entries by title, newspaper and date. Tapping a row opens the
 * entry in ArticleActivity.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder>  {

    private Context context;
    private LayoutInflater inflater;
    private List<ClassHistoricalJalrerel> columnists= new ArrayList<>();
    com.google.firebase.crashlytics.FirebaseCrashlytics crashLogger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

    // constructor
    public HistoryAdapter(Context context, List<ClassHistoricalJalrerel> columnists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list object is kept as is, so changes the caller makes appear after a
        // notify call.
        this.columnists = columnists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = inflater.inflate(R.layout.adapter_history_jalrerel, parent, false);
        return new ViewHolder(v); // pass the view to View Holder
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list
        return columnists.size();
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        crashLogger.log("HistoryAdapter bind");
        // Use ViewHolder and the position to access the views in Layout
        // set data to layout's subviews
        ClassHistoricalJalrerel obj = columnists.get(position);
        holder.title.setText(obj.getTitle());
        holder.newspaper.setText(obj.getNewspaper());
        holder.date.setText(obj.getDate());
        // odd and even backgrounds
        if (position%2 == 1) {
            // Set the background color of alternate items to light green
            holder.itemView.setBackgroundColor(Color.argb(255,231,255,228));
        } else
        {
            // Set the background color of alternate items to white
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.newspaper)
        TextView newspaper;
        @BindView(R.id.date)
        TextView date;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); // bind the views
            itemView.setOnClickListener(this); // bind the listener
        }
        @Override
        public void onClick (View v){
            // A tap while the list is relaid out has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(context, ArticleActivity.class);
            // If an ArticleActivity is already in the task, the activities above it are closed
            // instead of a second one being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("history", columnists.get(getAdapterPosition()));
            // The context must be a HistoryArticleActivity, or the cast throws. The image URL
            // comes from that activity, not from the row's item.
            intent.putExtra("imgUrl", ((HistoryArticleActivity)context).getImageUrl());
            intent.putExtra("byWhere", "history");
            context.startActivity(intent);
        }
    }
}
