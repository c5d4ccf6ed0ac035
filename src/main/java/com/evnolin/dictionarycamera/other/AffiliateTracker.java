/*
 * Opens a URL in whatever app handles ACTION_VIEW, and logs the failure instead of crashing when
 * no app can.
 */
package com.evnolin.dictionarycamera.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evnolin.dictionarycamera.util.Logger;

/**
 * Opens affiliate links outside the app.
 */
public class AffiliateTracker {

    public static void open(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("AffiliateTracker", url + ": " + e.toString());
        }
    }
}
