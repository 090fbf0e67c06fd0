package com.welroza.mybeautip.api;

import com.welroza.mybeautip.models.entity.TokenResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Both calls post to the same endpoint and differ only in form fields. The Continuation parameter
 * makes them suspend functions, so Object carries either the response or a suspension marker.
 */
public interface TokenService {
    @FormUrlEncoded
    @POST("/api/1/token")
    Object authClient(@Field("grant_type") String grantType, Continuation<? super Response<TokenResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/1/token")
    public Object refreshAuth(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("refresh_token") String refreshToken,
            Continuation<? super Response<TokenResponse>> continuation);
}
