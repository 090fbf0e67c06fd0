/*
 * Declares Retrofit endpoints for rooms and their participants: listing, creating, PIN checking,
 * deleting, and removing a participant. Each call sends its token as a query parameter and takes a
 * trailing Continuation, so it runs as a Kotlin suspend call that resumes with a Response.
 */
package api.service;

import com.welroza.flipflop.api.model.BlockParticipantResponse;
import com.welroza.flipflop.api.model.CreateRoom;
import com.welroza.flipflop.api.model.CreateRoomResponse;
import com.welroza.flipflop.api.model.DeleteRoomResponse;
import com.welroza.flipflop.api.model.PinCheckRequest;
import com.welroza.flipflop.api.model.PinCheckResponse;
import com.welroza.flipflop.api.model.RoomInfo;
import com.welroza.flipflop.api.model.RoomParticipantInfo;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface RoomApi {

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the other routes here resolve from the host root. Both ids are URL-encoded into the
     * path.
     */
    @DELETE("rooms/{room_id}/participants/{participant_id}")
    Object blockParticipant(@Path("room_id") String roomId, @Path("participant_id") String participantId, @Query("token") String token, Continuation<? super Response<BlockParticipantResponse>> $completion);

    @GET("/rooms/{room_id}/participants")
    Object listRoomParticipants(@Path("room_id") String room_id, @Query("token") String token,
                                Continuation<? super Response<List<RoomParticipantInfo>>> $completion);

    @GET("/rooms")
    Object listRooms(@Query("token")String token, Continuation<? super Response<List<RoomInfo>>>  $completion);

    @POST("/rooms")
    Object createRoom(@Query("token")String token, @Body CreateRoom createRoom, Continuation<? super Response<CreateRoomResponse>> $completion);

    /**
     * PinCheckRequest travels in the request body, while the token travels in the URL query.
     */
    @POST("/rooms/{room_id}/auth")
    Object checkRoomPin(@Path("room_id") String roomId, @Query("token")String token, @Body PinCheckRequest pinCheckRequest, Continuation<? super Response<PinCheckResponse>> $completion);

    @DELETE("/rooms/{room_id}")
    Object deleteRoom(@Path("room_id") String roomId, @Query("token")String token, Continuation<? super Response<DeleteRoomResponse>>  $completion);

}
