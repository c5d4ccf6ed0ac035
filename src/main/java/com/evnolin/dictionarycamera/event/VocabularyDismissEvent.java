package com.evnolin.dictionarycamera.event;

/**
 * Tells that a quiz answer dialog was dismissed, so the next question is shown.
 */
public class VocabularyDismissEvent {
}
