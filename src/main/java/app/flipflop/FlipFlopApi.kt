/*
 * Wraps three service interfaces, built from three ServiceBuilder instances, behind suspend
 * functions that each return an FFResult instead of a raw Response. authenticate gets a token with
 * HTTP basic credentials, and setAccessToken hands it to every builder and keeps a copy that the
 * conference calls pass as an explicit argument, so one of the two must run before those calls
 * carry a token. Most methods go through callApi, which turns thrown exceptions into code 20006
 * and non-2xx responses into 20007. The rest use the map extension, which maps responses the same
 * way but lets exceptions reach the caller. uploadFile and getRoomsResponse do their own mapping.
 */
package app.flipflop

import com.welroza.flipflop.FFResult
import com.welroza.flipflop.FFUserInfo
import com.welroza.flipflop.FlipFlopException
import com.welroza.flipflop.api.model.AddCountRequest
import com.welroza.flipflop.api.model.AuthResponse
import com.welroza.flipflop.api.model.BlockParticipantResponse
import com.welroza.flipflop.api.model.Category
import com.welroza.flipflop.api.model.CreateRoomResponse
import com.welroza.flipflop.api.model.CreateVideoResponse2
import com.welroza.flipflop.api.model.DeleteRoomResponse
import com.welroza.flipflop.api.model.HeartCount
import com.welroza.flipflop.api.model.LiveResponse
import com.welroza.flipflop.api.model.PinCheckResponse
import com.welroza.flipflop.api.model.PresignedUrlResponse
import com.welroza.flipflop.api.model.RoomInfo
import com.welroza.flipflop.api.model.RoomParticipantInfo
import com.welroza.flipflop.api.model.UserStreamInfo
import com.welroza.flipflop.api.model.UsersResponse
import com.welroza.flipflop.api.model.VideoEndInfo
import com.welroza.flipflop.api.model.VideoListResponse
import com.welroza.flipflop.api.model.VideoLiveInfo
import com.welroza.flipflop.api.model.VideoResponse
import com.welroza.flipflop.api.model.VideoResponse2
import com.welroza.flipflop.api.model.ViewCount
import com.welroza.flipflop.api.model.CreateRoom
import com.welroza.flipflop.api.model.CreateVideoRequest
import com.welroza.flipflop.api.model.EndLiveRequest
import com.welroza.flipflop.api.model.Gossip
import com.welroza.flipflop.api.model.PinCheckRequest
import com.welroza.flipflop.api.model.UpdateVideoRequest
import com.welroza.flipflop.api.model.VideoSourceChange
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import api.service.ChatApi
import api.service.FlipFlopApi as FlipFlopService
import api.service.RoomApi
import api.service.S3UploadApi
import okhttp3.Credentials
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.util.HashMap

class FlipFlopApi {
    /**
     * Read at call time by every conferenceService call; null until authenticate or setAccessToken
     * sets it, and cleared again at the start of each authenticate.
     */
    private var accessToken: String? = null
    private val authClient = ServiceBuilder()
    private val authService = authClient.getService(FlipFlopService::class.java)
    /**
     * Created from authClient, the same builder as authService, so no separate setAccessToken step
     * is needed for storage.
     */
    private val storageService = authClient.getStorageService(S3UploadApi::class.java)
    private val conferenceClient = ServiceBuilder("https://conference-dev.example")
    private val conferenceService = conferenceClient.getService(RoomApi::class.java)
    private val gossipClient = ServiceBuilder("https://gossip.example")
    private val gossipService = gossipClient.getService(ChatApi::class.java)

    // Requests a client-credentials token and stores it on all clients
    suspend fun authenticate(apiKey: String, secret: String, server: String): FFResult<String, FlipFlopException> {
        // Clears the old token on every client first, so a failed or thrown attempt leaves no
        // token anywhere rather than a stale one.
        this.setAccessToken(null)
        val basic = Credentials.basic(apiKey, secret)
        return try {
            // The server argument goes along with the fixed grant type; map() reports an HTTP
            // error as 20007, while a thrown exception falls to the catch below.
            when (val result = authService.requestAccessToken(basic, "client_credentials", server).map()) {
                is FFResult.Success -> {
                    // The token is stored before it is returned, so later calls on this instance
                    // already carry it when the caller gets the Success.
                    this.setAccessToken((result.value as AuthResponse).accessToken)
                    FFResult.Success((result.value as AuthResponse).accessToken)
                }

                is FFResult.Failure -> result
            }
        } catch (e: Exception) {
            // Unlike callApi, the FlipFlopException here carries only the message and no 20006
            // code, and "error" stands in when the exception has no localized message.
            FFResult.error(FlipFlopException(e.localizedMessage ?: "error"))
        }
    }

    /**
     * Records a view for userId through recordVideoView and returns the resulting ViewCount.
     */
    suspend fun getAuthSession(userId: String): FFResult<ViewCount, FlipFlopException> = callApi {
        authService.recordVideoView(userId)
    }

    /**
     * Uses map(), so a network or parsing exception from the call is thrown to the caller instead
     * of returned as a Failure.
     */
    suspend fun getCurrentUser(): FFResult<UserStreamInfo, FlipFlopException> =
        authService.getUserStreamInfo().map()

    /**
     * Fetches a VideoResponse through getVideo keyed by userId.
     */
    suspend fun getUser(userId: String): FFResult<VideoResponse, FlipFlopException> =
        callApi {
            authService.getVideo(userId)
        }

    suspend fun updateVideo(
        userId: String,
        request: UpdateVideoRequest
    ): FFResult<Unit, FlipFlopException> =
        authService.updateVideoById(userId, request).map()

    /**
     * Reads getVideoChannels for userId; with the Unit result type only success or failure reaches
     * the caller.
     */
    suspend fun getUserProfile(userId: String): FFResult<Unit, FlipFlopException> = callApi {
        authService.getVideoChannels(userId)
    }

    /**
     * map() only wraps the Response, so exceptions thrown by deleteVideo propagate.
     */
    suspend fun deleteVideo(lives2: String): FFResult<Unit, FlipFlopException> =
        authService.deleteVideo(lives2).map()

    suspend fun registerUser(user: FFUserInfo): FFResult<Unit, FlipFlopException> =
        authService.updateCurrentUser(user).map()

    /**
     * Passes enabled and type to getStorageInfo and returns the PresignedUrlResponse it gives.
     */
    suspend fun refreshSession(enabled: String, type: String): FFResult<PresignedUrlResponse, FlipFlopException> =
        authService.getStorageInfo(enabled, type).map()

    suspend fun createVideo(request: CreateVideoRequest): FFResult<VideoResponse, FlipFlopException> =
        callApi {
            authService.createVideo(request)
        }

    /**
     * Calls authService.updateVideo, while updateVideo above calls updateVideoById and lets
     * exceptions through.
     */
    suspend fun patchVideo(userId: String, request: UpdateVideoRequest): FFResult<Unit, FlipFlopException> =
        callApi {
            authService.updateVideo(userId, request)
        }

    /**
     * Sends the video part, the thumbnail part and the extra form fields in one
     * createVideoMultipart request.
     */
    suspend fun callWithHeaders(
        videoQuery: MultipartBody.Part,
        thumbnailQuery: MultipartBody.Part,
        data: HashMap<String, RequestBody>
    ): FFResult<Unit, FlipFlopException> = callApi {
        authService.createVideoMultipart(
            videoQuery,
            thumbnailQuery,
            data
        )
    }

    suspend fun checkPin(roomId: String, pin: String): FFResult<PinCheckResponse, FlipFlopException> {
        // The pin is wrapped in a PinCheckRequest, and the stored token goes in as a separate
        // argument; it is null if no token was set.
        return callApi { conferenceService.checkRoomPin(roomId, accessToken, PinCheckRequest(pin)) }
    }

    suspend fun getRoomDetails(room: String): FFResult<List<RoomParticipantInfo>, FlipFlopException> = callApi {
        conferenceService.listRoomParticipants(room, accessToken)
    }

    suspend fun fetchConference(): FFResult<List<RoomInfo>, FlipFlopException> = callApi {
        conferenceService.listRooms(accessToken)
    }

    suspend fun deleteMessage(
        messageId: String,
        message: Gossip.DeleteMessageRequest
    ): FFResult<Unit, FlipFlopException> =
        callApi {
            gossipService.deleteRoomMessage(
                messageId,
                message
            )
        }

    suspend fun deleteOpenMessage(message: Gossip.DeleteOpenMessageRequest): FFResult<Unit, FlipFlopException> =
        callApi {
            gossipService.deleteOpenMessage(message)
        }

    suspend fun fetchVideoInfo(room: String): FFResult<VideoLiveInfo, FlipFlopException> = callApi {
        authService.getVideoLiveInfo(room)
    }

    suspend fun submitStats(request: Map<String, String>): FFResult<VideoListResponse, FlipFlopException> =
        authService.listVideosV1(request).map()

    /**
     * Calls conferenceService.deleteRoom for room with the stored token and returns its
     * DeleteRoomResponse.
     */
    suspend fun getConferenceStatus(
        room: String
    ): FFResult<DeleteRoomResponse, FlipFlopException> = callApi { conferenceService.deleteRoom(room, accessToken) }

    suspend fun getRoomById(conferenceId: Int): FFResult<LiveResponse, FlipFlopException> =
        callApi { authService.getMyLives(conferenceId) }

    suspend fun endLive(uid: String, request: EndLiveRequest): FFResult<VideoEndInfo, FlipFlopException> =
        callApi { authService.endLive(uid, request) }

    suspend fun uploadFile(path: String, key: String, file: RequestBody): FFResult<Unit, FlipFlopException> {
        // The second argument is always the fixed value "public-read"; this call is not wrapped in
        // try, so exceptions reach the caller.
        val response = storageService.uploadObject(path, "public-read", key, file)
        return if (response.isSuccessful) {
            // A successful response with no body makes the !! throw, and nothing here catches it.
            FFResult.Success(response.body()!!)
        } else {
            // Every non-2xx upload gets code 20008 and a fixed message; the error body is never
            // read.
            FFResult.error(FlipFlopException(20008, "failed to upload file"))
        }
    }

    suspend fun getRoomsResponse(
        roomId: String?,
        page: Int,
        size: Int
    ): FFResult<Gossip.RoomsResponse, Exception> {
        // callApi has already turned HTTP errors and exceptions into a FlipFlopException Failure,
        // which is passed through unchanged below.
        val result = callApi {
            gossipService.listChatRooms(roomId, page, size)
        }
        return try {
            when (result) {
                is FFResult.Success -> {
                    // The body is cast to RoomsResponse0 and converted; a failed cast or a
                    // conversion exception is caught below and returned as the raw Exception, not
                    // a FlipFlopException.
                    val response = (result.value as Gossip.RoomsResponse0).toRoomsResponse()
                    FFResult.Success(response)
                }
                is FFResult.Failure -> result
            }
        } catch (e: Exception) {
            FFResult.error(e)
        }
    }

    suspend fun getRoomList(roomId: Int, tabId: Int): FFResult<Gossip.UsersResponse, FlipFlopException> =
        callApi { gossipService.listChatUsers(roomId, tabId) }

    suspend fun listVideosFiltered(
        videoId: String?,
        channelId: Long?,
        hearts: Long?,
        filterMode: List<String>?,
        sort: List<String>?,
        videoType: Int,
        duration: Int,
        isActive: Boolean
    ): FFResult<List<Delivery>, FlipFlopException> = callApi {
        // Nullable filters are forwarded as null, and the fixed type, duration and active values
        // always go along.
        authService.listVideoMessages(
            videoId,
            channelId,
            hearts,
            filterMode,
            sort,
            videoType,
            duration,
            isActive
        )
    }

    suspend fun getVideo(videoId: String): FFResult<List<Category>, FlipFlopException> =
        authService.listCategories(videoId).map()

    suspend fun getMessages(
        roomId: String, page: Int, size: Int
    ): FFResult<Gossip.FilesResponse, FlipFlopException> =
        callApi { gossipService.listRoomFiles(roomId, page, size) }

    /**
     * Passes room and since to markRoomRead; the result carries no body.
     */
    suspend fun getMessagesSince(room: String, since: Long): FFResult<Unit, FlipFlopException> =
        callApi { gossipService.markRoomRead(room, since) }

    suspend fun getChatRooms(room: String, page: Int, size: Int): FFResult<Gossip.UsersResponse, FlipFlopException> =
        callApi { gossipService.listRoomUsers(room, page, size) }

    suspend fun sendMessage(room2: Gossip.User, message1: Gossip.MessageRequest): FFResult<Unit, FlipFlopException> =
        callApi {
            // The room id comes from message1 itself; room2 and message1 are wrapped together in
            // one MessageRequest0.
            gossipService.sendRoomMessage(
                message1.roomId,
                Gossip.MessageRequest0(
                    room2,
                    message1
                )
            )
        }

    suspend fun addViewCount(messageId: String): FFResult<HeartCount, FlipFlopException> =
        callApi {
            // Each call adds exactly one heart (AddCountRequest(1L)) to messageId and returns the
            // updated HeartCount.
            authService.addHearts(
                messageId,
                AddCountRequest(1L)
            )
        }

    suspend fun changeVideoSource(
        videoId: String,
        update: VideoSourceChange
    ): FFResult<VideoResponse, FlipFlopException> =
        callApi { authService.addVideoSource(videoId, update) }

    /**
     * With only the query given, it requests page 0 of size 20, active users only, sorted by "id".
     */
    suspend fun searchVideos(
        query: String,
        page: Int = 0,
        size: Int = 20,
        active: Boolean = true,
        sort: String = "id"
    ): FFResult<UsersResponse, FlipFlopException> =
        callApi { authService.listUsers(query, page, size, active, sort) }

    suspend fun submitMetadata(request: Map<String, String>): FFResult<VideoResponse2, FlipFlopException> =
        authService.listVideos(request).map()

    suspend fun createInvite(room: String, identity: List<String>): FFResult<Unit, FlipFlopException> =
        callApi {
            // All identities in the list go in one CreateInviteRequest, so a single request covers
            // every invitee.
            gossipService.inviteToRoom(
                room,
                Gossip.CreateInviteRequest(identity)
            )
        }

    suspend fun listRoomsPage(
        room: String?,
        query: String?,
        imageUrl1: Int,
        imageUrl: Int,
        enabled: Boolean
    ): FFResult<Gossip.MessagesResponse, FlipFlopException> =
        callApi {
            gossipService.listRoomMessages(
                room,
                query,
                imageUrl1,
                imageUrl,
                enabled
            )
        }

    suspend fun createGossipRoom(room: Gossip.CreateRoomRequest): FFResult<Gossip.CreateRoomResponse, FlipFlopException> =
        callApi { gossipService.createChatRoom(room) }

    suspend fun updateDevice(devices: Gossip.UpdateDeviceInfo): FFResult<Unit, FlipFlopException> =
        callApi { gossipService.updateDevice(devices) }

    suspend fun registerDevice(devices: Gossip.CreateDeviceInfo): FFResult<Gossip.DeviceInfoResponse, FlipFlopException> =
        callApi { gossipService.registerDevice(devices) }

    /**
     * The image URL may be null and is passed into the request as it is.
     */
    suspend fun createUser(name: String, type: String, imageUrl: String?): FFResult<Unit, FlipFlopException> {
        val request = Gossip.CreateUserRequest(name, type, imageUrl)
        return callApi { gossipService.createChatUser(request) }
    }

    // Runs the call and wraps the body, an API error or an exception into an FFResult
    private suspend fun <T> callApi(block: suspend () -> Response<T>): FFResult<T, FlipFlopException> = try {
        // Exceptions from the request itself, from the !! on a null success body and from parsing
        // the error body all land in the catch below as 20006.
        val response = block()
        if (response.isSuccessful) {
            FFResult.Success(response.body()!!)
        } else {
            // A 404 whose body is {"message":"not found"} becomes FlipFlopException(20007, "not
            // found"); with no error body, ApiError(404, "Invalid error") is used, and a parsed
            // body with a null message also ends as "Invalid error".
            val body = response.errorBody()?.run {
                Jsons.gson().fromJson(string(), ApiError::class.java)
            } ?: ApiError(response.code(), "Invalid error")
            FFResult.error(
                FlipFlopException(
                    20007,
                    body.message ?: "Invalid error"
                )
            )
        }
    } catch (e: Exception) {
        // Any exception, including a JSON syntax error in the error body, becomes code 20006 with
        // its message or "Unknown error".
        FFResult.error(
            FlipFlopException(
                20006,
                e.message ?: "Unknown error"
            )
        )
    }

    // Wraps a finished call's body, or its API error as 20007 like callApi; exceptions are not caught here
    private fun <T> Response<T>.map(): FFResult<T, FlipFlopException> =
        if (isSuccessful) {
            // Runs after the suspend call has returned, so only this !! or a failed error-body
            // parse can throw here, and the caller gets either one.
            FFResult.Success(body()!!)
        } else {
            val body = errorBody()?.run {
                Jsons.gson().fromJson(string(), ApiError::class.java)
            } ?: ApiError(code(), "Invalid error")
            FFResult.error(FlipFlopException(20007, body.message ?: "Invalid error"))
        }

    /**
     * Updates the local copy and all three builders together, so calls through any service use the
     * same token; passing null clears all four.
     */
    fun setAccessToken(token: String?) {
        accessToken = token
        authClient.updateToken(token)
        conferenceClient.updateToken(token)
        gossipClient.updateToken(token)
    }

    /**
     * Calls conferenceService.blockParticipant for participant in room with the stored token.
     */
    suspend fun createRoomSession(room: String, participant: String): FFResult<BlockParticipantResponse, FlipFlopException> =
        callApi { conferenceService.blockParticipant(room, participant, accessToken) }

    /**
     * The token argument comes before the room body here, while the other conference calls pass it
     * last.
     */
    suspend fun createRoom(room: CreateRoom): FFResult<CreateRoomResponse, FlipFlopException> =
        callApi { conferenceService.createRoom(accessToken, room) }

    /**
     * Uses map(), so exceptions from createVideoV1 are not turned into a Failure.
     */
    suspend fun createVideoSession(request: CreateVideoRequest): FFResult<CreateVideoResponse2, FlipFlopException> =
        authService.createVideoV1(request).map()
}
