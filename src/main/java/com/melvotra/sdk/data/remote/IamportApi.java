/*
 * Retrofit suspend endpoints for a payment flow. postPrepare posts a PrepareRequest body. The two
 * result calls report a ChaiPaymentStatus back through path ids and query values. getUsers reads
 * by impUserCode. Each method's trailing Continuation makes it a Kotlin suspend function that must
 * run inside a coroutine.
 */
package com.melvotra.sdk.data.remote;

import com.melvotra.sdk.data.chai.request.PrepareRequest;
import com.melvotra.sdk.data.chai.response.Approve;
import com.melvotra.sdk.data.chai.response.ChaiPaymentStatus;
import com.melvotra.sdk.data.chai.response.Prepare;
import com.melvotra.sdk.data.chai.response.Users;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IamportApi {
    @Headers("Content-Type:application/json")
    @POST("/chai_payments/prepare")
    public Object postPrepare(@Body
    PrepareRequest request,
    Continuation<? super Prepare> continuation);

    /**
     * Although it is named postApprove, this is a GET with no body, so every value travels in the
     * path or the query string. Retrofit leaves out any query parameter passed as null.
     */
    @Headers("Content-Type:application/json")
    @GET("chai_payments/result/{impUserCode}/{impUid}?")
    public Object postApprove(@Path(value = "impUserCode")
    String impUserCode, @Path(value = "impUid")
    String impUid, @Query(value = "paymentId")
    String paymentId, @Query(value = "idempotencyKey")
    String idempotencyKey, @Query(value = "status")
    ChaiPaymentStatus status, @Query(value = "native")
    String nativeValue,
    Continuation<? super Approve> continuation);

    /**
     * The subscription variant adds impCustomerUid as a third path segment and sends
     * subscriptionId where the single-payment call sends paymentId.
     */
    @Headers("Content-Type:application/json")
    @GET("chai_payments/result/{impUserCode}/{impUid}/{impCustomerUid}?")
    public Object postApproveSubscription(@Path(value = "impUserCode")
    String impUserCode, @Path(value = "impUid")
    String impUid, @Path(value = "impCustomerUid")
    String impCustomerUid, @Query(value = "subscriptionId")
    String subscriptionId, @Query(value = "idempotencyKey")
    String idempotencyKey, @Query(value = "status")
    ChaiPaymentStatus status, @Query(value = "native")
    String nativeValue,
    Continuation<? super Approve> continuation);

    /**
     * The leading slash resolves this path from the host root, as postPrepare's does. The two
     * result paths have no slash, so they resolve relative to the base URL's path.
     */
    @Headers("Content-Type:application/json")
    @GET("/users/pg/{impUserCode}")
    public Object getUsers(@Path(value = "impUserCode")
    String impUserCode,
    Continuation<? super Users> continuation);
}
