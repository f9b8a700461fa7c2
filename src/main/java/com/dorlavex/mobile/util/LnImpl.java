/*
 * Every public logging method sends its level, throwable and message to println. println drops
 * anything below loggingLevel, formats the message only when arguments are present, appends the
 * stack trace and writes one entry under TAG. The return value is Log.println's.
 */
package com.dorlavex.mobile.util;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * Writes to android.util.Log under one tag. A message is used as a format string only when
 * arguments are given, so a message holding a '%' and no arguments is logged as it is.
 */
public class LnImpl implements LnInterface {

    private static final String TAG = "Dorlavex";

    /**
     * Compared numerically with Log's priority constants, which rise from VERBOSE to ASSERT; the
     * default lets everything through until setLoggingLevel raises it.
     */
    private int loggingLevel = Log.VERBOSE;

    public LnImpl() {
    }

    @Override
    public int v(Object o, Object... args) {
        return println(Log.VERBOSE, null, o, args);
    }

    @Override
    public int d(Throwable e) {
        // The throwable-only variants pass no message, so the entry is just the stack trace.
        return println(Log.DEBUG, e, null);
    }

    @Override
    public int d(Object o, Object... args) {
        return println(Log.DEBUG, null, o, args);
    }

    @Override
    public int i(Object o, Object... args) {
        return println(Log.INFO, null, o, args);
    }

    @Override
    public int w(Throwable e) {
        return println(Log.WARN, e, null);
    }

    @Override
    public int w(Object o, Object... args) {
        return println(Log.WARN, null, o, args);
    }

    @Override
    public int w(Throwable e, Object s, Object... args) {
        return println(Log.WARN, e, s, args);
    }

    @Override
    public int e(Throwable e) {
        return println(Log.ERROR, e, null);
    }

    @Override
    public int e(Object o, Object... args) {
        return println(Log.ERROR, null, o, args);
    }

    @Override
    public int e(Throwable e, Object s, Object... args) {
        return println(Log.ERROR, e, s, args);
    }

    @Override
    public int getLoggingLevel() {
        return loggingLevel;
    }

    @Override
    public void setLoggingLevel(int loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    @Override
    public String logLevelToString(int logLevel) {
        // ASSERT has no logging method here but still gets a name.
        switch (logLevel) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Returns the number of characters written, 0 when the level is below the logging level.
     */
    private int println(int priority, Throwable throwable, Object message, Object... args) {
        // For example, with the level at WARN, v, d and i calls return 0 and write nothing.
        if (priority < loggingLevel) {
            return 0;
        }
        // A null message becomes empty text.
        String text = message == null ? "" : message.toString();
        if (args != null && args.length > 0) {
            try {
                text = String.format(text, args);
            } catch (IllegalFormatException e) {
                text = text + ' ' + Arrays.toString(args);
            }
        }
        if (throwable != null) {
            // The trace goes on its own line after any message.
            text = text.isEmpty() ? Log.getStackTraceString(throwable)
                    : text + '\n' + Log.getStackTraceString(throwable);
        }
        return Log.println(priority, TAG, text);
    }
}
