/*
 * Declares the Retrofit HTTP calls that turn credentials into an AccessToken, each returned as an
 * rx Observable. The Google, Facebook and email-token calls post the User as the body with a
 * custom JSON media type, and pass the external or system token as the access_token query
 * parameter.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface AccessTokenEndpoint {

    @POST("/auth/google_token")
    @Headers("Content-Type: application/vnd.dorlavex.User+json")
    Observable<AccessToken> createAccessTokenWithGoogle(@Body User user, @Query("access_token") String googleToken);

    @POST("/auth/facebook_token")
    @Headers("Content-Type: application/vnd.dorlavex.User+json")
    Observable<AccessToken> createAccessTokenWithFacebook(@Body User user, @Query("access_token") String facebookToken);

    /**
     * A GET with no body. AccessTokenProvider passes the user's email here as the access_token
     * value.
     */
    @GET("/auth/quick_user_token")
    Observable<AccessToken> getQuickUserAccessToken(@Query("access_token") String accessToken);

    /**
     * Only starts registration and yields no token, so the Observable carries Void.
     */
    @POST("/auth/email_initiate_registration")
    @Headers("Content-Type: application/vnd.dorlavex.User+json")
    Observable<Void> initiateEmailRegistration(@Body User user, @Query("email") String email);

    @POST("/auth/email_registration_token")
    @Headers("Content-Type: application/vnd.dorlavex.User+json")
    Observable<AccessToken> createAccessTokenWithEmail(@Body User user, @Query("access_token") String systemAccessToken);
}
