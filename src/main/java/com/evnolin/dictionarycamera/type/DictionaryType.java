package com.evnolin.dictionarycamera.type;

/**
 * The dictionary tabs. getCode() is the dictionary code the Japanese dictionary site's search takes.
 */
public enum DictionaryType {
    COUNTRY_LANGUAGE("jn"),
    ENGLISH("en"),
    WIKI("wikipedia"),
    WEB("all");

    private final String code;

    DictionaryType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
