package com.evnolin.dictionarycamera.util;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.evnolin.dictionarycamera.type.SubscriptionType;

/**
 * The user's purchases: removing the ads, and the subscriptions to push content.
 * Every check asks the billing client; nothing is kept on the device.
 */
public class PurchaseManager {
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";

    private static PurchaseManager instance;

    private final BillingClient billingClient;

    private PurchaseManager() {
        billingClient = BillingClient.getInstance();
    }

    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * @return whether the ads have been bought off
     */
    public boolean isPurchased() {
        return billingClient.isPurchased(PRODUCT_REMOVE_ADS);
    }

    /**
     * @return whether the subscription is held
     */
    public boolean isSubscribed(SubscriptionType subscriptionType) {
        return billingClient.isPurchased(subscriptionType.getProductId());
    }

    /**
     * Starts the purchase that removes the ads.
     */
    public void purchase(Activity activity) {
        int result = billingClient.launchBillingFlow(activity, PRODUCT_REMOVE_ADS);
        Logger.debug("PurchaseManager", "purchase " + PRODUCT_REMOVE_ADS + ": " + result);
    }
}
