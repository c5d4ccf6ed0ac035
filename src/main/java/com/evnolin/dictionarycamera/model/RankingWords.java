package com.evnolin.dictionarycamera.model;

/**
 * One ranking of searched words; value holds the JSON text of a list of RankingWord.
 */
public class RankingWords {

    public int searchType;

    public String locale;

    public String value;

    public static class RankingWord {
        public String value;
        public int count;
    }

    @Override
    public String toString() {
        return "RankingWords{" + searchType + "," + locale + "," + value + "}";
    }
}
