/*
 * Plain data holder for a word entry with public fields; the constructors fill some fields and
 * leave the rest at Java defaults.
 */
package com.evnolin.dictionarycamera.model;

public class Word {

    public int dictionaryType;

    public long wordId;

    public String title;

    public long createdTimeMillis;

    public String locale;

    public long id;

    public Word(){}

    public Word(int dictionaryType, long wordId, String title, final long createdTimeMillis, final String locale) {
        this.dictionaryType = dictionaryType;
        this.wordId = wordId;
        this.title = title;
        this.createdTimeMillis = createdTimeMillis;
        this.locale = locale;
    }

    /**
     * Leaves createdTimeMillis at 0 and locale at null; neither constructor sets id.
     */
    public Word(int dictionaryType, long wordId, String title) {
        this.dictionaryType = dictionaryType;
        this.wordId = wordId;
        this.title = title;
    }
}
