package purchase;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;

/**
 * Stand-in for the billing library's purchases callback: product id to its purchase.
 */
public interface PurchaseListener {

    void onPurchasesResult(HashMap<String, Purchase> purchases);
}
