package com.evnolin.dictionarycamera.type;

/**
 * The app's pages, named in the analytics records.
 */
public enum PageType {
    DICTIONARY,
    HISTORY,
    SPECIAL
}
