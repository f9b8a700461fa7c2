/*
 * Static helpers that accept null; capitalize relies on isEmpty, so charAt is never reached for
 * null or empty input.
 */
package com.dorlavex.mobile.util;

/**
 * String helpers that accept null.
 */
public class Strings {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Upper-cases the first letter: "samsung" gives "Samsung". Null and "" come back unchanged.
     */
    public static String capitalize(String value) {
        if (isEmpty(value)) {
            return value;
        }
        // Only the first char changes: "aBC" gives "ABC".
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
