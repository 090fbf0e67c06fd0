/*
 * Retrofit suspend call that sends a keyword search to one GET endpoint as query parameters.
 */
package com.welroza.mybeautip.api

import com.welroza.mybeautip.models.entity.JusoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface JusoService {

    /**
     * Defaults are 20 per page and json results; Retrofit leaves out any query parameter whose
     * value is null.
     */
    @GET("/addrlink/addrLinkApi.do")
    suspend fun search(@Query("confmKey") confmKey: String,
                       @Query("currentPage") page: Int?,
                       @Query("countPerPage") countPerPage: Int? = 20,
                       @Query("keyword") keyword: String,
                       @Query("resultType") resultType: String = "json"
    ): Response<JusoResponse>
}
