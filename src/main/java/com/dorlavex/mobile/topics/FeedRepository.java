/*
 * Retrofit endpoints on /feeds: one fetches feeds by a list of ids, the other by search text, and
 * each emits a list of feeds.
 */
package com.dorlavex.mobile.topics;

import com.dorlavex.domain.Feed;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface FeedRepository {

    @GET("/feeds")
    Observable<List<Feed>> getFeeds(@Query("feed_ids") List<String> feedIds);

    @GET("/feeds")
    Observable<List<Feed>> searchFeeds(@Query("search_text") String searchText);
}
