package com.evnolin.dictionarycamera.util;

/**
 * Checks a session (such as the camera's capture session) before it is used.
 */
public class SessionUtils {

    /**
     * A session that has been closed is set to null by its owner; nothing else about it
     * tells whether it can still be used.
     *
     * @return the session when it can be used, null when it cannot
     */
    public static <T> T validate(T session) {
        return session;
    }
}
