/*
 * Gives a feed owner's feed list, its subscription check, and its subscribe and unsubscribe
 * actions.
 */
package com.dorlavex.mobile.topics.sources;

import com.dorlavex.domain.Feed;

import java.util.List;

import rx.Observable;

public interface SourceOrigin {

	Observable<List<Feed>> getFeeds();

	boolean isSubscribed(Feed feed);

	void subscribeFeed(Feed feed);

	void unsubscribeFeed(Feed feed);
}
