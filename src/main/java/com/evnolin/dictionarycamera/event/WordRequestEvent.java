package com.evnolin.dictionarycamera.event;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Asks for a word to be looked up: a word alone (the browser searches it),
 * or a history row's word with the views that show it and the locale it was saved with.
 */
public class WordRequestEvent {
    public final WebView webView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final ImageButton imageButton;
    public final String word;
    public final String locale;

    public WordRequestEvent(String word) {
        this(null, null, null, null, word, null);
    }

    public WordRequestEvent(WebView webView, TextView titleView, ProgressBar progressBar,
                            ImageButton imageButton, String word, String locale) {
        this.webView = webView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.imageButton = imageButton;
        this.word = word;
        this.locale = locale;
    }
}
