/*
 * Contract that Ln forwards to: logging methods that return an int, with message-plus-arguments
 * and throwable overloads, and get, set and name of the logging level.
 */
package com.dorlavex.mobile.util;

public interface LnInterface {
    int v(Object o, Object... args);

    int d(Throwable e);

    int d(Object o, Object... args);

    int i(Object o, Object... args);

    int w(Throwable e);

    int w(Object o, Object... args);

    int w(Throwable e, Object s, Object... args);

    int e(Throwable e);

    int e(Object o, Object... args);

    int e(Throwable e, Object s, Object... args);

    int getLoggingLevel();

    void setLoggingLevel(int loggingLevel);

    String logLevelToString(int logLevel);
}
