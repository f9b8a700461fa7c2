/*
 * Declares the user REST API as a Retrofit interface. Retrofit turns each annotated method into an
 * HTTP call whose decoded response arrives through an RxJava Observable. All paths are relative to
 * the RestAdapter's base URL. They cover the current user, creating and updating users, feed
 * subscriptions, social links and OPML import.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Social;
import com.dorlavex.domain.User;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface UserRepository {

    /**
     * UserProvider.getMe saves each user this returns to local storage.
     */
    @GET("/users/me")
    Observable<User> getMe();

    /**
     * The vendor media types declare which domain type the body carries. UserProvider.updateUser
     * passes the user's id as userId.
     */
    @PUT("/users/{userId}")
    @Headers("Content-Type: application/vnd.dorlavex.User+json")
    Observable<User> put(@Path("userId")String userId, @Body User user);

    /**
     * UserProvider.createQuickUser sends a prototype user here; the response is the server's
     * version of that user.
     */
    @POST("/users/")
    @Headers("Content-Type: application/vnd.dorlavex.User+json")
    Observable<User> createQuickUser(@Body User user);

    @POST("/users/{userId}/subscriptions")
    @Headers("Content-Type: application/vnd.dorlavex.Feed+json")
    Observable<Feed> subscribeFeed(@Path("userId") String userId, @Body Feed feed);

    @POST("/users/{userId}/socials")
    @Headers("Content-Type: application/vnd.dorlavex.Social+json")
    Observable<Social> addSocial(@Path("userId") String userId, @Body Social social);

    /**
     * Both path values are substituted into the URL and no body is sent; the response is decoded
     * as a User.
     */
    @DELETE("/users/{userId}/subscriptions/{feedId}")
    Observable<User> unsubscribeFeed(@Path("userId") String userId,
                                     @Path("feedId") String feedId);

    /**
     * TypedInput carries raw bytes, so the OPML document is sent as given instead of being
     * converted to JSON.
     */
    @POST("/users/{userId}/opml")
    @Headers("Content-Type: text/xml")
    Observable<User> importOpml(@Path("userId") String userId, @Body TypedInput body);

    @GET("/users/{userId}/subscriptions")
    Observable<List<Feed>> getSources(@Path("userId") String userId);
}
