package com.welroza.mybeautip.api

import com.welroza.mybeautip.models.entity.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both calls post to the same endpoint and differ only in form fields.
 */
interface TokenService {
    @FormUrlEncoded
    @POST("/api/1/token")
    suspend fun authClient(@Field("grant_type") grant_type: String): Response<TokenResponse>

    @FormUrlEncoded
    @POST("/api/1/token")
    suspend fun refreshAuth(
        @Field("grant_type") grant_type: String,
        @Field("client_id") client_id: String,
        @Field("refresh_token") refresh_token: String
    ): Response<TokenResponse>
}
