/*
 * Serializable quiz item with one correct and two incorrect answers plus text fields; the no-arg
 * constructor leaves every field at its default, and the int constructor sets only id.
 */
package com.evnolin.dictionarycamera.model;

import java.io.Serializable;

public class PushContentEnglishWord implements Serializable {

    public int id;

    public String lines;

    public String lines_jp_quiz;

    public String lines_jp_answer;

    public String correct_answer;

    public String incorrect_answer1;

    public String incorrect_answer2;

    public PushContentEnglishWord() {}

    public PushContentEnglishWord(int id) {
        this.id = id;
    }
}
