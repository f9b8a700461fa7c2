/*
 * An immutable record of a feed paired with either a tag or a user. Each constructor nulls the
 * other owner field. getTag and getUser return an absent Optional for the side that was not set.
 */
package com.dorlavex.mobile.topics.events;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.google.common.base.Optional;

public class FeedUnsubscribedEvent {

    private final Tag tag;
    private final Feed feed;
    private final User user;

    public FeedUnsubscribedEvent(Tag tag, Feed feed) {
        this.tag = tag;
        this.feed = feed;
        this.user = null;
    }

    public FeedUnsubscribedEvent(User user, Feed feed) {
        this.user = user;
        this.feed = feed;
        this.tag = null;
    }

    public Optional<Tag> getTag() {
        return Optional.fromNullable(tag);
    }

    public Optional<User> getUser() {
        return Optional.fromNullable(user);
    }

    /**
     * The feed is returned directly, not wrapped in an Optional like the owners.
     */
    public Feed getFeed() {
        return feed;
    }
}
