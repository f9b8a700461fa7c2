/*
 * Static logging front for the app: every call goes straight to the shared lnImpl and returns its
 * result. The implementation starts as LnImpl and can be replaced at any time through setLnImpl,
 * which changes the target of all later calls from any thread of the process.
 */
package com.dorlavex.mobile.util;

/**
 * Static logging facade that delegates every call to a replaceable
 * {@link LnInterface} implementation.
 */
public final class Ln {
    /**
     * Static, so one implementation serves the whole process.
     */
    protected static LnInterface lnImpl = new LnImpl();

    public static void setLnImpl(LnInterface impl) {
        lnImpl = impl;
    }

    private Ln() {
    }

    public static int v(Object o, Object... args) {
        return lnImpl.v(o, args);
    }

    public static int d(Throwable e) {
        return lnImpl.d(e);
    }

    public static int d(Object o, Object... args) {
        return lnImpl.d(o, args);
    }

    public static int i(Object o, Object... args) {
        return lnImpl.i(o, args);
    }

    public static int w(Throwable e) {
        return lnImpl.w(e);
    }

    public static int w(Object o, Object... args) {
        return lnImpl.w(o, args);
    }

    public static int w(Throwable e, Object s, Object... args) {
        return lnImpl.w(e, s, args);
    }

    public static int e(Throwable e) {
        return lnImpl.e(e);
    }

    public static int e(Object o, Object... args) {
        return lnImpl.e(o, args);
    }

    public static int e(Throwable e, Object s, Object... args) {
        return lnImpl.e(e, s, args);
    }

    public static int getLoggingLevel() {
        return lnImpl.getLoggingLevel();
    }

    /**
     * The level is held by the current implementation, so after setLnImpl the new implementation's
     * own level applies, not the one set before.
     */
    public static void setLoggingLevel(int level){
        lnImpl.setLoggingLevel(level);
    }

    public static String logLevelToString(int logLevel) {
        return lnImpl.logLevelToString(logLevel);
    }
}
