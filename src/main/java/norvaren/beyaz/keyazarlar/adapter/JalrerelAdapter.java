package norvaren.beyaz.keyazarlar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelApi;
import imaging.ImageTransformation;
import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;
import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.ArticleActivity;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassJalrerel;
import norvaren.beyaz.keyazarlar.service.ServiceSearch;

/**
 * Holds jalrerel rows and banner AdView objects in one Object list. listType ("favorite",
 * "jalrerel_search" or any other) decides how the favourite toggle and the search count line are
 * shown.
 */
public class JalrerelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ArrayList<Object> items = new ArrayList<Object>();
    public Context context;
    private LayoutInflater inflater;
    private String searchWord;
    String listType;
    com.google.firebase.crashlytics.FirebaseCrashlytics crashLogger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

    //constructor
    public JalrerelAdapter(Context context, ArrayList<Object> items, String listType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 for a jalrerel row or 2 for an AdView, so the null
        // branch is not reached.
        switch (viewType) {
            case 1:
                // infalte the item Layout
                View v = inflater.inflate(R.layout.adapter_jalrerel, parent, false);
                return new ViewHolderData(v); // pass the view to View Holder
            case 2:
                // The ad row is only an empty container; the AdView itself is attached in
                // onBindViewHolder.
                View adLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(adLayoutView);
            default:
                return null;
        }
    }

    /**
     * Removes entries whose jalrerel name matches. Every item is cast to ClassJalrerel, so an
     * AdView entry in the list makes the cast throw.
     */
    final void removeJalrerel(String jalrerelName) {
        for (int i = 0; i < items.size(); i++) {
            if (((ClassJalrerel)items.get(i)).getYazarName().equals(jalrerelName)) {
                items.remove(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list
        return items.size();
    }

    // 1: jalrerel row, 2: banner ad
    @Override
    public int getItemViewType(int position) {
        // Any item that is not an AdView is treated as a jalrerel row and is cast to
        // ClassJalrerel when bound or clicked.
        return (items.get(position) instanceof AdView) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)    {
        crashLogger.log("JalrerelAdapter bind");
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 2:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                AdView adView = (AdView) items.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // A recycled container may still hold an earlier ad, so it is emptied before it
                // gets this position's AdView.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                //  A view can have only one parent at a time but we are adding addView to a new viewGroup, before doing that we are removing addView from the parent.
                if (adView.getParent() != null){
                    ViewGroup oldParent = (ViewGroup) adView.getParent();
                    oldParent.removeView(adView);
                }
                adCardView.addView(adView);
                break;
            case 1:
                // Use ViewHolder and the position to access the views in Layout
                // set data to layout's subviews
                ViewHolderData viewHolderData = (ViewHolderData) holder;
                ClassJalrerel jalrerel = (ClassJalrerel)items.get(position);
                String ismi = jalrerel.getYazarName();
                viewHolderData.txtJalrerelName.setText(ismi);
                viewHolderData.txtHeadline.setText(jalrerel.getBaslik());
                viewHolderData.txtNewspaperName.setText(jalrerel.getTrNewspaperName());
                // FavoriteClickListener parses this label back into a number, so this prefix and
                // the one it strips must stay identical.
                viewHolderData.txtFavoriteNumber.setText("Favori: " + Integer.parseInt(jalrerel.getFavoriteNumber()));
                viewHolderData.txtReaded.setText("Okunma: " + Integer.parseInt(jalrerel.getReaded()));
                viewHolderData.txtArticleDate.setText(jalrerel.getDate());
                // odd and even backgrounds
                if (position % 2 == 1) {
                    // Set the background color of alternate items to light green
                    viewHolderData.viewJalrerel.setBackgroundColor(Color.argb(255, 231, 255, 228));
                } else {
                    // Set the background color of alternate items to white
                    viewHolderData.viewJalrerel.setBackgroundColor(Color.WHITE);
                }
                String imgSrc = jalrerel.getImgString();

                // we need to describe http domain
                String imgUrl;
                if (jalrerel.getNewspaper().equals("fanatik")) {
                    imgUrl = "http:"+imgSrc;
                } else {
                    imgUrl = imgSrc;
                }
                // imgUrl includes "\\" need to change it to "/"
                imgUrl = imgUrl.replace("\\","/");
                // For "fanatik", an empty imgSrc becomes "http:", which is not empty, so only
                // other newspapers reach this fallback. The fallback goes through the same
                // transformation as remote images.
                if(imgUrl.equals("")) {
                    Picasso.get().load(R.drawable.gazete).transform(new ImageTransformation()).fit().centerCrop().into(viewHolderData.imgColuminist);
                } else {
                    Picasso.get().load(imgUrl).placeholder(R.drawable.gazete).transform(new ImageTransformation()).fit().centerCrop().into(viewHolderData.imgColuminist);
                }
                // On the favorite list every row is checked without a lookup. Elsewhere the state
                // comes from dataManager's favourites by jalrerel name.
                if (listType.equals("favorite")) {
                    viewHolderData.tBFavorite.setChecked(true);
                } else {
                    // The count line appears only for search results that carry a count.
                    // searchWord must be set with setSearchWord before binding.
                    if (listType.equals("jalrerel_search") && jalrerel.getCountText() != null) {
                        viewHolderData.txtHowManyTimes.setVisibility(View.VISIBLE);
                        String textInfo = "Kelime " + "\"" + searchWord + "\"" + " yazida tam " + "\"" + jalrerel.getCountText() + "\"" + " kere geçmektedir...";
                        viewHolderData.txtHowManyTimes.setText(textInfo);
                    } else {
                        viewHolderData.txtHowManyTimes.setVisibility(View.GONE);
                    }
                    //   is columnsit in favorite list or not?
                    if(((MainActivity) context).dataManager.getFavoriteJalrerelNames().contains(ismi)){
                        viewHolderData.tBFavorite.setChecked(true);
                    }else {
                        viewHolderData.tBFavorite.setChecked(false);
                    }
                }
                // favorite clicked
                viewHolderData.tBFavorite.setOnClickListener(new JalrerelAdapter.FavoriteClickListener(this, viewHolderData, ismi));
            break;
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View adCardView) {
            super(adCardView);
        }
    }

    public class ViewHolderData extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.ismi)
        TextView txtJalrerelName;
        @BindView(R.id.baslik)
        TextView txtHeadline;
        @BindView(R.id.gazete_image)
        AppCompatImageView imgColuminist;
        @BindView(R.id.favorite_article)
        ToggleButton tBFavorite;
        @BindView(R.id.favori_k_y)
        TextView txtFavoriteNumber;
        @BindView(R.id.okunma_k_y)
        TextView txtReaded;
        @BindView(R.id.newspaper_img)
        TextView txtNewspaperName;
        @BindView(R.id.article_date)
        TextView txtArticleDate;
        @BindView(R.id.how_many_times)
        TextView txtHowManyTimes;
        @BindView(R.id.viewJalrerel)
        ConstraintLayout viewJalrerel;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); // bind the views
            // Clearing all three texts leaves the toggle as an icon with no on or off label.
            tBFavorite.setText(null);
            tBFavorite.setTextOn(null);
            tBFavorite.setTextOff(null);
            itemView.setOnClickListener(this); // bind the listener
        }

        public void onClick (View v){
            // get the jalrerel from data array
            ClassJalrerel jalrerel = (ClassJalrerel)items.get(getAdapterPosition());
            // new request if this is a jalrerel search
            if (listType.equals("jalrerel_search")) {
                // For search results, ServiceSearch is started with the clicked jalrerel's name
                // before the article opens.
                Intent serviceIntent = new Intent(context, ServiceSearch.class);
                serviceIntent.putExtra("clickedSearch", jalrerel.getYazarName());
                context.startService(serviceIntent);
            }
            ((MainActivity) context).dataManager.setArticleSource("jalrerel");

            // The same list object, ads included, is stored statically, so later changes to items
            // are also visible through AppUtils.jalrerelList.
            AppUtils.jalrerelList = items;

            // open the article of the clicked jalrerel
            Intent intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("jalrerelClass", jalrerel);
            if (listType.equals("jalrerel_search")) {
                intent.putExtra("searched_text", AppUtils.articleSearchWord);
            }
            context.startActivity(intent);
            // showInterstitial is called only when AppUtils.PRO_PRODUCT_ID is not purchased, and only after the
            // article activity has been started.
            if (!PurchaseManager.getInstance().isPurchased(AppUtils.PRO_PRODUCT_ID)) {
                ((MainActivity) context).showInterstitial();
            }
        }
    }

    /**
     * Toggles a jalrerel's favourite state. dataManager and the on-screen count change at once,
     * and then the new state is sent through JalrerelApi on a separate thread.
     */
    public class FavoriteClickListener implements View.OnClickListener {
        JalrerelAdapter adapter;
        String yazarName;
        ViewHolderData data;

        FavoriteClickListener(JalrerelAdapter adapter, ViewHolderData data, String yazarName) {
            this.adapter = adapter;
            this.data = data;
            this.yazarName = yazarName;
        }

        @Override
        public void onClick(View view) {
            Boolean state = this.data.tBFavorite.isChecked();
            // The count is read back from the label, e.g. "Favori: 12" gives 12. Any other label
            // text makes parseInt throw NumberFormatException.
            int favoriteNumber = Integer.parseInt(this.data.txtFavoriteNumber.getText().toString().replace("Favori: ", ""));
            if (state) {
                // For a jalrerel who is already a favourite, only a message is shown; neither the
                // count nor the API call changes.
                if (((MainActivity) this.adapter.context).dataManager.isFavorite(this.yazarName)) {
                    AppUtils.showToast(adapter.context, "Zaten Favorinizde...");
                } else {
                    ((MainActivity) this.adapter.context).dataManager.addFavorite(this.yazarName);
                    this.data.txtFavoriteNumber.setText("Favori: " + (favoriteNumber + 1));
                    new Thread(new FavoriteClickListener.AddFavoriteTask(this)).start();
                }
            } else {
                ((MainActivity) this.adapter.context).dataManager.removeFavorite(this.yazarName);
                this.data.txtFavoriteNumber.setText("Favori: " + (favoriteNumber - 1));
                // On the favorite list, unchecking also takes the jalrerel's row out of the list
                // at once.
                if (adapter.listType.equals("favorite")) {
                    // need to remove from array
                    adapter.removeJalrerel(this.yazarName);
                    // done removing
                    this.adapter.notifyDataSetChanged();
                }
                // The API call runs on its own thread, and any exception there is only printed.
                new Thread(new FavoriteClickListener.RemoveFavoriteTask(this)).start();
            }
        }

        class AddFavoriteTask implements Runnable {
            FavoriteClickListener listener;
            AddFavoriteTask(FavoriteClickListener favoriteClickListener) {
                this.listener = favoriteClickListener;
            }
            public void run() {
                try {
                    this.listener.adapter.updateFavorite(listener.yazarName,"true");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        class RemoveFavoriteTask implements Runnable {
            FavoriteClickListener listener;
            RemoveFavoriteTask(FavoriteClickListener favoriteClickListener) {
                this.listener = favoriteClickListener;
            }
            public void run() {
                try {
                    this.listener.adapter.updateFavorite(listener.yazarName,"false");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the state as the string "true" or "false". Both callbacks ignore the result, so a
     * failed call does not undo the local count or the dataManager change.
     */
    public void updateFavorite(String yazarIsmi,String durum) {
        ((MainActivity) context).retrofit.create(JalrerelApi.class).changeJalrerelFavoriteState(yazarIsmi,durum).enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // result is ignored
                    }
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // result is ignored
                    }
                }
        );
    }

    public void setSearchWord(String word){
        this.searchWord = word;
    }
}
