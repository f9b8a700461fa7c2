package com.dorlavex.mobile.user.loaders;

import android.content.Context;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.util.Ln;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Stores the current user as JSON in an app-private file. The injected fields must be set before
 * any method runs.
 */
public class LocalStorageUserReader {

    @Inject
    Context context;
    @Inject
    Gson gson;

    /**
     * Name of the file in the app's private files directory. Every method here must use this same
     * name.
     */
    String FILENAME = "user_file";


    /**
     * Convenience method for reading user from the disk
     * @return asynchronous <code>Observable</code> that emits user when read from the local file. In case reading was unsuccessful,
     * the error will be emitted
     */
    public Observable<User> retrieveUser() {
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(final Subscriber<? super User> subscriber) {
                // File access runs on an IO worker, never on the subscriber's thread. Adding the
                // worker to the subscriber cancels pending work on unsubscribe.
                Scheduler.Worker inner = Schedulers.io().createWorker();
                subscriber.add(inner);
                inner.schedule(() -> {
                    try {
                        User user = readUser();
                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    }catch (Exception exception){
                      subscriber.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Method for manual reading of the user.
     * Default place where the user is read from is defined by {@link #FILENAME}
     *
     * @return the stored user
     * @throws Exception in case reading goes wrong
     */
    User readUser() throws Exception {
        InputStream inputStream = null;
        Reader reader = null;
        try {
            // Throws FileNotFoundException when nothing was saved yet. retrieveUser passes that on
            // as an error.
            inputStream = new BufferedInputStream(context.openFileInput(FILENAME));

            reader = new InputStreamReader(inputStream);

            final User user = gson.fromJson(reader, User.class);

            return user;

        } finally {
            // Closing the reader also closes the wrapped buffered and file streams.
            if (reader != null) {
                reader.close();
            }
        }

    }

    public void clearLocalFile() {
        // Does not fail when no file exists.
        context.deleteFile(FILENAME);
    }

    /**
     * Method for manual storing of the user.
     * Default place where the user is stored is defined by {@link #FILENAME}
     * @param user User to store
     * @throws Exception In case storing goes wrong
     */
    public void saveUser(User user) throws Exception {
        OutputStream outputStream = null;
        Writer writer = null;

        try {
            // MODE_PRIVATE replaces the previous contents, so each save overwrites the last stored
            // user.
            outputStream = new BufferedOutputStream(context.openFileOutput(FILENAME, Context.MODE_PRIVATE));

            writer = new OutputStreamWriter(outputStream);
            gson.toJson(user, writer);

        } finally {
            if (writer != null) {
                // Closing the writer flushes both buffers. Without it the JSON may never reach the
                // file.
                writer.close();
            }
        }
    }

    /**
     * Checks if local file for user is present
     * @return true, when local file is present, false otherwise
     */
    public boolean isLocalUserPresent() {
        InputStream stream = null;
        try {
            // Only existence is checked. An empty or unparsable file still counts as present.
            stream = context.openFileInput(FILENAME);
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            if ( stream != null ) {
                try {
                    // A failed close is only logged and does not change the result.
                    stream.close();
                } catch (IOException e) {
                    Ln.e(e);
                }
            }
        }
        return true;
    }
}
