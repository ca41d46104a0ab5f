package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;

/**
 * Stand-in for the billing library's price callback: product id to its details.
 */
public interface PriceListener {

    void onPricesLoaded(HashMap<String, SkuDetails> skuDetails);
}
