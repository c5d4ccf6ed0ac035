package com.evnolin.dictionarycamera.event;

import com.evnolin.dictionarycamera.type.PushType;

/**
 * Tells that a push type was chosen in the special list.
 */
public class SpecialEvent {
    public final PushType pushType;

    public SpecialEvent(PushType pushType) {
        this.pushType = pushType;
    }
}
