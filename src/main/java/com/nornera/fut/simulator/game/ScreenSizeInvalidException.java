package com.nornera.fut.simulator.game;

/**
 * Custom exception for invalid Screen size
 */
public class ScreenSizeInvalidException extends Exception {

    /**
     * Wraps an underlying cause so callers see a screen size failure instead.
     */
    public ScreenSizeInvalidException(Throwable throwable) {
        super(throwable);
    }

    public ScreenSizeInvalidException(String s) {
        super(s);
    }
}
