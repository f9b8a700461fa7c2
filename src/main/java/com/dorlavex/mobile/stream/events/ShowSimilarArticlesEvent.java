/*
 * Event value holding a single feed entry in a public final field.
 */
package com.dorlavex.mobile.stream.events;

import com.dorlavex.domain.FeedEntry;

public class ShowSimilarArticlesEvent {
    public final FeedEntry feedEntry;

    public ShowSimilarArticlesEvent(FeedEntry feedEntry) {
        this.feedEntry = feedEntry;
    }
}
