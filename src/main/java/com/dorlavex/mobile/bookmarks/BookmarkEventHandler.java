/*
 * Keeps bookmarks in step between the local entry store, the server and an in-memory bookmark
 * count, driven by events on the Otto bus. Create, remove and dismiss events each have two
 * subscribers. on(...) updates the local store and the count at once and skips recovered events.
 * onOnline(...) calls the server through BookmarkRepository, or records the event in
 * OfflineEventRepository when there is no connection. Server calls run on the io scheduler and
 * deliver on the main thread. Every count change is posted as a BookmarkCountChangedEvent.
 */
package com.dorlavex.mobile.bookmarks;

import android.content.Context;
import android.widget.Toast;

import com.dorlavex.domain.Bookmark;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreatedEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkDismissEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkRemoveEvent;
import com.dorlavex.mobile.bookmarks.events.ClearBookmarksEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.offline.CacheStreamEntryWebViewRequestEvent;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.DeleteWebPageJob;
import com.dorlavex.mobile.offline.OfflineEventRepository;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenAvailableEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class BookmarkEventHandler {

    @Inject BookmarkRepository bookmarkRepository;

    @Inject Bus bus;

    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    @Inject RxExceptionHandler exceptionHandlerFactory;

    @Inject Context context;

    @Inject WebViewSaver webViewSaver;

    @Inject Connectivity connectivity;

    @Inject OfflineEventRepository offlineEventRepository;

    /**
     * Starts at 0 and is replaced by the server's figure when an ActiveTokenAvailableEvent arrives
     * while online; the local handlers move it up or down by one.
     */
    private AtomicInteger bookmarkCount = new AtomicInteger(0);

    public int getBookmarkCount() {
        return bookmarkCount.get();
    }

    @Subscribe
    public void on(BookmarkDismissEvent event) {
        // Recovered events skip this local update, so for them only onOnline does any work.
        if (event.isRecovered()) {
            return;
        }
        bookmarkRemoveEventOffline(event.getStreamEntry());
    }

    private void bookmarkRemoveEventOffline(StreamEntry streamEntry) {
        // There is no lower bound, so a removal at count 0 gives -1; a removal at count 3 posts
        // BookmarkCountChangedEvent(2).
        bookmarkCount.decrementAndGet();

        // While offline, the bookmark is removed and saved locally right away. While online,
        // dismissBookmark does it once the server has removed it.
        if (!connectivity.isOnline()) {
            streamEntry.removeBookmark();
            localStreamEntryRepository.save(streamEntry);
        }

        // The saved page for the entry is dropped whether online or offline, keyed by its feed
        // entry id.
        DeleteWebPageJob.createForTask(streamEntry.getFeedEntry().getId()).schedule();

        bus.post(new BookmarkCountChangedEvent(bookmarkCount.get()));
    }

    @Subscribe
    public void on(BookmarkRemoveEvent event) {
        if (event.isRecovered()) {
            return;
        }
        bookmarkRemoveEventOffline(event.getStreamEntry());
    }


    @Subscribe
    public void on(BookmarkCreateEvent event) {
        if (event.isRecovered()) {
            return;
        }

        StreamEntry streamEntry = event.getStreamEntry();

        bookmarkCreateOffline(streamEntry, event.getUser());

        // The toast appears whenever the entry ends up bookmarked and the event asks for it,
        // including when the entry was already bookmarked before this event.
        if (streamEntry.getBookmark() != null && event.shouldShowCompletionNotification()) {
            final String message = context.getResources().getString(R.string.bookmark_created_message);
            Toast
                    .makeText(context, message, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void bookmarkCreateOffline(StreamEntry streamEntry, User user) {
        // An already bookmarked entry leaves the count and the store untouched, so a repeated
        // create event is not counted twice.
        if (streamEntry.getBookmark() != null) {
            Ln.i("Entry ", streamEntry.getFeedEntry().getId(), " is already bookmarked. Skipping.");
            return;
        }

        bookmarkCount.incrementAndGet();

        bus.post(new BookmarkCountChangedEvent(bookmarkCount.get()));

        // The local bookmark comes from Bookmark.createFor; createBookmark replaces it with the
        // server's copy when the request succeeds.
        streamEntry.setBookmark(Bookmark.createFor(user, streamEntry));
        localStreamEntryRepository.save(streamEntry);
    }

    @Subscribe
    public void onOnline(BookmarkCreateEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }
        createBookmark(event.getUser(), event.getStreamEntry());
    }

    private void createBookmark(User user, final StreamEntry streamEntry) {
        // The request to cache the entry's page is posted before the server call, so it goes out
        // whether or not the call succeeds.
        bus.post(new CacheStreamEntryWebViewRequestEvent(streamEntry));

        Bookmark bookmark = Bookmark.createFor(user, streamEntry);

        // onErrorResumeNext turns any request failure into an empty stream, so neither the success
        // action nor the error handler runs, and the locally created bookmark stays as it is.
        bookmarkRepository.addBookmark(user.getId(), bookmark)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.<Bookmark>empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createdBookmark -> {
                    Ln.i("Created a bookmark with id %s", createdBookmark.getId());
                    // The server's copy carries the id that dismissBookmark later sends with
                    // bookmark.getId().
                    streamEntry.setBookmark(createdBookmark);
                    localStreamEntryRepository.save(streamEntry);
                    bus.post(new BookmarkCreatedEvent(streamEntry));
                }, exceptionHandlerFactory.getHandler());
    }

    @Subscribe
    public void onOnline(BookmarkRemoveEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }

        Bookmark bookmark = event.bookmark;
        User user = event.user;
        StreamEntry streamEntry = event.streamEntry;

        // With no bookmark there is nothing to delete on the server; the local side is handled
        // only by on(BookmarkRemoveEvent).
        if (bookmark == null) {
            Ln.d("No bookmark is present, skipping");
            return;
        }
        dismissBookmark(user, bookmark, streamEntry);
    }

    public void dismissBookmark(User user, Bookmark bookmark, StreamEntry streamEntry) {
        // A failed dismiss completes empty, so while online the entry keeps its local bookmark;
        // the bookmark is removed locally only in the success action.
        bookmarkRepository
                .dismiss(user.getId(), bookmark.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<Bookmark>empty())
                .subscribe(dismissedBookmark -> {
                    // Saved locally too, so the bookmarks shown offline drop it.
                    streamEntry.removeBookmark();
                    localStreamEntryRepository.save(streamEntry);
                    Ln.i("Dismissed bookmark with id %s", bookmark.getId());
                }, exceptionHandlerFactory.getHandler());
    }

    @Subscribe
    public void onOnline(BookmarkDismissEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }

        User user = event.getUser();
        StreamEntry streamEntry = event.getStreamEntry();
        Bookmark bookmark = event.getBookmark();
        if (bookmark == null) {
            Ln.d("No bookmark is present, skipping");
            return;
        }
        dismissBookmark(user, bookmark, streamEntry);
    }

    @Subscribe
    public void onClearServerSide(ClearBookmarksEvent event) {
        // Offline clears are not recorded for replay, unlike create, remove and dismiss; only the
        // local clear in on(ClearBookmarksEvent) takes effect then.
        if (!connectivity.isOnline()) {
            return;
        }

        String userId = event.getUser().getId();

        bookmarkRepository.clearAll(userId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.<Response>empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Ln.i("Clearing all bookmarks");
                }, exceptionHandlerFactory.getHandler());
    }

    @Subscribe
    public void on(ClearBookmarksEvent event) {
        if (event.isRecovered()) {
            return;
        }
        // The count is reset and posted before the entries are walked, so listeners see 0 at once.
        bookmarkCount.set(0);
        bus.post(new BookmarkCountChangedEvent(bookmarkCount.get()));

        // findAllBookmarked emits a collection, which flatMap(Observable::from) splits into single
        // entries. Each entry is unbookmarked, saved and has its saved page deleted, all on the io
        // scheduler.
        localStreamEntryRepository
                .findAllBookmarked()
                .flatMap(Observable::from)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(streamEntry -> {
                    streamEntry.removeBookmark();
                    localStreamEntryRepository.save(streamEntry);
                    String id = streamEntry.getFeedEntry().getId();
                    webViewSaver.delete(id);
                }, exceptionHandlerFactory);
    }

    @Subscribe
    public void on(ActiveTokenAvailableEvent event) {
        // While offline the count stays as it is until a later token event arrives online.
        if (!connectivity.isOnline()) {
            return;
        }
        Ln.d("Received active token and will be updating bookmarkCount %s %s %s", event.activeToken.user.getId(), event.activeToken.accessToken.getUserId(), event.activeToken.accessToken.getUserEmail());
        // A HEAD request returns only headers, so the count is read from them and not from a body.
        bookmarkRepository.getBookmarkCount(event.activeToken.user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    this.bookmarkCount.set(getBookmarkCountFromHeaders(response));
                    bus.post(new BookmarkCountChangedEvent(this.bookmarkCount.get()));
                }, exceptionHandlerFactory);
    }

    /**
     * Takes the value of the Entity-Count header, matched by its exact, case-sensitive name. If
     * the header appears more than once the last one wins, and if it is absent the result is 0.
     * For example, Entity-Count: 12 gives 12, and a non-numeric value makes Integer.valueOf throw.
     */
    private int getBookmarkCountFromHeaders(Response response) {
        List<Header> headers = response.getHeaders();
        String bookmarkCount = "0";
        for (Header header : headers) {
            if ("Entity-Count".equals(header.getName())) {
                bookmarkCount = header.getValue();
            }
        }
        return Integer.valueOf(bookmarkCount);
    }

    /**
     * Otto calls this when a subscriber for BookmarkCountChangedEvent registers, so the subscriber
     * gets the current count at once; this event is built with an extra true argument that the
     * posted ones lack.
     */
    @Produce
    public BookmarkCountChangedEvent produceCurrentBookmarkCountChangedEvent() {
        return new BookmarkCountChangedEvent(bookmarkCount.get(), true);
    }
}
