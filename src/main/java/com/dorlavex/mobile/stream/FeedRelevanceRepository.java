/*
 * Retrofit interface that posts a FeedRelevance for a user to the backend and emits the
 * FeedRelevance the server sends back.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.domain.FeedRelevance;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * Used to report relevance updates
 */
public interface FeedRelevanceRepository {

    /**
     * The fixed Content-Type header sends the body under the vendor media type in place of the
     * converter's default, and the userId fills the path segment.
     */
    @Headers("Content-Type: application/vnd.dorlavex.FeedRelevance+json")
    @POST("/users/{userId}/feed_relevancies")
    Observable<FeedRelevance> postRelevance(@Path("userId") String userId, @Body FeedRelevance feedRelevance);


}
