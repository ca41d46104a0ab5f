package yazilim.hilal.yesil.inn_app_purchase_by_yesil_hilal_yazilim.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import billing.PriceListener;
import purchase.PurchaseListener;

/**
 * Stand-in for the in-app purchase library: it answers unpaid. A price is given for each product id
 * set; purchase buys nothing; only a test's setPurchased call makes a product purchased. Results
 * come on the main thread unless release() has ended the connection first.
 */
public class PurchaseManager {

    public enum Operation {
        GetPriceProducts,
        CheckProductStatus
    }

    private static final PurchaseManager instance = new PurchaseManager();

    /** The price the stand-in shows for every product. */
    private static final String PRICE = "9,99 TL";

    private final HashMap<String, Purchase> purchases = new HashMap<>();
    private List<String> productIds = new ArrayList<>();
    private boolean connected;

    public static PurchaseManager getInstance() {
        return instance;
    }

    public PurchaseManager init(Context context) {
        return this;
    }

    public PurchaseManager with(Activity activity) {
        return this;
    }

    public PurchaseManager setLoadingMessage(String message) {
        return this;
    }

    public PurchaseManager setProductIds(List<String> productIds) {
        this.productIds = productIds;
        return this;
    }

    public PurchaseManager setOperation(Operation operation) {
        return this;
    }

    public void execute(final PriceListener listener) {
        final HashMap<String, SkuDetails> prices = new HashMap<>();
        for (String productId : productIds)
            prices.put(productId, new SkuDetails(PRICE));
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onPricesLoaded(prices);
            }
        });
    }

    public void execute(final PurchaseListener listener) {
        final HashMap<String, Purchase> result = new HashMap<>(purchases);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesResult(result);
            }
        });
    }

    private void deliver(final Runnable result) {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected)
                    result.run();
            }
        });
    }

    public void release() {
        connected = false;
    }

    public void purchase(Activity activity, SkuDetails skuDetails) {
    }

    public boolean isPurchased(String productId) {
        return purchases.containsKey(productId);
    }

    /** Test hook: marks productId purchased or not. Nothing in the app calls it. */
    public void setPurchased(String productId, boolean purchased) {
        if (purchased)
            purchases.put(productId, new Purchase());
        else
            purchases.remove(productId);
    }
}
