/*
 * Sets up process-wide state before any screen runs. It keeps a static reference to itself, which
 * the API clients' lazy holders read for their base URLs, so it must be set before those clients
 * are first used. It builds and migrates the Orma database that getOrmaDatabase hands out, and
 * registers Remote Config defaults that apply until fetched values arrive. Each launch then makes
 * sure the daily notification alarm exists.
 */
package com.evnolin.dictionarycamera;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.evnolin.dictionarycamera.model.OrmaDatabase;
import com.evnolin.dictionarycamera.other.NotificationIntentService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class DictionaryCameraApplication extends Application {

    private static DictionaryCameraApplication instance;

    private OrmaDatabase ormaDatabase;

    public static DictionaryCameraApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything started later in onCreate can already reach the application
        // through getInstance.
        instance = this;

        ormaDatabase = OrmaDatabase.builder(this).build();
        // Migration runs before anyone can query, so every caller sees the current schema.
        ormaDatabase.migrate();

        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put("mid_ad_rate", 0.2);
        remoteConfigDefaults.put("web_referer", "");
        FirebaseRemoteConfig.getInstance().setDefaults(remoteConfigDefaults);

        schedulePushContents();
    }

    // The daily push contents: NotificationIntentService runs once a day, as a foreground service from Android O on
    private void schedulePushContents() {
        Intent intent = new Intent(this, NotificationIntentService.class);
        PendingIntent pendingIntent;
        // an alarm already set keeps its time: set again on each launch, its first run would move a day ahead each time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_NO_CREATE) != null) return;
            pendingIntent = PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            if (PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_NO_CREATE) != null) return;
            pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The RTC alarm does not wake the device, and the inexact timing lets the system batch it.
        // For example, a first launch at 09:00 gives a first run near 09:00 the next day and then
        // about once a day.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public OrmaDatabase getOrmaDatabase() {
        return ormaDatabase;
    }
}
