package com.evnolin.dictionarycamera.event;

/**
 * Asks for the purchase that removes the ads.
 */
public class AdDeleteEvent {
}
