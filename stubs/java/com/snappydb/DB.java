package com.snappydb;

import com.esotericsoftware.kryo.Kryo;

/**
 * Stand-in for SnappyDB's DB interface (snappydb-lib, whose native store loads on no JVM): a
 * key-value store of objects, with keys kept in sorted order.
 */
public interface DB {

    /**
     * Stores the object under the key, replacing any earlier value.
     */
    void put(String key, Object value) throws SnappydbException;

    /**
     * The object stored under the key.
     *
     * @throws SnappydbException when the key is absent or the value is not of the class
     */
    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    /**
     * Removes the key; an absent key is no error.
     */
    void del(String key) throws SnappydbException;

    /**
     * The keys that start with the prefix, in sorted order.
     */
    String[] findKeys(String prefix) throws SnappydbException;

    /**
     * The Kryo instance that serialises the stored objects, for configuring it.
     */
    Kryo getKryoInstance();
}
