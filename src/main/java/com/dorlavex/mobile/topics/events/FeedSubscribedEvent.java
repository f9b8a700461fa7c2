/*
 * An immutable record of a feed paired with at most one owner, either a tag or a user. The
 * constructor that is called decides which owner is set, and the other stays null. getTag and
 * getUser wrap the null side as an absent Optional.
 */
package com.dorlavex.mobile.topics.events;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.google.common.base.Optional;

public class FeedSubscribedEvent {

    private final Tag tag;
    private final User user;
    private final Feed feed;

    public FeedSubscribedEvent(Tag tag, Feed feed) {
        this.tag = tag;
        this.feed = feed;
        user = null;
    }

    /**
     * Neither tag nor user is set here, so both getTag and getUser report absent.
     */
    public FeedSubscribedEvent(Feed feed) {
        tag = null;
        user = null;
        this.feed = feed;
    }

    public FeedSubscribedEvent(User user, Feed feed) {
        this.tag = null;
        this.feed = feed;
        this.user = user;
    }

    public Optional<Tag> getTag() {
        return Optional.fromNullable(tag);
    }

    public Optional<User> getUser() {
        return Optional.fromNullable(user);
    }

    /**
     * Unlike the owners, the feed comes back unwrapped, and it is null if a caller passed null.
     */
    public Feed getFeed() {
        return feed;
    }
}
