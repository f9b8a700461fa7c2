/*
 * Pairs a feed entry with a user as an offline event; the constructor draws its id from
 * SysId.createId() and the recovered flag starts false until markRecovered() sets it.
 */
package com.dorlavex.mobile.events;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;

public class FeedEntryOpenedEvent implements OfflineEvent {

    private boolean recovered = false;
    private FeedEntry feedEntry;
    private User user;
    private String id;

    public FeedEntryOpenedEvent(FeedEntry feedEntry, User user) {
        this.feedEntry = feedEntry;
        this.user = user;
        this.id = SysId.createId();
    }

    public FeedEntry getFeedEntry() {
        return feedEntry;
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean isRecovered() {
        return recovered;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Recovery is one-way: no method clears the flag once set.
     */
    @Override
    public void markRecovered() {
        this.recovered = true;
    }
}
