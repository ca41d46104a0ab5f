/*
 * Offers the pro purchase: it asks the purchase manager for product prices, shows the pro
 * product's price on the buy button and starts the purchase when the button is pressed.
 * onCreateView marks navigation item 0, hides the sort and history toolbar items and requests
 * prices. The price listener stores the returned map, rewrites the button label and releases the
 * manager. skuDetailsMap and buyButtonText are shared by that listener, updatePriceText and the
 * click handler.
 */
package norvaren.beyaz.keyazarlar.fragment;

import billing.PriceListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main.PurchaseManager;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;

public class ProFragment extends Fragment {

    @BindView(R.id.btn_buyout) Button btn_buyout;

    private Context context;

    private HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();

    /**
     * Last label built from a price, kept so a recreated view shows it at once before new prices
     * arrive; it starts empty.
     */
    private String buyButtonText = "";

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private MainActivity getMainActivity() {
        return (MainActivity) context;
    }

    /**
     * Only the "yaz_kosesi_pro" entry changes the label, and other keys are skipped. Example: a
     * price of "9.99" gives the button string followed by " (9.99)". isAdded guards getString,
     * which needs an attached fragment.
     */
    private void updatePriceText() {
        for(Map.Entry<String, SkuDetails> entry : skuDetailsMap.entrySet()) {
            switch (entry.getKey()) {
                case "yaz_kosesi_pro":
                    if (isAdded()) {
                        buyButtonText = getString(R.string.btn_buyout) + " (" + entry.getValue().getPrice() + ")";
                        btn_buyout.setText(buyButtonText);
                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pro, container, false);
        ButterKnife.bind(this, view);

        crashlytics.log("ProFragment");

        ((MainActivity)context).navAdapter.selectedPosition = 0;
        ((MainActivity)context).navAdapter.notifyDataSetChanged();

        ((MainActivity)context).setProVisible(true);
        ((MainActivity)context).setSortVisible(false);
        ((MainActivity)context).setHistoryVisible(false);

        PurchaseManager.getInstance().with(getMainActivity()).setLoadingMessage("Loading")
                .setOperation(PurchaseManager.Operation.GetPriceProducts)
                .execute(new PriceListener() {

                    @Override
                    public void onPricesLoaded(HashMap<String, SkuDetails> skuDetails) {
                        // Replaces the whole map, so only products in this answer are available to
                        // the buy button.
                        skuDetailsMap = skuDetails;
                        updatePriceText();
                        PurchaseManager.getInstance().release();
                    }
                });

        btn_buyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the details the last price load stored under the pro key.
                PurchaseManager.getInstance().purchase(getMainActivity(), skuDetailsMap.get("yaz_kosesi_pro"));
            }
        });
        btn_buyout.setText(buyButtonText);

        return view;
    }
}
