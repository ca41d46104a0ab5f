/*
 * Hosts the main screen, which has a navigation drawer with a NavAdapter list, a custom action bar
 * with nav, sort, pro and history buttons, and a fragment container, llContainer, whose first
 * screen is picked from the launch intent's extras. Sort and history taps go to a static
 * ActionListener that other code installs through setActionListener. The pro button and back
 * navigation decide which action bar buttons are shown. showInterstitial loads an ad only when
 * shouldShowAd finds the pro product unpurchased and AppUtils.interstitialPending set. onCreate
 * registers actionEvents and starts a PurchaseManager check, and onDestroy undoes both.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

import app.jalrerel.AppUtils;
import app.jalrerel.JalrerelDatabaseHelper;
import app.jalrerel.RetrofitClientFactory;

import event.ActionEvents;
import event.ActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import purchase.PurchaseListener;

import registry.ListenerRegistry;

import retrofit2.Retrofit;

import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.adapter.NavAdapter;
import norvaren.beyaz.keyazarlar.fragment.JalrerelNewspaperFragment;
import norvaren.beyaz.keyazarlar.fragment.FromDeveloperMsgFragment;
import norvaren.beyaz.keyazarlar.fragment.MailFragment;
import norvaren.beyaz.keyazarlar.fragment.PeriodFragment;
import norvaren.beyaz.keyazarlar.fragment.ProFragment;

public class MainActivity extends AppCompatActivity {


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;
    @BindView(R.id.navRecyler)
    RecyclerView navRecyler;

    AppCompatImageView navImage,logoImage,sortImage,proImage,historyImage;
    TextView appNameText;

    private Animation logoAnimation;

    ActionBarDrawerToggle drawerToggle;
    public NavAdapter navAdapter;
    private LinearLayoutManager navLayoutManager;
    public JalrerelDatabaseHelper dataManager;
    public Retrofit retrofit;

    /**
     * Static, so it keeps the last loaded interstitial across MainActivity instances; it is set
     * only in showInterstitial's load callback.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Rebuilt in each onCreate to hold the single pro product id, then passed to PurchaseManager
     * for the status check.
     */
    public static List<String> productIds;
    /**
     * Shared by all instances. The sort and history clicks call it without a null check, so
     * setActionListener must have been called before either button is tapped.
     */
    private static ActionListener actionListener;
    private ActionEvents actionEvents;

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Replaces the listener for every MainActivity instance at once.
     */
    public static void setActionListener(ActionListener actionListener) {
        MainActivity.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        crashlytics.log("MainActivity");

        // A new list is made on each onCreate, so the static field never holds more than the one
        // pro id added here.
        productIds = new ArrayList<String>();
        productIds.add(AppUtils.PRO_PRODUCT_ID);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                String token = task.getResult();

            }
        });
        
        // shouldShowAd asks PurchaseManager whether the pro product is purchased. The connection
        // opened here is closed in onDestroy.
        PurchaseManager.getInstance().with(this).setProductIds(productIds).setOperation(PurchaseManager.Operation.CheckProductStatus).execute(new PurchaseListener() {
            @Override
            public void onPurchasesResult(HashMap<String, Purchase> list_this_items) {
            }
        });
        // The registration is paired with the unregister in onDestroy, which uses the same
        // actionEvents object.
        actionEvents=new ActionEvents();
        ListenerRegistry.getInstance().register(actionEvents);


        dataManager=new JalrerelDatabaseHelper(this);


        // Binding needs activity_main to be set above, because the bound drawer, navigation panel
        // and list come from that layout.
        ButterKnife.bind(this);


        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
        View layout= LayoutInflater.from(this).inflate(R.layout.action_bar_main,null);

        // getSupportActionBar() returns null when the theme has no action bar, so this screen
        // needs a theme that provides one.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(layout);
        // #e7ffe4 is red 0xe7 = 231, green 0xff = 255 and blue 0xe4 = 228, the same color that is
        // set on the navigation list as Color.argb(255, 231, 255, 228).
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e7ffe4")));


        navImage=layout.findViewById(R.id.imgNav);
        logoImage=layout.findViewById(R.id.icon_logo);
        sortImage=layout.findViewById(R.id.imgSort);
        proImage=layout.findViewById(R.id.imgPro);
        historyImage=layout.findViewById(R.id.imgHistory);
        appNameText=layout.findViewById(R.id.txtApp);

        new JalrerelDatabaseHelper(this);
        MobileAds.initialize(this);

        retrofit = new RetrofitClientFactory().createClient(this);


        // Calling syncState after the toggle is registered as the drawer listener sets the
        // indicator to match whether the drawer is currently open.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
        };
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navRecyler.setHasFixedSize(true);
        navLayoutManager = new LinearLayoutManager(this);
        navRecyler.setLayoutManager(navLayoutManager);

        navAdapter = new NavAdapter(this,1);
        navRecyler.setAdapter(navAdapter);

        navRecyler.setBackgroundColor(Color.argb(255, 231, 255, 228));


        // One Animation instance drives both the logo and the app name, so the two views blink in
        // step.
        logoAnimation= AnimationUtils.loadAnimation(this,R.anim.action_logo_blink);
        logoImage.startAnimation(logoAnimation);
        appNameText.startAnimation(logoAnimation);

        navImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nav button toggles the drawer: it opens the drawer when it is closed and
                // closes it when it is open.
                if(!drawerLayout.isDrawerOpen(llNavigation))
                    drawerLayout.openDrawer(llNavigation);
                else
                    drawerLayout.closeDrawer(llNavigation);
            }
        });

        sortImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onSortClick();
            }
        });

        proImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the pro button stays shown. ProFragment goes on the back stack, so back
                // pops it, and onBackPressed then resets the buttons for the screen that returns.
                setProVisible(true);
                setSortVisible(false);
                setHistoryVisible(false);
                ProFragment proFragment=new ProFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.llContainer,proFragment,"proFragment").addToBackStack(null).commit();
            }
        });

        historyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onHistoryClick();
            }
        });



        // Opens the screen requested by the launch intent's extras
        if(getIntent().getExtras()!=null){
            // These casts mean each extra must be a String, or a ClassCastException is thrown
            // here.
            String email= (String) getIntent().getExtras().get("email");
            String fromDeveloperMsg= (String) getIntent().getExtras().get("fromDeveloperMsg");



            // email takes precedence: when it is present, fromDeveloperMsg is never checked, and
            // any value other than "email" adds no fragment. For example, extras holding email "x"
            // leave the container empty, while extras with neither key open PeriodFragment.
            if(email!=null){
                if(email.equals("email")){
                    MailFragment mailFragment=new MailFragment();
                    // Added to the back stack, so back pops this transaction and undoes the
                    // replace.
                    getSupportFragmentManager().beginTransaction().replace(R.id.llContainer,mailFragment,"email").addToBackStack(null).commit();
                }
            }else{
                if(fromDeveloperMsg!=null){
                    if(fromDeveloperMsg.equals("fromDeveloperMsg")){
                        String msg= (String) getIntent().getExtras().get("msg");
                        FromDeveloperMsgFragment fromDeveloperMsgFragment=new FromDeveloperMsgFragment();
                        Bundle bundle=new Bundle();
                        // A missing msg becomes an empty string, so the fragment always finds a
                        // "msg" argument.
                        if(msg!=null)
                            bundle.putString("msg",msg);
                        else
                            bundle.putString("msg","");
                        fromDeveloperMsgFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.llContainer,fromDeveloperMsgFragment,"msg").addToBackStack(null).commit();
                    }

                }else {
                    PeriodFragment periodFragment=new PeriodFragment();
                    // Committed without addToBackStack, so popping the back stack does not remove
                    // it; onBackPressed looks it up by the "periodFragment" tag.
                    getSupportFragmentManager().beginTransaction().replace(R.id.llContainer,periodFragment,"periodFragment").commit();
                }
            }

        }else {
            PeriodFragment periodFragment=new PeriodFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.llContainer,periodFragment,"periodFragment").commit();
        }

    }

    public void closeNavigation(){
        drawerLayout.closeDrawer(llNavigation);
    }

    /**
     * Loads a fresh ad only when shouldShowAd is true. On load it stores and shows the ad, clears
     * AppUtils.interstitialPending so that shouldShowAd turns false, and runs AppUtils.onAdClosed
     * right after show() returns. A failed load leaves the flag set, so the next call tries again.
     */
    public void showInterstitial(){
        if (shouldShowAd()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, this.getString(R.string.yk_interstial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd=ad;
                    interstitialAd.show(MainActivity.this);
                    AppUtils.interstitialPending = false;
                    AppUtils.onAdClosed.run();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }
            });
        }
    }

    /**
     * True only when the pro product is not purchased and an interstitial is pending. For example,
     * a user who bought pro gets false whatever the flag holds.
     */
    public boolean shouldShowAd(){
        return !PurchaseManager.getInstance().isPurchased(AppUtils.PRO_PRODUCT_ID) && AppUtils.interstitialPending;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PurchaseManager is shared through getInstance(), so this release affects every user of
        // that instance.
        PurchaseManager.getInstance().release();
        ListenerRegistry.getInstance().unregister(actionEvents);
    }

    /**
     * The Boolean is unboxed by the if, so passing null throws a NullPointerException. GONE also
     * removes the button's space from the action bar layout, and the other buttons shift to fill
     * it.
     */
    public void setProVisible(Boolean visible){
        if(visible)
            proImage.setVisibility(View.VISIBLE);
        else
            proImage.setVisibility(View.GONE);
    }

    public void setSortVisible(Boolean visible){
        if(visible)
            sortImage.setVisibility(View.VISIBLE);
        else
            sortImage.setVisibility(View.GONE);
    }

    public void setHistoryVisible(Boolean visible){
        if(visible)
            historyImage.setVisibility(View.VISIBLE);
        else
            historyImage.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer; any other item
        // falls through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the buttons below match the screen after the back step. The period
        // screen shows all three, the jalrerel newspaper screen hides sort, and any other screen
        // shows only pro.
        super.onBackPressed();

        // findFragmentByTag returns null when no fragment has that tag, hence the null checks
        // before isVisible.
        PeriodFragment periodFragment=(PeriodFragment) getSupportFragmentManager().findFragmentByTag("periodFragment");
        JalrerelNewspaperFragment newspaperFragment=(JalrerelNewspaperFragment) getSupportFragmentManager().findFragmentByTag("jalrerelNewspaperFragment");

        if(periodFragment != null && periodFragment.isVisible()) {
            setProVisible(true);
            setSortVisible(true);
            setHistoryVisible(true);
        }else if(newspaperFragment != null && newspaperFragment.isVisible()){
            setProVisible(true);
            setSortVisible(false);
            setHistoryVisible(true);
        }else{
            setProVisible(true);
            setSortVisible(false);
            setHistoryVisible(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
