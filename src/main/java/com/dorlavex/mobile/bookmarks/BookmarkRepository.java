/*
 * Declares the server's bookmark endpoints, all under one user's path, as a Retrofit interface.
 * RetrofitBookmarkModule builds its implementation, and each method returns an Observable that
 * sends the request when subscribed.
 */
package com.dorlavex.mobile.bookmarks;

import com.dorlavex.domain.Bookmark;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.HEAD;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface BookmarkRepository {

    @POST("/users/{userId}/bookmarks")
    @Headers("Content-Type: application/vnd.dorlavex.Bookmark+json")
    Observable<Bookmark> addBookmark(@Path("userId") String userId, @Body Bookmark bookmark);

    @GET("/users/{userId}/bookmarks")
    Observable<List<Bookmark>> getBookmarks(@Path("userId") String userId);

    /**
     * HEAD yields headers only, so the raw Response is returned, and BookmarkEventHandler reads
     * the Entity-Count header from it.
     */
    @HEAD("/users/{userId}/bookmarks")
    Observable<Response> getBookmarkCount(@Path("userId") String userId);

    @DELETE("/users/{userId}/bookmarks/{bookmarkId}")
    Observable<Bookmark> dismiss(@Path("userId") String userId, @Path("bookmarkId") String bookmarkId);

    @DELETE("/users/{userId}/bookmarks")
    Observable<Response> clearAll(@Path("userId") String userId);
}
