/*
 * Posts form-encoded fields to a URL given on each call, so no path is fixed here. The raw
 * ResponseBody comes back to the caller, who has to close it.
 */
package com.melvotra.sdk.data.remote;

import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public interface NiceApi {
    @FormUrlEncoded
    @POST
    public Object payments(@Url
    String url, @FieldMap
    Map<String, String> fields,
    Continuation<? super ResponseBody> continuation);
}
