/*
 * Thin wrappers that send debug and error lines to Android's Log under the given tag.
 */
package com.evnolin.dictionarycamera.util;

import android.util.Log;

/**
 * Writes the app's log lines.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
