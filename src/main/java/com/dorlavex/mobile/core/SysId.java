/*
 * Returns a fresh random UUID as text, 36 characters with hyphens.
 */
package com.dorlavex.mobile.core;

import java.util.UUID;

/**
 * Ids made on the device, unique for each call.
 */
public class SysId {

    public static String createId() {
        return UUID.randomUUID().toString();
    }
}
