package com.evnolin.dictionarycamera.model;

import java.util.List;

/**
 * The words search answer of jisho.org (english locale, ENGLISH dictionary type).
 */
public class Jisho {

    public List<Data> data;

    public static class Data {
        public String slug;
        public List<Japanese> japanese;
        public List<Sense> senses;
    }

    public static class Japanese {
        public String word;
        public String reading;
    }

    public static class Sense {
        public List<String> english_definitions;
        public List<String> parts_of_speech;
    }
}
