/*
 * The Builder here lacks the library's name and withKryoInstance options, so the folder is always
 * "snappydb"; DB has no close, destroy, exists or typed getters and putters.
 */
package com.snappydb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for SnappyDB (snappydb-lib), whose native store loads on no JVM. The store is a folder
 * named "snappydb" under the chosen directory (the app's files directory by default), with one
 * file per key; a value is written with {@link #getKryoInstance()} (class and object) and
 * replaced atomically. All operations of one store are serialised.
 */
public class SnappyDB implements DB {

    private static final String DEFAULT_NAME = "snappydb";
    private static final String SUFFIX = ".value";
    private static final String ENCODING = "UTF-8";

    private final File folder;
    private final Kryo kryo = new Kryo();

    private SnappyDB(File folder) {
        this.folder = folder;
    }

    /**
     * Opens a store.
     */
    public static class Builder {

        private final Context context;
        private String directory;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The directory that holds the store's folder.
         */
        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        /**
         * Opens the store, creating its folder when missing.
         *
         * @throws SnappydbException when the folder cannot be created or is not a directory
         */
        public DB build() throws SnappydbException {
            String parent = directory != null ? directory : context.getFilesDir().getAbsolutePath();
            File folder = new File(parent, DEFAULT_NAME);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new SnappydbException("Could not open the database at " + folder);
            }
            return new SnappyDB(folder);
        }
    }

    @Override
    public synchronized void put(String key, Object value) throws SnappydbException {
        checkKey(key);
        if (value == null) {
            throw new SnappydbException("Value for key " + key + " is null");
        }
        File target = fileOf(key);
        File temp = new File(folder, target.getName() + ".tmp");
        try {
            Output output = new Output(new FileOutputStream(temp));
            try {
                kryo.writeClassAndObject(output, value);
            } finally {
                output.close();
            }
        } catch (IOException | KryoException e) {
            temp.delete();
            throw new SnappydbException("Could not write key " + key, e);
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new SnappydbException("Could not write key " + key);
        }
    }

    @Override
    public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
        checkKey(key);
        File file = fileOf(key);
        if (!file.isFile()) {
            throw new SnappydbException("Key not found: " + key);
        }
        Object value;
        try {
            Input input = new Input(new FileInputStream(file));
            try {
                value = kryo.readClassAndObject(input);
            } finally {
                input.close();
            }
        } catch (IOException | KryoException e) {
            throw new SnappydbException("Could not read key " + key, e);
        }
        if (!className.isInstance(value)) {
            throw new SnappydbException("Value of key " + key + " is not a " + className.getName());
        }
        return className.cast(value);
    }

    @Override
    public synchronized void del(String key) throws SnappydbException {
        checkKey(key);
        File file = fileOf(key);
        if (file.exists() && !file.delete()) {
            throw new SnappydbException("Could not delete key " + key);
        }
    }

    @Override
    public synchronized String[] findKeys(String prefix) throws SnappydbException {
        if (prefix == null) {
            throw new SnappydbException("Prefix is null");
        }
        String[] names = folder.list();
        if (names == null) {
            throw new SnappydbException("Could not list the database at " + folder);
        }
        List<String> keys = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(SUFFIX)) {
                continue;
            }
            String key = decode(name.substring(0, name.length() - SUFFIX.length()));
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        return keys.toArray(new String[0]);
    }

    @Override
    public Kryo getKryoInstance() {
        return kryo;
    }

    private static void checkKey(String key) throws SnappydbException {
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("Key is empty");
        }
    }

    /**
     * Each key becomes a URL-encoded file name, so a key's length is bounded by the file system's
     * name limit, which does not bind the library's native store.
     */
    private File fileOf(String key) throws SnappydbException {
        try {
            return new File(folder, URLEncoder.encode(key, ENCODING) + SUFFIX);
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException("Could not encode key " + key, e);
        }
    }

    private static String decode(String name) throws SnappydbException {
        try {
            return URLDecoder.decode(name, ENCODING);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new SnappydbException("Could not decode file name " + name, e);
        }
    }
}
