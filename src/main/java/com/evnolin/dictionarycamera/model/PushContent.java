/*
 * Serializable item of the server's push_contents list; Gson fills it through the no-arg
 * constructor, and the int constructor sets only feedId.
 */
package com.evnolin.dictionarycamera.model;

import java.io.Serializable;

public class PushContent implements Serializable {

    public int feedId;

    public String feedType;

    public String content;

    public String author;

    public String authorUrl;

    public PushContent() {}

    public PushContent(int feedId) {
        this.feedId = feedId;
    }
}
