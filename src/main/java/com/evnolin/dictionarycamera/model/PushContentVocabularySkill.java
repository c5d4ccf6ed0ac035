/*
 * Serializable vocabulary question from the vocabulary_skills list; DictionaryHtmlUtil shows only
 * its id and quiz, and the int constructor sets just id.
 */
package com.evnolin.dictionarycamera.model;

import java.io.Serializable;

public class PushContentVocabularySkill implements Serializable {

    public int id;

    public String quiz;

    public String answer;

    public String answerRuby;

    public int hint;

    public int correct;

    public int incorrect;

    public PushContentVocabularySkill() {}

    public PushContentVocabularySkill(int id) {
        this.id = id;
    }
}
