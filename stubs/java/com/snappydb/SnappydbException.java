package com.snappydb;

/**
 * Stand-in for SnappyDB's SnappydbException (snappydb-lib, whose native store loads on no JVM):
 * a failure to open the store or to read or write a key.
 */
public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
