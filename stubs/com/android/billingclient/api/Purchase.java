package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing purchase: the stand-in billing makes one only when a test sets it.
 */
public class Purchase {
}
