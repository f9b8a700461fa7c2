/*
 * Retrofit interface for a user's purchase endpoints; userId fills the {userId} path segment and
 * each call returns an rx Observable.
 */
package com.dorlavex.mobile.billing;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface PurchaseRepository {
    @GET("/users/{userId}/purchases")
    Observable<Purchase> getPurchases(@Path("userId") String userId);

    /**
     * The vendor media type in the Content-Type header tells the server that the body is a
     * Purchase.
     */
    @POST("/users/{userId}/purchases")
    @Headers("Content-Type: application/vnd.dorlavex.Purchase+json")
    Observable<Purchase> addPurchase(@Path("userId") String userId, @Body Purchase purchase);

    @GET("/users/{userId}/purchases_profile")
    Observable<PurchaseProfile> getPurchasesProfile(@Path("userId") String userId);
}
