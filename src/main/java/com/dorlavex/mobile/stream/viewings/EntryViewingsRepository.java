/*
 * Declares one Retrofit endpoint that posts a FeedEntryViewing under a user's path and returns an
 * Observable of the viewing the server sends back.
 */
package com.dorlavex.mobile.stream.viewings;

import com.dorlavex.domain.FeedEntryViewing;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface EntryViewingsRepository {

    @Headers("Content-Type: application/vnd.dorlavex.FeedEntryViewing+json")
    @POST("/users/{userId}/entry_viewings")
    Observable<FeedEntryViewing> addUserViewing(@Path("userId") String userId, @Body FeedEntryViewing feedEntryViewing);
}
