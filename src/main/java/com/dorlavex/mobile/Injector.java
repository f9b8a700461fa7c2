/*
 * Holds one process-wide ObjectGraph. init creates it, or extends it with plus on later calls,
 * then runs static injection. inject does nothing before init, while resolve needs init to have
 * run.
 */
package com.dorlavex.mobile;

import dagger.ObjectGraph;

public final class Injector {

    private static ObjectGraph objectGraph;

    public static void init(Object... modules) {
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(modules);
        } else {
            objectGraph = objectGraph.plus(modules);
        }

        objectGraph.injectStatics();
    }

    public static void inject(Object instance) {
        if (objectGraph == null) {
            return;
        }

        objectGraph.inject(instance);
    }

    public static <T> T resolve(Class<T> type) {
        return objectGraph.get(type);
    }

}
