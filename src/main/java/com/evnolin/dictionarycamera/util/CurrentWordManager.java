package com.evnolin.dictionarycamera.util;

import com.evnolin.dictionarycamera.type.DictionaryType;

/**
 * Keeps the word shown on the dictionary screen, the one shown before it, the dictionary type it was
 * looked up with and the words picked up by the camera.
 */
public class CurrentWordManager {

    private static CurrentWordManager instance;

    private String currentWord = "";

    private String previousWord = "";

    private DictionaryType dictionaryType;

    private String[] searchWords;

    private CurrentWordManager() {}

    public static synchronized CurrentWordManager getInstance() {
        if (instance == null) {
            instance = new CurrentWordManager();
        }
        return instance;
    }

    public String getCurrentWord() {
        return currentWord;
    }

    /** Sets the shown word; the word shown until now becomes the previous word. */
    public void setCurrentWord(String word) {
        String newWord = word != null ? word : "";
        if (!currentWord.isEmpty() && !currentWord.equals(newWord)) {
            previousWord = currentWord;
        }
        currentWord = newWord;
    }

    public String getPreviousWord() {
        return previousWord;
    }

    public DictionaryType getDictionaryType() {
        return dictionaryType;
    }

    public void setDictionaryType(DictionaryType dictionaryType) {
        this.dictionaryType = dictionaryType;
    }

    public String[] getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String[] searchWords) {
        this.searchWords = searchWords;
    }

    /** A word typed or picked by the user starts a new search: the shown word becomes the previous one. */
    public void startNewSearch() {
        setCurrentWord("");
    }

    /** Forgets everything: current and previous word, dictionary type and search words. */
    public void reset() {
        currentWord = "";
        previousWord = "";
        dictionaryType = null;
        searchWords = null;
    }
}
