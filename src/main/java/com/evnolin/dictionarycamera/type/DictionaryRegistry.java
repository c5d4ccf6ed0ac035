package com.evnolin.dictionarycamera.type;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The dictionaries a looked-up word comes from (its ordinal is stored as Word.dictionaryType).
 * The Japanese dictionary site's dictionaries know their entry pages: getDocId(wordId) is the page
 * GenericDictionaryClient.fetchEntry loads, and fromUrl finds the dictionary back from that page's
 * path (COUNTRY_LANGUAGE: jn/ID/meaning/m0u/) or query (ENGLISH: dic=ej&id=ID).
 */
public enum DictionaryRegistry {
    /**
     * Ordinals are stored as Word.dictionaryType, so entries must keep their order and new ones go
     * at the end.
     */
    WORDNIK(DictionaryType.COUNTRY_LANGUAGE, null, null),
    JISHO(DictionaryType.ENGLISH, null, null),
    CHINESE(DictionaryType.COUNTRY_LANGUAGE, null, null),
    CHINESEENGLISH(DictionaryType.ENGLISH, null, null),
    WIKI(DictionaryType.WIKI, null, null),
    /**
     * Matches the path of a JAPANESE entry page, for example "jn/1001/meaning/m0u/".
     */
    JAPANESE(DictionaryType.COUNTRY_LANGUAGE, "jn/%d/meaning/m0u/", "(^|/)jn/[0-9]+/"),
    /**
     * Anchored at the end, so a query with more parameters after the id does not match.
     */
    ENGLISH_JAPANESE(DictionaryType.ENGLISH, "word/detail?dic=ej&id=%d", "(^|[?&])dic=ej&id=[0-9]+$"),
    JAPANESE_ENGLISH(DictionaryType.ENGLISH, "word/detail?dic=je&id=%d", "(^|[?&])dic=je&id=[0-9]+$");

    private final DictionaryType dictionaryType;
    private final String docIdFormat;
    private final Pattern urlPattern;

    DictionaryRegistry(DictionaryType dictionaryType, String docIdFormat, String urlPattern) {
        this.dictionaryType = dictionaryType;
        this.docIdFormat = docIdFormat;
        this.urlPattern = urlPattern == null ? null : Pattern.compile(urlPattern);
    }

    public static DictionaryRegistry get(int ordinal) {
        // An ordinal outside the enum throws ArrayIndexOutOfBoundsException.
        return values()[ordinal];
    }

    /**
     * @return the site dictionary whose entry page has this path or query, or null
     */
    public static DictionaryRegistry fromUrl(String pathOrQuery) {
        if (pathOrQuery == null) {
            return null;
        }
        for (DictionaryRegistry registry : values()) {
            // find() matches anywhere in the string. The first match in declaration order wins.
            if (registry.urlPattern != null && registry.urlPattern.matcher(pathOrQuery).find()) {
                return registry;
            }
        }
        return null;
    }

    /**
     * @return the entry page (relative to the site) of the word; for the other services the word id itself
     */
    public String getDocId(long wordId) {
        // JAPANESE.getDocId(1001) gives "jn/1001/meaning/m0u/", and WIKI gives "1001". Locale.US
        // keeps the digits ASCII.
        return docIdFormat == null ? String.valueOf(wordId) : String.format(Locale.US, docIdFormat, wordId);
    }

    public DictionaryType getDictionaryType() {
        return dictionaryType;
    }
}
