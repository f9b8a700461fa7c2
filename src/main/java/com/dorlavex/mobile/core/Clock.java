/*
 * Static helpers that subtract two Joda instants' epoch milliseconds.
 */
package com.dorlavex.mobile.core;

import org.joda.time.DateTime;

/**
 * Lengths of time between two instants. A start after the end gives a negative length.
 */
public class Clock {

    public static long getLengthInMilliSeconds(DateTime start, DateTime end) {
        return end.getMillis() - start.getMillis();
    }

    /**
     * Whole seconds; the remainder is dropped.
     */
    public static long getLengthInSeconds(DateTime start, DateTime end) {
        // Long division truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1.
        return getLengthInMilliSeconds(start, end) / 1000;
    }
}
