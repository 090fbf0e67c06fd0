/*
 * Uploads a request body with PUT to an absolute URL given per call, which replaces the base URL.
 */
package api.service;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import okhttp3.RequestBody;

public interface S3UploadApi {
    /**
     * Retrofit uses the Content-Type header value as the body's media type, overriding the
     * RequestBody's own.
     */
    @PUT
    Object uploadObject(@Header("Content-Type") String contentType, @Header("x-amz-acl") String aclType, @Url String url, @Body RequestBody requestBody, Continuation<? super Response<Unit>> $c);
}
