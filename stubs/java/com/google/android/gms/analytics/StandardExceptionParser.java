package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Google's play-services-analytics StandardExceptionParser, which cannot run beside
 * the play-services 16 libraries. It describes an exception by its root cause's class, the first
 * stack frame in the app's own packages (else the first frame) and the thread name, as in
 * "NullPointerException (@StreamEntry:getId:42) {main}".
 */
public class StandardExceptionParser {

    private final List<String> packages = new ArrayList<>();

    /**
     * @param context its package name marks the app's own stack frames
     * @param additionalPackages more package prefixes counted as the app's own; may be null
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        if (context != null) {
            packages.add(context.getApplicationContext().getPackageName());
        }
        if (additionalPackages != null) {
            packages.addAll(additionalPackages);
        }
    }

    public String getDescription(String threadName, Throwable t) {
        StringBuilder description = new StringBuilder();
        Throwable cause = t;
        while (cause != null && cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        description.append(cause != null ? cause.getClass().getSimpleName() : "Unknown");
        StackTraceElement frame = cause != null ? getBestFrame(cause.getStackTrace()) : null;
        if (frame != null) {
            String className = frame.getClassName();
            description.append(String.format(" (@%s:%s:%s)",
                    className.substring(className.lastIndexOf('.') + 1),
                    frame.getMethodName(), frame.getLineNumber()));
        }
        if (threadName != null) {
            description.append(String.format(" {%s}", threadName));
        }
        return description.toString();
    }

    private StackTraceElement getBestFrame(StackTraceElement[] frames) {
        if (frames == null || frames.length == 0) {
            return null;
        }
        for (StackTraceElement frame : frames) {
            for (String prefix : packages) {
                if (prefix != null && frame.getClassName().startsWith(prefix)) {
                    return frame;
                }
            }
        }
        return frames[0];
    }
}
