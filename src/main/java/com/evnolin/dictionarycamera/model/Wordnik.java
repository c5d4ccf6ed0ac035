package com.evnolin.dictionarycamera.model;

import java.util.List;

/**
 * The english dictionary answer: a search lists results by word; an entry adds their lexical entries.
 */
public class Wordnik {

    public List<Result> results;

    public static class Result {
        public String word;
        public List<LexicalEntry> lexicalEntries;
    }

    public static class LexicalEntry {
        public String lexicalCategory;
        public List<Entry> entries;
    }

    public static class Entry {
        public List<String> definitions;
        public List<String> examples;
    }
}
