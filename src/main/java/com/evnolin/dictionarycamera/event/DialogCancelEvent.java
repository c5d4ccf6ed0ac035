package com.evnolin.dictionarycamera.event;

/**
 * Tells that the scan result dialog was cancelled.
 */
public class DialogCancelEvent {
}
