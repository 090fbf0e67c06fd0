/*
 * Declares Retrofit endpoints that read a payment or a subscription by id. Each call sends an
 * idempotency key and a public API key as headers. The trailing Continuation and the Object return
 * type are how Kotlin suspend functions look from Java, so callers must invoke them from a
 * coroutine.
 */
package com.melvotra.sdk.data.remote;

import com.melvotra.sdk.data.chai.response.ChaiPayment;
import com.melvotra.sdk.data.chai.response.ChaiPaymentSubscription;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ChaiApi {
    @Headers("Content-Type:application/json")
    @GET("/v1/payment/{paymentId}")
    public Object getChaiPayment(@Header(value = "Idempotency-Key")
    String idempotencyKey, @Header(value = "public-API-Key")
    String publicApiKey, @Path(value = "paymentId")
    String paymentId,
    Continuation<? super ChaiPayment> continuation);

    /**
     * Sends the same header pair as the payment lookup. Only the path segment and the result type
     * differ.
     */
    @Headers("Content-Type:application/json")
    @GET("/v1/payment/subscription/{subscriptionId}")
    public Object getChaiPaymentSubscription(@Header(value = "Idempotency-Key")
    String idempotencyKey, @Header(value = "public-API-Key")
    String publicApiKey, @Path(value = "subscriptionId")
    String subscriptionId,
    Continuation<? super ChaiPaymentSubscription> continuation);
}
