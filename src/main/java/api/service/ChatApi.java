/*
 * Declares the Retrofit endpoints for chat: rooms with their messages, files and members, users,
 * registered devices, and open messages looked up by channel key. Every method takes a trailing
 * Continuation and returns Object, which Retrofit runs as a Kotlin suspend call that resumes with
 * a Response. Because results are wrapped in Response, an HTTP error status comes back as a value
 * for the caller to check, not as an exception.
 */
package api.service;

import com.welroza.flipflop.api.model.Gossip.CreateDeviceInfo;
import com.welroza.flipflop.api.model.Gossip.CreateInviteRequest;
import com.welroza.flipflop.api.model.Gossip.CreateRoomRequest;
import com.welroza.flipflop.api.model.Gossip.CreateRoomResponse;
import com.welroza.flipflop.api.model.Gossip.CreateUserRequest;
import com.welroza.flipflop.api.model.Gossip.DeleteMessageRequest;
import com.welroza.flipflop.api.model.Gossip.DeleteOpenMessageRequest;
import com.welroza.flipflop.api.model.Gossip.DeviceInfoResponse;
import com.welroza.flipflop.api.model.Gossip.FilesResponse;
import com.welroza.flipflop.api.model.Gossip.MessageRequest0;
import com.welroza.flipflop.api.model.Gossip.MessagesResponse;
import com.welroza.flipflop.api.model.Gossip.RoomsResponse0;
import com.welroza.flipflop.api.model.Gossip.UpdateDeviceInfo;
import com.welroza.flipflop.api.model.Gossip.UsersResponse;
import com.welroza.flipflop.rtc.Delivery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface ChatApi {
    /**
     * Sends POST with a body instead of DELETE, so the request shape comes from
     * DeleteOpenMessageRequest. The open-message routes sit under /api/1, while the rest of this
     * interface uses /api/2.
     */
    @POST("/api/1/messages/delete")
    Object deleteOpenMessage(@Body DeleteOpenMessageRequest body, Continuation<? super Response<Unit>> $c);

    /**
     * The room id is URL-encoded into the path, so a slash inside it does not create extra path
     * segments.
     */
    @POST("/api/2/rooms/{room_id}/messages")
    Object sendRoomMessage(@Path("room_id") String room_id, @Body MessageRequest0 request, Continuation<? super Response<Unit>> $completion);

    @POST("/api/2/rooms")
    Object createChatRoom(@Body CreateRoomRequest createRoomRequest, Continuation<? super Response<CreateRoomResponse>> $completion);

    @POST("/api/2/users/devices")
    Object registerDevice(@Body CreateDeviceInfo createDeviceInfo, Continuation<? super Response<DeviceInfoResponse>> $completion);

    @POST("/api/2/users")
    Object createChatUser(@Body CreateUserRequest request, Continuation<? super Response<Unit>> $c);

    /**
     * The boxed timestamp and the string parameters are left out of the query when null, while the
     * int sizes and the boolean are sent on every call. The message_type list adds one
     * message_type parameter per element, so an empty list adds none.
     */
    @GET("/api/1/messages/open")
    Object listOpenMessages(@Query("channel_key") String channel_key, @Query("timestamp") Long timestamp, @Query("message_id") String message_id, @Query("message_type") List<String> message_type, @Query("prev_size") int prev_size, @Query("next_size") int next_size, @Query("is_inclusive") boolean is_inclusive, @Query("user_id") String user_id, Continuation<? super Response<List<Delivery>>> $c);

    @GET("/api/2/rooms/{room_id}/files")
    Object listRoomFiles(@Path("room_id") String room_id, @Query("page") int page, @Query("size") int size, Continuation<? super Response<FilesResponse>> $c);

    @GET("/api/2/rooms")
    Object listChatRooms(@Query("room_type") String room_type, @Query("page") int page, @Query("size") int size, Continuation<? super Response<RoomsResponse0>> $c);

    @GET("/api/2/rooms/{room_id}/users")
    Object listRoomUsers(@Path("room_id") String room_id, @Query("page") int page, @Query("size") int size, Continuation<? super Response<UsersResponse>> $c);

    /**
     * message_id is left out of the query when null. The two sizes and the flag are primitives, so
     * they appear on every request.
     */
    @GET("/api/2/rooms/{room_id}/messages")
    Object listRoomMessages(@Path("room_id") String room_id, @Query("message_id") String message_id, @Query("prev_size") int prev_size, @Query("next_size") int next_size, @Query("is_inclusive") boolean is_inclusive, Continuation<? super Response<MessagesResponse>> $c);

    @POST("/api/2/rooms/{room_id}/messages/delete")
    Object deleteRoomMessage(@Path("room_id") String room_id, @Body DeleteMessageRequest request, Continuation<? super Response<Unit>> $c);

    @PATCH("/api/2/rooms/{room_id}/invite")
    Object inviteToRoom(@Path("room_id") String room_id, @Body CreateInviteRequest request, Continuation<? super Response<Unit>> $c);

    /**
     * message_id is a primitive long here, unlike the string ids of the listing calls, so it is
     * sent as a decimal number and cannot be omitted.
     */
    @PATCH("/api/2/rooms/{room_id}/read")
    Object markRoomRead(@Path("room_id") String room_id, @Query("message_id") long message_id, Continuation<? super Response<Unit>> $c);

    @PATCH("/api/2/users/devices")
    Object updateDevice(@Body UpdateDeviceInfo updateDeviceInfo, Continuation<? super Response<Unit>> $c);

    @GET("/api/2/users")
    Object listChatUsers(@Query("page") int page, @Query("size") int size, Continuation<? super Response<UsersResponse>> $c);

}
