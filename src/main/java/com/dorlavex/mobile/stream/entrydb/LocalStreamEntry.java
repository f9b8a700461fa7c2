/*
 * Flattens a StreamEntry into plain fields next to the entry itself. These are the entry and feed
 * ids; the bookmarked, sponsored, viewed and dismissed flags; and the publish time in epoch
 * milliseconds.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.domain.FeedRelevance;
import com.dorlavex.domain.StreamEntry;

public class LocalStreamEntry {
	String entryId;
	String feedId;
	boolean isBookmarked;
	boolean isDismissed;
	boolean isSponsored;
	boolean isViewed;
	long published;
	StreamEntry streamEntry;

	LocalStreamEntry() {
	}

	public static LocalStreamEntry create(StreamEntry streamEntry) {
		LocalStreamEntry localStreamEntry = new LocalStreamEntry();
		localStreamEntry.streamEntry = streamEntry;
		localStreamEntry.feedId = streamEntry.getFeedEntry().getFeed().getId();
		localStreamEntry.entryId = streamEntry.getFeedEntry().getId();
		localStreamEntry.isBookmarked = streamEntry.hasBookmark();
		localStreamEntry.isSponsored = streamEntry.getMetadata().isSponsored();
		localStreamEntry.isViewed = streamEntry.getMetadata().isViewed();
		localStreamEntry.published = streamEntry.getFeedEntry().getPublished().getMillis();
		FeedRelevance feedRelevance = streamEntry.getFeedRelevance();
		// Entries without feed relevance keep isDismissed at its default of false.
		if (feedRelevance != null) {
			localStreamEntry.isDismissed = feedRelevance.isDismissed();
		}
		return localStreamEntry;
	}
}
