/*
 * Declares the Retrofit endpoints for videos and live streams, their messages, hearts and views,
 * users, categories and the OAuth access token. Every method takes a trailing Continuation and
 * returns Object, so Retrofit runs it as a Kotlin suspend call that resumes with a Response whose
 * status the caller checks. Routes are split between /api/2 and /v1 paths. Each path starts with a
 * slash, so it replaces any path on the base URL and both families resolve against the host root.
 */
package api.service;

import com.welroza.flipflop.FFUserInfo;
import com.welroza.flipflop.api.model.AddCountRequest;
import com.welroza.flipflop.api.model.AuthResponse;
import com.welroza.flipflop.api.model.Category;
import com.welroza.flipflop.api.model.CreateVideoRequest;
import com.welroza.flipflop.api.model.CreateVideoResponse2;
import com.welroza.flipflop.api.model.EndLiveRequest;
import com.welroza.flipflop.api.model.HeartCount;
import com.welroza.flipflop.api.model.LiveResponse;
import com.welroza.flipflop.api.model.PresignedUrlResponse;
import com.welroza.flipflop.api.model.UpdateVideoRequest;
import com.welroza.flipflop.api.model.UserStreamInfo;
import com.welroza.flipflop.api.model.UsersResponse;
import com.welroza.flipflop.api.model.VideoEndInfo;
import com.welroza.flipflop.api.model.VideoListResponse;
import com.welroza.flipflop.api.model.VideoLiveInfo;
import com.welroza.flipflop.api.model.VideoResponse;
import com.welroza.flipflop.api.model.VideoResponse2;
import com.welroza.flipflop.api.model.VideoSourceChange;
import com.welroza.flipflop.api.model.ViewCount;
import com.welroza.flipflop.rtc.Delivery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface FlipFlopApi {
    /**
     * FormUrlEncoded makes grant_type and user_id form-encoded body fields. The Authorization
     * value is passed through unchanged as a header, so any scheme prefix has to be part of the
     * string passed in.
     */
    @POST("/oauth/token")
    @FormUrlEncoded
    Object requestAccessToken(@Header("Authorization") String auth, @Field("grant_type") String type, @Field("user_id") String id, Continuation<? super Response<AuthResponse>> $c);

    @GET("/api/2/videos/{video_key}/storage-info")
    Object getStorageInfo(@Path("video_key") String video_key, @Query("filename") String filename, Continuation<? super Response<PresignedUrlResponse>> $c);

    @GET("/api/2/videos/{video_key}")
    Object getVideo(@Path("video_key") String video_key, Continuation<? super Response<VideoResponse>> $c);

    @PATCH("/api/2/videos/{video_key}")
    Object updateVideo(@Path("video_key") String video_key, @Body UpdateVideoRequest body, Continuation<? super Response<Unit>> $c);

    /**
     * The boolean direction is written into the query as true or false. Only sort can be dropped
     * from the query, when it is null, since the other parameters are primitives or path values.
     */
    @GET("/api/2/users/{app_id}")
    Object listUsers(@Path("app_id") String app_id, @Query("page") int page, @Query("size") int size, @Query("direction") boolean direction, @Query("sort") String sort, Continuation<? super Response<UsersResponse>> $c);

    @GET("/api/2/me/lives")
    Object getMyLives(@Query("within") int within, Continuation<? super Response<LiveResponse>> $c);

    @POST("/v1/videos/{video_key}/hearts")
    Object addHearts(@Path("video_key") String video_key, @Body AddCountRequest body, Continuation<? super Response<HeartCount>> $c);

    /**
     * Uses the same route as createVideo but is sent as multipart. data and thumbnail are prebuilt
     * parts that carry their own names, and each entry of the source map becomes one more part
     * named by its key.
     */
    @POST("/api/2/videos")
    @Multipart
    Object createVideoMultipart(@Part MultipartBody.Part data, @Part MultipartBody.Part thumbnail, @PartMap HashMap<String, RequestBody> source, Continuation<? super Response<Unit>> $c);

    @POST("/api/2/videos")
    Object createVideo(@Body CreateVideoRequest body, Continuation<? super Response<VideoResponse>> $c);

    @POST("/api/2/videos/{video_key}/sources")
    Object addVideoSource(@Path("video_key") String video_key, @Body VideoSourceChange body, Continuation<? super Response<VideoResponse>> $c);

    @POST("/v1/videos")
    Object createVideoV1(@Body CreateVideoRequest body, Continuation<? super Response<CreateVideoResponse2>> $c);

    @GET("/api/2/users/stream")
    Object getUserStreamInfo(Continuation<? super Response<UserStreamInfo>> $c);

    @PATCH("/v1/videos/{id}")
    Object updateVideoById(@Path("id") String id, @Body UpdateVideoRequest body, Continuation<? super Response<Unit>> $c);

    @GET("/api/2/videos/{video_key}/info")
    Object getVideoLiveInfo(@Path("video_key") String video_key, Continuation<? super Response<VideoLiveInfo>> $c);

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or value with an
     * IllegalArgumentException, so absent options must be left out of the map rather than set to
     * null.
     */
    @GET("/api/2/videos")
    Object listVideos(@QueryMap Map<String, String> options, Continuation<? super Response<VideoResponse2>> $c);

    @DELETE("/v1/videos/{id}")
    Object deleteVideo(@Path("id") String id, Continuation<? super Response<Unit>> $c);

    /**
     * timestamp and message_id are boxed and are left out of the query when null. Each element of
     * the two lists adds a repeated message_types or custom_types parameter, and the sizes and
     * flag are sent on every call.
     */
    @GET("/api/2/videos/{video_key}/messages")
    Object listVideoMessages(@Path("video_key") String video_key, @Query("timestamp") Long timestamp, @Query("message_id") Long message_id, @Query("message_types") List<String> message_types, @Query("custom_types") List<String> custom_types, @Query("prev_size") int prev_size, @Query("next_size") int next_size, @Query("is_inclusive") boolean is_inclusive, Continuation<? super Response<List<Delivery>>> $c);

    @PATCH("/api/2/videos/{video_key}/end")
    Object endLive(@Path("video_key") String video_key, @Body EndLiveRequest body, Continuation<? super Response<VideoEndInfo>> $c);

    @POST("/v1/videos/{video_key}/views")
    Object recordVideoView(@Path("video_key") String video_key, Continuation<? super Response<ViewCount>> $c);

    /**
     * Typed Response<Unit>, so any body the server returns is discarded instead of being parsed
     * into a model. Callers get only the status and headers.
     */
    @GET("/api/2/videos/{video_key}/channels")
    Object getVideoChannels(@Path("video_key") String video_key, Continuation<? super Response<Unit>> $c);

    @GET("/v1/videos")
    Object listVideosV1(@QueryMap Map<String, String> options, Continuation<? super Response<VideoListResponse>> $c);

    @GET("/api/2/applications/{app_key}/categories")
    Object listCategories(@Path("app_key") String app_key, Continuation<? super Response<List<Category>>> $c);

    @PATCH("/v1/users/me")
    Object updateCurrentUser(@Body FFUserInfo info, Continuation<? super Response<Unit>> $c);
}
