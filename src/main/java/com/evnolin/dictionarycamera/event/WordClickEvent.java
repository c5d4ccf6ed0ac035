package com.evnolin.dictionarycamera.event;

/**
 * Tells that a word of the scan result was chosen, with all the words the scan found.
 */
public class WordClickEvent {
    public final String word;
    public final String[] words;

    public WordClickEvent(String word, String[] words) {
        this.word = word;
        this.words = words;
    }
}
