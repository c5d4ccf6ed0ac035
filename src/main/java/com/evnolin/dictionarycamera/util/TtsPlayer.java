/*
 * Keeps one app-wide TextToSpeech engine and reads text aloud with it. The engine starts
 * asynchronously, so until onInit reports success, speak() only stores the request, and onInit
 * then replays it.
 */
package com.evnolin.dictionarycamera.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads words aloud through the framework's text-to-speech engine.
 */
public class TtsPlayer implements TextToSpeech.OnInitListener {
    private static TtsPlayer instance;

    private final TextToSpeech textToSpeech;
    private boolean ready = false;
    // what was asked before the engine was ready, spoken once it is
    private String pendingText;
    private Locale pendingLocale;

    private TtsPlayer(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    /**
     * Only the first call's context is used; later calls get the same player whatever context they
     * pass.
     */
    public static synchronized TtsPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new TtsPlayer(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Logger.error("TtsPlayer", "init failed: " + status);
            // On failure ready stays false, so later requests are only stored and never read.
            return;
        }
        ready = true;
        if (pendingText != null) {
            say(pendingText, pendingLocale);
            pendingText = null;
            pendingLocale = null;
        }
    }

    /**
     * @param text   what to read
     * @param locale the app's locale code: "ja", "en" or "zh"
     */
    public void speak(String text, String locale) {
        Locale language = toLocale(locale);
        if (ready) {
            say(text, language);
        } else {
            // A later request made before the engine is ready overwrites this one, so only the
            // last is read.
            pendingText = text;
            pendingLocale = language;
        }
    }

    private void say(String text, Locale language) {
        // The language is set on every call because the one engine serves all locales.
        textToSpeech.setLanguage(language);
        // QUEUE_FLUSH cuts off whatever is still being spoken.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TtsPlayer");
    }

    private static Locale toLocale(String locale) {
        if ("en".equals(locale)) {
            return Locale.US;
        } else if ("zh".equals(locale)) {
            return Locale.CHINA;
        } else {
            // Any other code, null included, gives Japanese.
            return Locale.JAPAN;
        }
    }
}
