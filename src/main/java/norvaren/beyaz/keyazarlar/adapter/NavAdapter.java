/*
 * Builds a fixed nine-row navigation menu, each row a title and an icon, and shows it in a
 * RecyclerView. The row whose index equals selectedPosition is painted white and the rest light
 * green. A tap switches on the row's adapter position. Most rows replace the fragment in
 * MainActivity's llContainer and push it on the back stack; row 3 opens another app or its store
 * page, and row 8 sends mail. After any tap every row is redrawn and the drawer is closed, and the
 * context must be a MainActivity because onClick casts it.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.jalrerel.AppUtils;

import java.util.ArrayList;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.data.model.ClassNav;
import norvaren.beyaz.keyazarlar.fragment.BookmarkFragment;
import norvaren.beyaz.keyazarlar.fragment.FavoriteFragment;
import norvaren.beyaz.keyazarlar.fragment.HeadlineFragment;
import norvaren.beyaz.keyazarlar.fragment.NewspaperFragment;
import norvaren.beyaz.keyazarlar.fragment.PeriodFragment;
import norvaren.beyaz.keyazarlar.fragment.ProFragment;
import norvaren.beyaz.keyazarlar.fragment.SearchFragment;

public class NavAdapter extends RecyclerView.Adapter
 <NavAdapter.ViewHolder>
{
    /**
     * Menu rows in display order; a row's index here is both its RecyclerView position and its
     * case number in onClick.
     */
    private ArrayList<ClassNav> items = new ArrayList<ClassNav>();
    /**
     * Index of the highlighted row; the constructor always overwrites this default.
     */
    public int selectedPosition=1;
    private LayoutInflater inflater;

    /**
     * Crashlytics breadcrumb logger, written to on every bind.
     */
    FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    /**
     * Used for inflating, package lookups and starting activities; onClick casts it to
     * MainActivity.
     */
    public Context context;

    public NavAdapter(Context context, int selectedPosition)
    {
        this.selectedPosition=selectedPosition;
        this.context=context;
        inflater = LayoutInflater.from(context);


        // The add order sets each row's index, and the case numbers in onClick depend on it.
        // Reordering these blocks means renumbering the cases.
        ClassNav classNav0 = new ClassNav();

        classNav0.rowTitle = "Reklamları Kaldır";
        classNav0.imgDrawable = R.drawable.no_ads;

        items.add(classNav0);

        ClassNav classNav1 = new ClassNav();

        classNav1.rowTitle = "Ana Sayfa";
        classNav1.imgDrawable = R.drawable.national;

        items.add(classNav1);


        ClassNav classNav2 = new ClassNav();

        classNav2.rowTitle = "Gazete Köşe Yazarları";
        classNav2.imgDrawable = R.drawable.jalrerel;

        items.add(classNav2);


        ClassNav classNav3 = new ClassNav();

        // This title holds HTML font tags, so onBindViewHolder renders it through Html.fromHtml
        // with two colours instead of as plain text.
        classNav3.rowTitle = "<font color=#cc0029>Reklam</font> <font color=#262626>Gazete Sayfaları </br>(Aç - İndir)</font></br>";
        classNav3.imgDrawable = R.drawable.country;

        items.add(classNav3);


        ClassNav classNav4 = new ClassNav();

        classNav4.rowTitle = "Gözdeler";
        classNav4.imgDrawable = R.drawable.c_favorite;

        items.add(classNav4);



        ClassNav classNav5 = new ClassNav();

        classNav5.rowTitle = "Arama";
        classNav5.imgDrawable = R.drawable.search_engine;

        items.add(classNav5);

        ClassNav classNav6 = new ClassNav();

        classNav6.rowTitle = "Yer İmleri";
        classNav6.imgDrawable = R.drawable.add_bookmark;

        items.add(classNav6);

        ClassNav classNav7 = new ClassNav();

        classNav7.rowTitle = "Manşetler";
        classNav7.imgDrawable = R.drawable.headline;

        items.add(classNav7);



        ClassNav classNav8 = new ClassNav();

        classNav8.rowTitle = "Destek";
        classNav8.imgDrawable = R.drawable.mail;

        items.add(classNav8);

    }

    /**
     * getPackageInfo throws NameNotFoundException when no package by that name is installed, so
     * reaching the next line means it is present.
     */
    private boolean isNewspapersAppInstalled() {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo("y.h.y.newspapers", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        logger.log("NavAdapter bind");
        ClassNav currentMenu = items.get(i);
        holder.rowImage.setImageResource(currentMenu.imgDrawable);
        // Html.fromHtml turns tags such as the font colours of row 3 into styled text; titles
        // without tags show unchanged.
        holder.rowTitle.setText(Html.fromHtml(currentMenu.rowTitle));
        // For example, with selectedPosition 1 the "Ana Sayfa" row is white and the other eight
        // rows get argb(255, 231, 255, 228).
        if(this.selectedPosition==i)
        {
            holder.root.setBackgroundColor(Color.WHITE);
        }
        else
        {
            holder.root.setBackgroundColor(Color.argb(255, 231, 255, 228));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving it to RecyclerView to attach the row.
        View view = inflater.inflate(R.layout.adapter_nav,viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
     implements View.OnClickListener
    {
        @BindView(R.id.rowImage)
        AppCompatImageView rowImage;

        @BindView(R.id.rowTitle)
        TextView rowTitle;

        @BindView(R.id.root)
        ConstraintLayout root;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Fills rowImage, rowTitle and root through NavAdapter$ViewHolder_ViewBinding; they
            // must be set before any bind.
            ButterKnife.bind(this, itemView);

            // The whole row is the click target, and this holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The position is read at click time, so it follows the current layout;
            // RecyclerView.NO_POSITION (-1) matches no case and only triggers the redraw and close
            // below.
            switch (getAdapterPosition())
            {
                case 0: //reklam
                    // Each fragment case replaces whatever is in llContainer under its own tag and
                    // adds the change to the back stack, so Back returns to the previous screen.
                    ProFragment proFragment = new ProFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, proFragment,"proFragment").addToBackStack(null).commit();
                    break;
                case 1: //ulusal
                    PeriodFragment periodFragment = new PeriodFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, periodFragment,"periodFragment").addToBackStack(null).commit();
                    break;
                case 2: //jalrerel
                    NewspaperFragment newspaperFragment = new NewspaperFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, newspaperFragment,"newspaperFragment").addToBackStack(null).commit();
                    break;
                case 3: //reklam
                    if(isNewspapersAppInstalled())
                    {
                        // The package's launcher intent opens the installed app directly.
                        Intent i = context.getPackageManager().getLaunchIntentForPackage("y.h.y.newspapers");
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        context.startActivity(i);
                    }
                    else
                    {
                        try
                        {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            // The market: scheme is served by the store app; if no activity
                            // handles it, startActivity throws ActivityNotFoundException and the
                            // catch below shows a toast saying Play Store is not installed.
                            goToMarket.setData(Uri.parse("market://details?id=y.h.y.newspapers"));
                            context.startActivity(goToMarket);
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            AppUtils.showToast(context,"Play Store Cihazınızda yüklü değil");
                        }

                    }
                    break;
                case 4: //favorite
                    FavoriteFragment favoriteFragment = new FavoriteFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, favoriteFragment,"favoriteFragment").addToBackStack(null).commit();
                    break;
                case 5: //search
                    SearchFragment searchFragment = new SearchFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, searchFragment,"searchFragment").addToBackStack(null).commit();
                    break;
                case 6: //bookmark
                    BookmarkFragment bookmarkFragment = new BookmarkFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, bookmarkFragment,"bookmarkFragment").addToBackStack(null).commit();
                    break;
                case 7: //headline
                    HeadlineFragment headlineFragment = new HeadlineFragment();
                    ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.llContainer, headlineFragment,"headlineFragment").addToBackStack(null).commit();
                    break;
                case 8: //support
                    AppUtils.sendMail(context);
                    break;
            }
            // Rebinds every row so the background colours are re-applied from selectedPosition,
            // then MainActivity closes the navigation drawer.
            notifyDataSetChanged();

            ((MainActivity)context).closeNavigation();
        }
    }
}
