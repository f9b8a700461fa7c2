/*
 * Retrofit interface for a user's tags under /users/{userId}/tags. It can fetch all tags or one
 * tag, list a tag's feeds, create, update and delete a tag, and add or remove a feed on a tag.
 * Every path starts with the user id, and tag and feed ids fill further path segments. POST and
 * PUT calls send their body with the vendor JSON media type named in the header. The feed add and
 * remove calls emit the resulting Tag, not a Feed.
 */
package com.dorlavex.mobile.topics;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface TagRepository {

    @GET("/users/{userId}/tags")
    Observable<List<Tag>> getUserTags(@Path("userId") String userId);

    @GET("/users/{userId}/tags/{tagId}")
    Observable<Tag> getTag(@Path("userId") String userId, @Path("tagId") String tagId);

    @GET("/users/{userId}/tags/{tagId}/feeds")
    Observable<List<Feed>> getTagFeeds(@Path("userId") String userId, @Path("tagId") String tagId);

    @Headers("Content-Type: application/vnd.dorlavex.Tag+json")
    @POST("/users/{userId}/tags")
    Observable<Tag> createTag(@Path("userId") String userId, @Body Tag tag);

    @Headers("Content-Type: application/vnd.dorlavex.Tag+json")
    @PUT("/users/{userId}/tags/{tagId}")
    Observable<Tag> updateTag(@Path("userId") String userId, @Path("tagId") String tagId, @Body Tag tag);

    @DELETE("/users/{userId}/tags/{tagId}")
    Observable<Tag> deleteTag(@Path("userId") String userId, @Path("tagId") String tagId);

    @Headers("Content-Type: application/vnd.dorlavex.Feed+json")
    @POST("/users/{userId}/tags/{tagId}/feeds")
    Observable<Tag> addFeed(@Path("userId") String userId, @Path("tagId") String tagId, @Body Feed feed);

    @DELETE("/users/{userId}/tags/{tagId}/feeds/{feedId}")
    Observable<Tag> deleteFeed(@Path("userId") String userId, @Path("tagId") String tagId, @Path("feedId") String feedId);
}
