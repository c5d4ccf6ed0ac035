package com.evnolin.dictionarycamera.event;

/**
 * Tells that the camera's preview surface could not be used.
 */
public class CameraSurfaceUnavailableEvent {
}
