/*
 * Keeps small app state in one private SharedPreferences file and answers purchase questions from
 * PurchaseManager. Launch count, daily search allowance and zoom factor are read and written
 * through getPreferences. Each write uses apply, so the in-memory value changes at once and the
 * disk write happens later. The daily allowance counts down from DAILY_SEARCH_LIMIT and is tied to
 * a yyyyMMdd date string, so a stored count holds only for the day it was written. Ad removal and
 * subscriptions are not stored here; each call asks the PurchaseManager singleton.
 */
package com.evnolin.dictionarycamera;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.type.SubscriptionType;
import com.evnolin.dictionarycamera.util.PurchaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * What the app keeps between launches (launch count, today's camera searches, zoom factor),
 * and what the user has bought (ads removed, push subscriptions).
 */
public class AdUtils {
    /**
     * Searches allowed per calendar day; getDailyCount returns this when no count has been stored
     * for today.
     */
    private static final int DAILY_SEARCH_LIMIT = 30;

    private static final String PREFERENCES_NAME = "ad_utils";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_DAILY_COUNT = "daily_count";
    private static final String KEY_DAILY_COUNT_DATE = "daily_count_date";
    private static final String KEY_ZOOM_FACTOR = "zoom_factor";
    private static final String KEY_LAUNCHED_FROM_NOTIFICATION = "launched_from_notification";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static int getLaunchCount(Context context) {
        return getPreferences(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void countLaunch(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Read-modify-write: the stored count plus one. Because apply updates the in-memory value
        // before returning, a second call made right after sees the new count.
        preferences.edit().putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    /**
     * @return the camera searches left today; a new day starts again at DAILY_SEARCH_LIMIT
     */
    public static long getDailyCount(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // A count stored on another day, or none at all, is stale: the allowance resets to the
        // full limit without writing anything.
        if (!today().equals(preferences.getString(KEY_DAILY_COUNT_DATE, ""))) {
            return DAILY_SEARCH_LIMIT;
        }
        return preferences.getLong(KEY_DAILY_COUNT, DAILY_SEARCH_LIMIT);
    }

    /**
     * Counts one camera search off today's searches.
     */
    public static void countDailySearch(Context context) {
        // Example: on a new day getDailyCount gives 30, so 29 is stored with today's date. At 0
        // the max keeps the count at 0 rather than -1. Writing the date on every call is what
        // makes the count valid for today.
        long left = Math.max(0, getDailyCount(context) - 1);
        getPreferences(context).edit()
                .putString(KEY_DAILY_COUNT_DATE, today())
                .putLong(KEY_DAILY_COUNT, left)
                .apply();
    }

    private static String today() {
        // Formatted in the device's default time zone, so the day rolls over at local midnight;
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int getZoomFactor(Context context) {
        return getPreferences(context).getInt(KEY_ZOOM_FACTOR, 1);
    }

    public static void saveZoomFactor(Context context, int zoomFactor) {
        getPreferences(context).edit().putInt(KEY_ZOOM_FACTOR, zoomFactor).apply();
    }

    /**
     * @return whether the ads have been bought off
     */
    public static boolean isAdRemoved(Context context) {
        return PurchaseManager.getInstance().isPurchased();
    }

    /**
     * @return each held subscription with the push types it gives; empty when none is held
     */
    public static HashMap<SubscriptionType, HashSet<PushType>> getSubscriptionPushTypes(Context context) {
        HashMap<SubscriptionType, HashSet<PushType>> map = new HashMap<>();
        // Checks every SubscriptionType in declaration order and puts only the held ones in the
        // map, so an empty map means no subscription.
        for (SubscriptionType subscriptionType : SubscriptionType.values()) {
            if (PurchaseManager.getInstance().isSubscribed(subscriptionType)) {
                map.put(subscriptionType, subscriptionType.getPushTypes());
            }
        }
        return map;
    }

    public static void setLaunchedFromNotification(Context context, boolean launched) {
        getPreferences(context).edit().putBoolean(KEY_LAUNCHED_FROM_NOTIFICATION, launched).apply();
    }
}
