/*
 * Counts user activity received as Otto bus events and keeps the lifetime counters in the
 * "stats-tracker" shared preferences. The @Subscribe methods increment AtomicInteger counters, so
 * the getters can read them from any thread. load copies stored values into the counters and save
 * writes them back. An ActivityStartedEvent resets the per-window view count and then triggers
 * save. The per-window count is never stored, so it starts at 0 after each process start.
 */
package com.dorlavex.mobile.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlavex.domain.FeedEntryViewing;
import com.dorlavex.mobile.events.FeedEntryOpenedEvent;
import com.dorlavex.mobile.events.StreamEntryOpenedEvent;
import com.dorlavex.mobile.events.StreamEntryViewEvent;
import com.dorlavex.mobile.topics.events.FeedSubscribedEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Subscribe;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StatsTracker {

    @Inject
    Context context;

    /**
     * Lifetime count of entry viewings that ended, restored by load and persisted by save.
     */
    private AtomicInteger viewedEntries = new AtomicInteger(0);
    /**
     * Viewings ended since the last ActivityStartedEvent. It lives only in memory.
     */
    private AtomicInteger currentWindowViewedEntries = new AtomicInteger(0);
    private AtomicInteger openedEntries = new AtomicInteger(0);
    private AtomicInteger subscribedFeeds = new AtomicInteger(0);

    public int getViewedEntries() {
        return viewedEntries.get();
    }

    public int getOpenedEntries() {
        return openedEntries.get();
    }

    public int getCurrentWindowViewedEntries() {
        return currentWindowViewedEntries.get();
    }

    public int getSubscribedFeeds() {
        return subscribedFeeds.get();
    }

    @Subscribe
    public void on(StreamEntryOpenedEvent streamEntryOpenedEvent) {
        openedEntries.incrementAndGet();
    }

    @Subscribe
    public void on(FeedEntryOpenedEvent feedEntryOpenedEvent) {
        openedEntries.incrementAndGet();
    }

    @Subscribe
    public void on(FeedSubscribedEvent feedSubscribedEvent) {
        subscribedFeeds.incrementAndGet();
    }

    @Subscribe
    public void on(StreamEntryViewEvent streamEntryViewEvent) {
        final String entryViewingActionType = streamEntryViewEvent.getFeedEntryViewing().getAction();
        // Only a viewing whose action equals the LEAVE value counts, so one viewing adds 1 to each
        // counter when it closes, not when it opens.
        boolean viewingClosed = entryViewingActionType.equals(FeedEntryViewing.Action.LEAVE.getValue());
        if (!viewingClosed) {
            return;
        }
        currentWindowViewedEntries.incrementAndGet();
        viewedEntries.incrementAndGet();
    }

    @Subscribe
    public void on(ActivityStartedEvent activityStartedEvent) {
        // Reset before save; the reset has no effect on what is stored, because save skips this
        // counter.
        currentWindowViewedEntries.set(0);
        save();
    }

    /**
     * apply() writes to disk in the background and reports no failure. Synchronized together with
     * load, so a save cannot run halfway through a load on the same tracker.
     */
    public synchronized void save() {
        context.getSharedPreferences("stats-tracker", Context.MODE_PRIVATE).edit()
                .putInt("viewedEntries", viewedEntries.get())
                .putInt("openedEntries", openedEntries.get())
                .putInt("subscribedFeeds", subscribedFeeds.get())
                .apply();
    }

    /**
     * Overwrites the in-memory counters, so calling it after events have been counted replaces
     * those counts with the stored ones. Keys that are missing load as 0.
     */
    public synchronized void load() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("stats-tracker", Context
                .MODE_PRIVATE);
        // getInt throws if a key holds a non-int value. The exception is only logged, and counters
        // set before that point keep their loaded values.
        try {
            viewedEntries.set(sharedPreferences.getInt("viewedEntries", 0));
            openedEntries.set(sharedPreferences.getInt("openedEntries", 0));
            subscribedFeeds.set(sharedPreferences.getInt("subscribedFeeds", 0));
        } catch (Exception e) {
            Ln.e(e);
        }
    }
}
