/*
 * Declares the Retrofit REST calls that read a user's stream. Each call returns an Observable that
 * emits a list of entries. The path and query annotations build URLs under /users/{userId}/stream.
 * Paging uses page, last_rank and limit_result.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.domain.StreamEntry;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Central access to the user's stream of entries, includes operations for fetching the main stream as well as
 * specific entries
 */
public interface StreamRepository {

    /**
     * The fixed bookmarked_entries query in the path is sent together with the annotated query
     * parameters.
     */
    @GET("/users/{userId}/stream?bookmarked_entries=True")
    Observable<List<StreamEntry>> getUserBookmarkedStream(
            @Path("userId") String userId,
            @Query("page") int pageNumber,
            @Query("last_rank") int lastRank,
            @Query("limit_result") int pageSize);

    /**
     * Retrofit sends each array element as its own entry_ids parameter; for example, ids a and b
     * give entry_ids=a&entry_ids=b.
     */
    @GET("/users/{userId}/stream")
    Observable<List<StreamEntry>> getStreamByEntryIds(
            @Path("userId") String userId,
            @Query("entry_ids") String entryIds[],
            @Query("limit_result") int pageSize);

    /**
     * The main stream; predictor is passed through as a query value.
     */
    @GET("/users/{userId}/stream")
    Observable<List<StreamEntry>> getUserStream(
            @Path("userId") String userId,
            @Query("page") int pageNumber,
            @Query("last_rank") int lastRank,
            @Query("predictor") String predictor,
            @Query("limit_result") int pageSize);

    /**
     * Same endpoint, filtered by the fixed stream_type query.
     */
    @GET("/users/{userId}/stream?stream_type=liked_entries")
    Observable<List<StreamEntry>> getUserLikedEntriesStream(
            @Path("userId") String userId,
            @Query("page") int pageNumber,
            @Query("last_rank") int lastRank,
            @Query("limit_result") int pageSize);

    /**
     * Like getUserStream, but restricted to one tag through tag_id.
     */
    @GET("/users/{userId}/stream")
    Observable<List<StreamEntry>> getUserStreamByTag(@Path("userId") String userId,
                                                     @Query("tag_id") String tagId,
                                                     @Query("page") int pageNumber,
                                                     @Query("last_rank") int lastRank,
                                                     @Query("predictor") String predictor,
                                                     @Query("limit_result") int pageSize);

}
