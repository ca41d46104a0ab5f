/*
 * Shows bookmarked ClassJalrerel items in a RecyclerView and lets each row be deleted or opened.
 * The adapter keeps the caller's own list object. The delete button removes the bookmark from
 * MainActivity's dataManager by headline, takes the entry out of that shared list, shows the
 * caller's empty view when nothing is left and then redraws every row. A tap elsewhere on a row
 * starts ArticleActivity with that row's item.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import imaging.ImageTransformation;

import java.util.List;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.ArticleActivity;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder>  {

    List<ClassJalrerel> columnists;
    private Context context;
    private LayoutInflater inflater;
    private TextView emptyView;
    private Boolean[] checkedStates;
    com.google.firebase.crashlytics.FirebaseCrashlytics crashLogger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

    // constructor
    public BookmarkAdapter(Context context, List<ClassJalrerel> columnists, TextView emptyView) {
        this.emptyView = emptyView;
        this.context = context;
        // Stored by reference, not copied, so removals in the delete listener also change the
        // caller's list.
        this.columnists = columnists;
        inflater = LayoutInflater.from(context);
        // Sized once from the list at construction, with one slot per initial item.
        checkedStates = new Boolean[columnists.size()];
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = inflater.inflate(R.layout.adapter_bookmark_jalrerel, parent, false);
        return new ViewHolder(v); // pass the view to View Holder
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list
        return columnists.size();
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Adds a breadcrumb to the Crashlytics log, so a crash report shows that a bookmark row
        // was being bound.
        crashLogger.log("BookmarkAdapter bind");
        // Use ViewHolder and the position to access the views in Layout
        // set data to layout's subviews
        holder.txtJalrerelName.setText(columnists.get(position).getYazarName());
        holder.txtHeadline.setText(columnists.get(position).getBaslik());
        holder.txtDate.setText(columnists.get(position).getDate());
        String imgSrc = columnists.get(position).getImgString();
        // An empty image string skips Picasso and sets the gazete drawable directly; otherwise
        // gazete is only the placeholder while the URL loads.
        if(imgSrc.equals("")) {
            holder.imgColuminist.setImageResource(R.drawable.gazete);
        } else {
            Picasso.get().load(imgSrc).placeholder(R.drawable.gazete).transform(new ImageTransformation()).fit().centerCrop().into(holder.imgColuminist);
        }
        // Reset to transparent first because holders are reused; without it, a holder that once
        // showed an odd row would keep green on an even row. For example, position 3 gives 3 % 2
        // == 1 and turns green, while position 4 stays transparent.
        holder.viewJalrerel.setBackgroundColor(Color.TRANSPARENT);
        if (position % 2 == 1) {
            holder.viewJalrerel.setBackgroundColor(Color.argb(255, 231, 255, 228));
        }
        checkedStates[position] = false;
        holder.txtNewspaperName.setText(columnists.get(position).getNewspaper());

        // delete bookmark on click
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).dataManager.removeBookmark(columnists.get(position).getBaslik());
                columnists.remove(position);
                // Only this listener shows emptyView; nothing in the adapter hides it again.
                if (columnists.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Redraws all rows rather than only the removed one, which rebinds the remaining
                // rows so their listeners capture the shifted positions.
                notifyDataSetChanged();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ismi)
        TextView txtJalrerelName;
        @BindView(R.id.gazete_image)
        AppCompatImageView imgColuminist;
        @BindView(R.id.baslik)
        TextView txtHeadline;
        @BindView(R.id.imgBookmark)
        AppCompatImageView btnDelete;
        @BindView(R.id.newspaper_img)
        TextView txtNewspaperName;
        @BindView(R.id.article_date)
        TextView txtDate;
        @BindView(R.id.viewJalrerel)
        ConstraintLayout viewJalrerel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through BookmarkAdapter$ViewHolder_ViewBinding, which
            // throws if a view is missing.
            ButterKnife.bind(this, itemView); // bind the views
            itemView.setOnClickListener(this); // bind the listener
        }

        @Override
        public void onClick (View view){
            // The "Bookmark" value tells ArticleActivity where the article was opened from.
            // ClassJalrerel must be Parcelable or Serializable for this putExtra overload.
            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("byWhere", "Bookmark");
            // getAdapterPosition gives the holder's current place, so the item matches the list as
            // it is after any removals.
            intent.putExtra("jalrerelClass", columnists.get(getAdapterPosition()));
            context.startActivity(intent);
        }
    }
}
