package com.evnolin.dictionarycamera.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The MediaWiki api.php query answer: the pages of a revisions query (keyed by page id),
 * or the titles of a prefix search.
 */
public class Wiki {

    public Query query;

    public static class Query {
        public JsonObject pages;
        public List<Search> prefixsearch;

        public static class Search {
            public long pageid;
            public String title;
        }
    }
}
