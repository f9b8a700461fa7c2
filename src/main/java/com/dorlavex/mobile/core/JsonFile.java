/*
 * Stores one value of a given type as JSON in the app's private files. The constructor injects the
 * context and Gson, so both are set before any read or save. A read is deferred until
 * subscription, and a write runs at once on the calling thread.
 */
package com.dorlavex.mobile.core;

import android.content.Context;

import com.dorlavex.mobile.Injector;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

import javax.inject.Inject;

import rx.Observable;

/**
 * A value of the given type kept as JSON in a file in the app's private files directory.
 */
public class JsonFile<T> {

    @Inject
    Context context;

    @Inject
    Gson gson;

    private final String filename;
    private final Type type;

    public JsonFile(String filename, Type type) {
        this.filename = filename;
        this.type = type;
        Injector.inject(this);
    }

    /**
     * Emits the stored value when subscribed, or an error when no file was saved yet.
     */
    public Observable<T> readFile() {
        // fromCallable defers the read to subscription. A missing file makes openFileInput throw
        // FileNotFoundException, which arrives as onError.
        return Observable.fromCallable(() -> {
            try (Reader reader = new InputStreamReader(context.openFileInput(filename), "UTF-8")) {
                return gson.<T>fromJson(reader, type);
            }
        });
    }

    /**
     * Replaces the stored value.
     */
    public void save(T value) {
        // MODE_PRIVATE truncates any existing file, so the new JSON replaces the old content.
        // try-with-resources flushes and closes the writer.
        try (Writer writer = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE), "UTF-8")) {
            gson.toJson(value, type, writer);
        } catch (IOException e) {
            // I/O failures, including a file that cannot be opened, become unchecked, so save
            // declares no checked exception.
            throw new RuntimeException(e);
        }
    }
}
