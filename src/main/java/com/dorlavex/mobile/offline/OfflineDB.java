package com.dorlavex.mobile.offline;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the key-value DB that holds events made while offline.
 */
@Qualifier
@Retention(RUNTIME)
public @interface OfflineDB {
}
