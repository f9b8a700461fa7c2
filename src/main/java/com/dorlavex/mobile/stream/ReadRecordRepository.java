/*
 * Retrofit interface that posts a feed read record for a user as vendor-typed JSON and returns the
 * resulting FeedEntryViewing directly from the call.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.domain.FeedEntryViewing;
import com.dorlavex.domain.FeedReadRecord;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ReadRecordRepository {

    /**
     * userId fills the {userId} path segment, and the record is serialized as the request body.
     */
    @POST("/users/{userId}/read_records")
    @Headers({"Content-Type: application/vnd.dorlavex.FeedReadRecord+json"})
    FeedEntryViewing addReadRecord(@Path("userId") String userId, @Body FeedReadRecord feedReadRecord);
}
