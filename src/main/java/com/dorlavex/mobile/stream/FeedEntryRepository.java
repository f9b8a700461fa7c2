/*
 * Retrofit interface that fetches one feed entry by id and the list of entries similar to it, each
 * as an rx Observable that makes the HTTP call when subscribed.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.domain.FeedEntry;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface FeedEntryRepository {

    @GET("/feed_entries/{feedEntryId}")
    Observable<FeedEntry> getFeedEntryById(@Path("feedEntryId") String feedEntryId);

    /**
     * The id fills the path segment, so a request for "abc" goes to /feed_entries/abc/similar.
     */
    @GET("/feed_entries/{feedEntryId}/similar")
    Observable<List<FeedEntry>> getSimilarFeedEntries(@Path("feedEntryId") String feedEntryId);

}
