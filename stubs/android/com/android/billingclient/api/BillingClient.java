// Stand-in for in-app billing (the first commit names no billing library; Google Play Billing is not
// served here). There is no store: nothing is ever bought through it, so every product answers unpaid.
// Only a test's own call to setPurchasedForTest records a purchase, and it lives in memory only.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private static BillingClient instance;
    private static final Set<String> purchasedProductIds = new HashSet<>();

    public static synchronized BillingClient getInstance() {
        if (instance == null) {
            instance = new BillingClient();
        }
        return instance;
    }

    /**
     * @return whether the product (a one-time purchase or a subscription) is held
     */
    public boolean isPurchased(String productId) {
        synchronized (purchasedProductIds) {
            return purchasedProductIds.contains(productId);
        }
    }

    /**
     * Would show the store's purchase screen; with no store the user pays nothing.
     *
     * @return USER_CANCELED
     */
    public int launchBillingFlow(Activity activity, String productId) {
        return USER_CANCELED;
    }

    /**
     * For tests only: records (or drops) a purchase as the store would after payment.
     */
    public static void setPurchasedForTest(String productId, boolean purchased) {
        synchronized (purchasedProductIds) {
            if (purchased) {
                purchasedProductIds.add(productId);
            } else {
                purchasedProductIds.remove(productId);
            }
        }
    }

    /**
     * For tests only: drops every recorded purchase.
     */
    public static void clearPurchasesForTest() {
        synchronized (purchasedProductIds) {
            purchasedProductIds.clear();
        }
    }
}
