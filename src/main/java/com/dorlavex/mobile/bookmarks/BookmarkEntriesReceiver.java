/*
 * Turns a broadcast carrying an entry id into a bookmark request. createPendingIntent builds a
 * broadcast aimed at this receiver and puts the id in a query parameter of the data URI. onReceive
 * reads the id back, looks the entry up in the local store, waits for the active token and posts a
 * BookmarkCreateEvent with the token's user and the entry on the bus. Any exception on that path,
 * including one from a missing data URI, is caught and logged to Crashlytics instead of being
 * thrown.
 */
package com.dorlavex.mobile.bookmarks;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class BookmarkEntriesReceiver extends BroadcastReceiver {

    @Inject
    Bus bus;

    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    public BookmarkEntriesReceiver() {
        Injector.inject(this);
    }

    public static PendingIntent createPendingIntent(Context context, String entryId) {
        Intent intent = new Intent(context, BookmarkEntriesReceiver.class);
        intent.setAction("com.dorlavex.mobile.internal.BOOKMARK_ENTRY");

        // Intent equality compares the data URI, so PendingIntents for different ids stay distinct
        // even though request code and flags are both 0; for example, entryId "a" and entryId "b"
        // give two separate broadcasts.
        Uri.Builder builder = new Uri.Builder()
                .scheme("dorlavex")
                .authority("dorlavex.bookmark.link")
                .appendQueryParameter("entryId", entryId);
        intent.setData(builder.build());

        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver made before the object graph existed has no fields yet.
        Injector.inject(this);
        Ln.d("Bookmark event received");
        try {
            final Uri data = intent.getData();
            String entryId = data.getQueryParameter("entryId");

            final Optional<StreamEntry> streamEntry = localStreamEntryRepository
                    .findOneByEntryId(entryId);

            // An entry that is not in the local store ends the request here with a warning and no
            // event.
            if (!streamEntry.isPresent()) {
                Warns.w("Stream entry id not available");
                return;
            }
            Observable<ActiveToken> activeTokenSource = activeTokenProvider.activeToken();

            activeTokenSource.subscribe(new Action1<ActiveToken>() {
                @Override

                public void call(ActiveToken token) {
                    User user = token.user;

                    // This runs once for each token the source emits, and BookmarkEventHandler
                    // subscribes to the event it posts.
                    bus.post(new BookmarkCreateEvent(user, streamEntry.get(), true));
                }
            }, exceptionHandlerFactory.getHandler());
        } catch (Exception e) {

            Crashlytics.logException(e);
        }

    }
}
