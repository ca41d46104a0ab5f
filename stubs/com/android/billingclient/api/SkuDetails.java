package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing product's details: only its shown price.
 */
public class SkuDetails {

    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
