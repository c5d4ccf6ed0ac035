// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma.exception;

/**
 * Thrown when a value is asked for and there is none (e.g. {@code Selector.value()} on no rows).
 */
public class NoValueException extends RuntimeException {

    public NoValueException(String message) {
        super(message);
    }
}
