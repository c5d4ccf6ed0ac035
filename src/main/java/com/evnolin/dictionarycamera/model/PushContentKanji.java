/*
 * Serializable kanji quiz from the server's kanjis list, with one correct and one incorrect answer
 * and two counters; the int constructor sets only id.
 */
package com.evnolin.dictionarycamera.model;

import java.io.Serializable;

public class PushContentKanji implements Serializable {

    public int id;

    public String quiz;

    public String correct_answer;

    public String incorrect_answer;

    public int correct;

    public int incorrect;

    public PushContentKanji() {}

    public PushContentKanji(int id) {
        this.id = id;
    }
}
