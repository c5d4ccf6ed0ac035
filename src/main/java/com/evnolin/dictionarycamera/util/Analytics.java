package com.evnolin.dictionarycamera.util;

/**
 * Records the app's analytics events. No analytics service is named, so they go to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * @param value the event's value
     * @param name  the event's name
     */
    public static void logEvent(String value, String name) {
        Logger.debug(TAG, name + ": " + value);
    }

    /**
     * @param word the searched word
     * @param page the page it was searched on
     */
    public static void logSearch(String word, String page) {
        Logger.debug(TAG, "search " + page + ": " + word);
    }
}
