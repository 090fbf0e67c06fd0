/*
 * Retrofit endpoints for a multipart file upload and for creating and updating feed and community
 * posts. Each call suspends and returns the raw Response, so callers must check the HTTP status
 * themselves. Feed calls carry no response body, while community calls return the saved
 * CommunityContent.
 */
package com.welroza.mybeautip.api

import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.CommunityRegister
import com.welroza.mybeautip.models.entity.CommunityUpdate
import com.welroza.mybeautip.models.entity.FeedRegister
import com.welroza.mybeautip.models.entity.FeedUpdate
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Tag
import app.drabero.UploadCallback

interface UploadService {
    @Multipart
    @POST("/api/1/file")
    suspend fun uploadFiles(
        @Part file: List<MultipartBody.Part>,
        @Tag callback: UploadCallback? = null,
    ): Response<List<String>>

    @POST("/api/1/feed")
    suspend fun registerFeed(@Body feedRegister: FeedRegister): Response<Unit>

    @PUT("/api/1/feed/{id}")
    suspend fun updateFeed(@Path("id") id: Long, @Body feedUpdate: FeedUpdate): Response<Unit>

    @POST("/api/2/community")
    suspend fun registerCommunity(@Body communityRegister: CommunityRegister): Response<CommunityContent>

    @PUT("/api/2/community/{id}")
    suspend fun updateCommunity(
        @Path("id") id: Long, @Body communityUpdate: CommunityUpdate,
    ): Response<CommunityContent>
}
