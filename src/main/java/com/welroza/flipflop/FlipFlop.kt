/*
 * Acts as the signed-in client of the video and chat service: it holds the API service, the
 * current user, the token and the app key, turns caller arguments into request objects for
 * awaitService, and hands back the FFResult it gets. Players are built from a video's state: live
 * videos get a live player, plus a chat client when a live key exists; VODs get a VOD player, plus
 * a video session. Several suspend methods unwrap a Success, reshape it or chain a second call,
 * and turn any exception thrown along the way into error 20006. FlipFlop.initialize must run
 * before authorize, or authorize returns error 10001.
 */
package com.welroza.flipflop

import android.content.Context
import android.os.Build
import android.util.Log
import app.chat.MessageClient
import app.chat.ChatFactory
import com.google.gson.JsonIOException
import com.welroza.flipflop.api.model.BenefitRequest
import com.welroza.flipflop.api.model.CreateRoom
import com.welroza.flipflop.api.model.CreateVideoRequest
import com.welroza.flipflop.api.model.CreateVideoResponse2
import com.welroza.flipflop.api.model.EndLiveRequest
import com.welroza.flipflop.api.model.Gossip
import com.welroza.flipflop.api.model.NoticeRequest
import com.welroza.flipflop.api.model.SourceType
import com.welroza.flipflop.api.model.UpdateVideoRequest
import com.welroza.flipflop.api.model.Video
import com.welroza.flipflop.api.model.VideoResponse
import com.welroza.flipflop.api.model.VideoSourceChange
import com.welroza.flipflop.api.model.VideoState
import com.welroza.flipflop.api.model.VideoType
import com.welroza.flipflop.api.model.VideoVisibility
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.player.FFAVPlayer
import api.service.VideoMessageCallApi
import app.media.StreamProtocol
import app.flipflop.FlipFlopApi
import app.flipflop.ServiceBuilder
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import player.VideoPlayer
import flipflop.sdk.PairMaps

/**
 * The constructor is private, so instances come only from the companion's getInstance. The token
 * passed in is used by the gossip service built in init and by every chat and message client
 * created later.
 */
class FlipFlop private constructor(
    private val awaitService: FlipFlopApi,
    private val currentUser: FFUser,
    private val token: String,
    private val appKey: String
) {

    /**
     * Built once per instance in init. It is used only to open video sessions for VOD players.
     */
    private val gossipService: VideoMessageCallApi

    /**
     * The token is set on the builder before the service is requested, so the service comes from a
     * builder that already holds this user's token.
     */
    init {
        val serviceBuilder = ServiceBuilder()
        serviceBuilder.setToken(token)
        gossipService = serviceBuilder.getService(VideoMessageCallApi::class.java)
    }

    /**
     * Builds a live player from a server Video. A chat client is created only when liveKey is
     * non-null; otherwise the player gets null. Both branches create the player with the second
     * argument true. Only the source URL differs: for outputType "rtmp" with liveKey "abc", the
     * URL is the fixed ingest address ending in "/live/abc"; for any other outputType, video.url
     * is used unchanged.
     */
    private fun createLivePlayer(context: Context, video: Video): FFPlayer {
        val client = if (video.liveKey != null) {
            ChatFactory.createChatClient(video.liveKey, currentUser, token)
        } else null

        val config = FFLiveConfig(video.videoKey,
            video.url,
            video.createdAt,
            video.chatRoomId,
            video.liveKey,
            video.outputType)

        return if (video.outputType == TYPE_RTMP) {
            val player = VideoPlayer(context, true)
            val url = "rtmp://ingest.example/live/${video.liveKey}"
            player.setVideoInfo(VideoPlayer.VideoInfo(video.videoKey, url))
            FFLivePlayer(player, client, config)
        } else {
            val player = VideoPlayer(context, true)
            player.setVideoInfo(VideoPlayer.VideoInfo(video.videoKey, video.url))
            FFLivePlayer(player, client, config)
        }
    }

    /**
     * Builds a VOD player. A non-null liveKey only decides whether a control session is opened;
     * the session itself is keyed by videoKey and createdAt. The VideoPlayer is built without the
     * extra true flag that the live players pass.
     */
    private fun createVodPlayer(context: Context, video: Video): FFPlayer {
        val controlClient = if (video.liveKey != null) {
            ChatFactory.createVideoSession(gossipService, video.videoKey, video.createdAt)
        } else null

        val player = VideoPlayer(context)
        player.setVideoInfo(VideoPlayer.VideoInfo(video.videoKey, video.url))

        val config = FFConfig(video.videoKey, video.url, video.createdAt, video.chatRoomId, video.liveKey)
        return FFVodPlayer(awaitService, config, player, controlClient)
    }

    /**
     * Public counterpart of the private live builder, driven by a caller-supplied FFLiveConfig.
     * channelKey takes the place of liveKey for both the chat client and the RTMP URL. It always
     * returns success; no watcher-limit check is made here.
     */
    fun createLivePlayer(context: Context, config: FFLiveConfig): FFResult<FFPlayer, FlipFlopException> {
        val client = if (config.channelKey != null) {
            ChatFactory.createChatClient(config.channelKey, currentUser, token)
        } else null

        return if (config.outputType == TYPE_RTMP) {
            val player = VideoPlayer(context, true)
            val url = "rtmp://ingest.example/live/${config.channelKey}"
            player.setVideoInfo(VideoPlayer.VideoInfo(config.videoKey, url))
            FFResult.success(FFLivePlayer(player, client, config))
        } else {
            val player = VideoPlayer(context, true)
            player.setVideoInfo(VideoPlayer.VideoInfo(config.videoKey, config.url))
            FFResult.success(FFLivePlayer(player, client, config))
        }
    }

    /**
     * Public VOD builder. A session is opened only when channelKey is non-null and, like the
     * private version, is keyed by videoKey and createdAt. It always returns success.
     */
    fun createVodPlayer(context: Context, config: FFConfig): FFResult<FFPlayer, FlipFlopException> {
        val controlClient = if (config.channelKey != null) {
            ChatFactory.createVideoSession(gossipService, config.videoKey, config.createdAt)
        } else {
            config.chatRoomId
            null
        }

        val player = VideoPlayer(context)
        player.setVideoInfo(VideoPlayer.VideoInfo(config.videoKey, config.url))
        return FFResult.success(FFVodPlayer(awaitService, config, player, controlClient))
    }

    /**
     * Registers a new video with the server. Visibility is sent as the enum name, ingestion is
     * always rtmp, and sourceType defaults to LIVE and is sent as its num. The OS release is cut
     * to at most 10 characters, so a 12-character release string keeps only its first 10.
     */
    suspend fun createVideo(
        title: String? = null,
        content: String? = null,
        data: String? = null,
        visibility: VideoVisibility? = null,
        sourceType: SourceType = SourceType.LIVE
    ) = awaitService.createVideo(CreateVideoRequest(
        title = title,
        content = content,
        visibility = visibility?.name,
        data = data,
        ingestionType = TYPE_RTMP,
        deviceOsVersion = Build.VERSION.RELEASE.take(10),
        deviceName = Build.MODEL,
        sdkVersion = "1.0.4",
        sourceType = sourceType.num
    ))

    /**
     * This overload declares visibility without a default, so a call must pass it, even as null,
     * to resolve here. It goes through awaitService.updateVideo, not patchVideo as the other
     * updateVideo overloads do.
     */
    suspend fun updateVideo(
        videoKey: String,
        title: String? = null,
        content: String? = null,
        visibility: VideoVisibility?,
        data: String? = null
    ) = awaitService.updateVideo(videoKey, UpdateVideoRequest(
        title = title,
        content = content,
        visibility = visibility?.name,
        data = data
    ))

    suspend fun deleteVideo(videoId: String) = awaitService.deleteVideo(videoId)

    /**
     * endVideo and stopVideo make the same call, endLive with EndLiveRequest(false) unless a
     * request is given.
     */
    suspend fun endVideo(videoId: String, request: EndLiveRequest = EndLiveRequest(false)) =
        awaitService.endLive(videoId, request)

    suspend fun stopVideo(videoId: String, request: EndLiveRequest = EndLiveRequest(false)) =
        awaitService.endLive(videoId, request)

    suspend fun heartVideo(videoId: String) = awaitService.addViewCount(videoId)

    /**
     * Picks the player type from video.state. A live video with maxWatcher 100 and watchCount 100
     * is refused with 30005, while maxWatcher 0 means no cap. VOD always succeeds, and any other
     * state returns 10000.
     */
    fun createPlayer(context: Context, video: Video): FFResult<FFPlayer, FlipFlopException> {
        return when (video.state) {
            VideoState.LIVE -> {
                if (video.maxWatcher > 0 && video.maxWatcher <= video.watchCount) {
                    val e = FlipFlopException(30005, "You can't watch this live.")
                    FFResult.error(e)
                } else {
                    val player = createLivePlayer(context, video)
                    FFResult.success(player)
                }
            }
            VideoState.VOD -> {
                val player = createVodPlayer(context, video)
                FFResult.success(player)
            }
            else -> {
                val e = FlipFlopException(10000, "Video's state is invalid.")
                FFResult.error(e)
            }
        }
    }

    fun getPlayer(context: Context, video: Video): FFResult<FFPlayer, FlipFlopException> {
        return createPlayer(context, video)
    }

    suspend fun getVideos(
        page: Int = 0,
        size: Int = 10,
        userId: String? = null,
        type: VideoType? = null,
        state: VideoState? = null
    ): FFResult<FFVideoList, FlipFlopException> {
        // The app key is always part of the query. Optional filters that are null are left out.
        val map = PairMaps.fromPairs("page" to page.toString(),
            "size" to size.toString(),
            "user_id" to userId,
            "type" to type?.name,
            "state" to state?.name,
            "app_key" to appKey)

        // The request runs before the try, so only exceptions thrown while reshaping the result
        // are turned into 20006; exceptions from submitMetadata itself reach the caller.
        val result = awaitService.submitMetadata(map.toMutableMap())
        return try {
            when(result) {
                is FFResult.Success -> {
                    val body = result.value
                    // Copies the page content and the paging counters (size, number, totalPages,
                    // totalElements) into an FFVideoList. A Failure is returned unchanged.
                    val list = FFVideoList(body.content,
                        body.size,
                        body.number,
                        body.totalPages,
                        body.totalElements)
                    FFResult.Success(list)
                }
                is FFResult.Failure -> result
            }
        } catch (e: Exception) {
            FFResult.error(FlipFlopException(20006, e.message ?: "Unknown error"))
        }
    }

    /**
     * Throws IllegalArgumentException instead of returning a Failure when username is null or
     * blank and profileUrl is null. A blank username sent together with a profileUrl becomes null,
     * so only the URL is updated.
     */
    suspend fun updateUserInfo(username: String? = null, profileUrl: String? = null): FFResult<Unit, FlipFlopException> {
        if (username.isNullOrBlank() && profileUrl == null) {
            throw IllegalArgumentException("Username or profile_url should not be null.")
        }
        val uname = if (!username.isNullOrBlank()) username else null
        val request = FFUserInfo(uname, profileUrl)
        // The also block runs after the server call whatever its result, so the SDK-level copy of
        // the user info is updated even when the call returned a Failure. It is skipped when
        // sdkInstance is null.
        return awaitService.registerUser(request).also {
            sdkInstance?.updateUserInfo(request)
        }
    }

    /**
     * getStreamer, createStreamer and createHQStreamer each build a new RTMP FFStreamer on every
     * call; nothing is cached.
     */
    fun getStreamer(): FFStreamer {
        return FFStreamer(awaitService, currentUser, token, StreamProtocol.RTMP)
    }

    /**
     * Makes the same call as getMyLives, awaitService.getRoomById with the given limit.
     */
    suspend fun checkLiveVideo(limit: Int = 10) = awaitService.getRoomById(limit)

    /**
     * Creates a new chat client on each call, bound to this instance's user and token.
     */
    fun liveChatClient(liveKey: String): MessageClient {
        return ChatFactory.createChatClient(liveKey, this.currentUser, this.token)
    }

    fun createStreamer(): FFStreamer {
        return FFStreamer(awaitService, currentUser, token, StreamProtocol.RTMP)
    }

    /**
     * Takes two steps. First refreshSession, called with the fixed name "thumbnail.jpg", returns a
     * public url and a presignedUrl. The file is then uploaded to presignedUrl, and on success the
     * public url is returned rather than the upload's own result. A Failure from either step is
     * passed through.
     */
    suspend fun updateVideoThumbnail(videoKey: String, file: File): FFResult<String, FlipFlopException> {
        val resp = awaitService.refreshSession(videoKey, "thumbnail.jpg")
        return try {
            when (resp) {
                is FFResult.Success -> {
                    val presign = resp.value
                    val url = presign.url
                    // asRequestBody is called without a media type, so contentType() is null and
                    // the "image/jpeg" fallback on the next line is what gets sent.
                    val body = file.asRequestBody()
                    val mediaType = body.contentType()?.toString() ?: "image/jpeg"
                    val data = awaitService.uploadFile(mediaType, presign.presignedUrl, body)
                    when (data) {
                        is FFResult.Success -> FFResult.Success(url)
                        is FFResult.Failure -> data
                    }
                }
                is FFResult.Failure -> resp
            }
        } catch (e: Exception) {
            FFResult.error(FlipFlopException(20006, e.message ?: "Unknown error"))
        }
    }

    /**
     * Serializes any value with the shared Gson instance. Only JsonIOException is caught: it is
     * logged at debug level and null is returned. Any other exception reaches the caller.
     */
    private fun <T> dataToJson(goodsInfo: T): String? {
        return try {
            Jsons.gson().toJson(goodsInfo)
        } catch (e: JsonIOException) {
            Log.d(FLIPFLOP_TAG, "error: cannot convert data_info to json")
            null
        }
    }

    /**
     * Generic partial update through patchVideo. data is converted to JSON by dataToJson, and the
     * other null arguments are passed through as null.
     */
    suspend fun <T> updateVideo(
        videoKey: String,
        title: String? = null,
        content: String? = null,
        data: T? = null,
        visibility: VideoVisibility? = null,
        ffmpeg: Boolean? = null,
        sourceType: SourceType? = null,
        maxWatcher: Long? = null,
        notices: List<NoticeRequest>? = null,
        benefits: List<BenefitRequest>? = null
    ): FFResult<Unit, FlipFlopException> {
        return awaitService.patchVideo(videoKey, UpdateVideoRequest(
            title = title,
            content = content,
            visibility = visibility?.name,
            ffmpeg = ffmpeg,
            data = dataToJson(data),
            sourceType = sourceType?.num,
            maxWatcher = maxWatcher,
            notices = notices,
            benefits = benefits
        ))
    }

    /**
     * Sends only the device fields, with the same truncated OS release, model and SDK version
     * string that createVideo sends.
     */
    suspend fun updateDeviceInfo(videoKey: String): FFResult<Unit, FlipFlopException> {
        return awaitService.patchVideo(videoKey, UpdateVideoRequest(
            deviceOsVersion = Build.VERSION.RELEASE.take(10),
            deviceName = Build.MODEL,
            sdkVersion = "1.0.4"
        ))
    }

    /**
     * Unlike the generic overload, data is sent as the caller's string without JSON conversion.
     */
    suspend fun updateVideo(
        videoKey: String,
        title: String? = null,
        content: String? = null,
        data: String? = null,
        visibility: VideoVisibility? = null,
        sourceType: SourceType? = null
    ): FFResult<Unit, FlipFlopException> {
        return awaitService.patchVideo(videoKey, UpdateVideoRequest(
            title = title,
            content = content,
            visibility = visibility?.name,
            data = data,
            sourceType = sourceType?.num
        ))
    }

    /**
     * Generic creation with an optional caller-chosen videoKey. sourceType has no default here and
     * is sent as null when omitted, unlike the first createVideo, which defaults to LIVE.
     */
    suspend fun <T> createVideo(
        videoKey: String? = null,
        title: String? = null,
        content: String? = null,
        data: T? = null,
        visibility: VideoVisibility? = null,
        ffmpeg: Boolean? = null,
        sourceType: SourceType? = null,
        maxWatcher: Long? = null,
        notices: List<NoticeRequest>? = null,
        benefits: List<BenefitRequest>? = null
    ): FFResult<VideoResponse, FlipFlopException> {
        return awaitService.createVideo(CreateVideoRequest(
            videoKey = videoKey,
            title = title,
            content = content,
            visibility = visibility?.name,
            ffmpeg = ffmpeg,
            data = dataToJson(data),
            ingestionType = TYPE_RTMP,
            deviceOsVersion = Build.VERSION.RELEASE.take(10),
            deviceName = Build.MODEL,
            sdkVersion = "1.0.4",
            sourceType = sourceType?.num,
            maxWatcher = maxWatcher,
            notices = notices,
            benefits = benefits
        ))
    }

    /**
     * Switches a video's source. Device info is attached to every change, the same way as on
     * creation.
     */
    suspend fun changeSource(
        videoId: String,
        sourceType: SourceType,
        videoUrl: String? = null,
        thumbnailUrl: String? = null,
        visibility: VideoVisibility? = null,
        ffmpeg: Boolean? = null
    ): FFResult<VideoResponse, FlipFlopException> {
        return awaitService.changeVideoSource(videoId, VideoSourceChange(
            sourceType = sourceType.num,
            videoUrl = videoUrl,
            thumbnailUrl = thumbnailUrl,
            visibility = visibility?.name,
            ffmpeg = ffmpeg,
            deviceOsVersion = Build.VERSION.RELEASE.take(10),
            deviceName = Build.MODEL,
            sdkVersion = "1.0.4"
        ))
    }

    /**
     * Sends a multipart upload: the video file goes in a "file" part and the image in a
     * "thumbnail" part, each with a fixed filename. title, content and visibility are always
     * added, so an omitted content is sent as an empty part.
     */
    suspend fun <T> uploadVideo(
        videoFile: File,
        thumbnailImageFile: File,
        title: String,
        content: String = "",
        data: T? = null,
        visibility: VideoVisibility = VideoVisibility.PUBLIC
    ): FFResult<Unit, FlipFlopException> {

        val video = MultipartBody.Part.createFormData("file", "video", videoFile.asRequestBody())
        val thumbnail = MultipartBody.Part.createFormData("thumbnail",
            "thumbnail", thumbnailImageFile.asRequestBody())
        val map: HashMap<String, RequestBody> = HashMap()
        map["title"] = title.toRequestBody()
        map["content"] = content.toRequestBody()
        map["visibility"] = visibility.name.toRequestBody()
        // The "data" part is added only when serialization produced a string; a JsonIOException
        // therefore drops the field instead of failing the upload.
        val dataJson = dataToJson(data)
        if (dataJson != null) {
            map["data"] = dataJson.toRequestBody()
        }
        return awaitService.callWithHeaders(video, thumbnail, map)
    }

    companion object {
        const val FLIPFLOP_TAG = "FlipFlopSDK"
        const val TYPE_RTMP = "rtmp"
        const val TYPE_HLS = "hls"

        /**
         * Volatile, so an instance set by initialize on one thread is seen by authorize on
         * another.
         */
        @Volatile
        internal var sdkInstance: FlipFlopSDK? = null

        /**
         * Each call replaces any earlier instance, so the most recent appKey and appSecret win.
         */
        fun initialize(appKey: String, appSecret: String) {
            sdkInstance = FlipFlopSDK(appKey, appSecret)
        }

        /**
         * Returns a Failure with 10001 instead of throwing when initialize has not been called.
         * Otherwise the SDK instance does the authorization and returns the FlipFlop.
         */
        suspend fun authorize(
            userId: String,
            username: String,
            profileUrl: String? = null
        ): FFResult<FlipFlop, FlipFlopException> {
            if (sdkInstance == null) {
                return FFResult.Failure(FlipFlopException(10001, "You need to initialize FlipFlop. call 'FlipFlop.initialize(...)'."))
            }

            return sdkInstance!!.authorize(userId, username, profileUrl)
        }

        /**
         * clientId is stored as this instance's appKey, which later scopes getVideos, getUsers and
         * categories.
         */
        internal fun getInstance(
            awaitAwaitService: FlipFlopApi,
            user: FFUser,
            token: String,
            clientId: String
        ): FlipFlop {
            return FlipFlop(awaitAwaitService, user, token, clientId)
        }
    }

    suspend fun dropStreaming(videoId: String) = awaitService.getUserProfile(videoId)

    /**
     * Fetches the current user first to get its streamKey, then builds the request field by field.
     * channelKey becomes the request's videoKey. A Failure from either call is passed through
     * unchanged.
     */
    suspend fun <T> createHQVideo(
        title: String,
        content: String,
        goodsInfo: T? = null,
        channelKey: String? = null
    ): FFResult<CreateVideoResponse2, FlipFlopException> {
        val result = awaitService.getCurrentUser()
        return try {
            when (result) {
                is FFResult.Success -> {
                    val info = result.value
                    val request = CreateVideoRequest()
                    request.streamKey = info.streamKey
                    request.videoKey = channelKey
                    request.title = title
                    request.content = content
                    // goodsInfo is serialized only when non-null. If serialization throws
                    // JsonIOException, the message is logged and the video is still created
                    // without data.
                    if (goodsInfo != null) {
                        try {
                            val data = Jsons.gson().toJson(goodsInfo)
                            request.data = data
                        } catch (e: JsonIOException) {
                            Log.d(FLIPFLOP_TAG, "error: goodsInfo for live is ignored")
                        }
                    }
                    request.ingestionType = TYPE_RTMP
                    request.deviceOsVersion = Build.VERSION.RELEASE.take(10)
                    request.deviceName = Build.MODEL
                    request.sdkVersion = "1.0.4"

                    // The getCurrentUser call sits outside the try, so only exceptions from here
                    // on, including createVideoSession, become 20006.
                    val resp = awaitService.createVideoSession(request)
                    resp
                }
                is FFResult.Failure -> result
            }
        } catch (e: Exception) {
            FFResult.error(FlipFlopException(20006, e.message ?: "Unknown error"))
        }

    }

    fun createHQStreamer() = FFStreamer(awaitService, currentUser, token, StreamProtocol.RTMP)

    suspend fun videoInfo(videoId: String) = awaitService.fetchVideoInfo(videoId)

    suspend fun registerDeviceInfo(request: Gossip.CreateDeviceInfo) = awaitService.registerDevice(request)

    suspend fun updateDeviceInfo(info: Gossip.UpdateDeviceInfo) = awaitService.updateDevice(info)

    /**
     * The sender is built from the current user's id, name and avatar URL, so callers never pass
     * their own identity.
     */
    suspend fun sendMessage(request: Gossip.MessageRequest) =
        awaitService.sendMessage(
            Gossip.User(currentUser.userId, currentUser.userInfo.userName, currentUser.userInfo.userAvatarUrl),
            request
        )

    suspend fun deleteMessage(messageId: String, request: Gossip.DeleteMessageRequest) =
        awaitService.deleteMessage(messageId, request)

    suspend fun getGossipUsers(page: Int = 0, size: Int = 20) = awaitService.getRoomList(page, size)

    suspend fun getMyLives(limit: Int = 10) = awaitService.getRoomById(limit)

    suspend fun participants(roomId: String) = awaitService.getRoomDetails(roomId)

    /**
     * Both getUsers and categories send this instance's appKey as their only argument.
     */
    suspend fun getUsers() = awaitService.searchVideos(appKey)

    suspend fun deleteRoom(roomId: String) = awaitService.getConferenceStatus(roomId)

    suspend fun getRoomFiles(roomId: String, page: Int = 0, size: Int = 20) = awaitService.getMessages(roomId, page, size)

    /**
     * Defaults to 50 messages per page starting at page 0, with showHasMore true and showMine left
     * null.
     */
    suspend fun getRoomMessages(roomId: String, showMine: String? = null, size: Int = 50, page: Int = 0, showHasMore: Boolean = true) =
        awaitService.listRoomsPage(roomId, showMine, size, page, showHasMore)

    suspend fun getRoomUsers(roomId: String, page: Int = 0, size: Int = 20) = awaitService.getChatRooms(roomId, page, size)

    suspend fun getRooms(type: String? = null, page: Int = 0, size: Int = 20) = awaitService.getRoomsResponse(type, page, size)

    suspend fun createConference(title: String, type: String? = null) =
        awaitService.createRoom(CreateRoom(title, type))

    suspend fun conferences() = awaitService.fetchConference()

    suspend fun blockParticipant(roomId: String, userId: String) = awaitService.createRoomSession(roomId, userId)

    suspend fun categories() = awaitService.getVideo(appKey)

    suspend fun checkPassword(videoKey: String, password: String) = awaitService.checkPin(videoKey, password)

    suspend fun updateUser(userId: String, userName: String, profileUrl: String? = null) =
        awaitService.createUser(userId, userName, profileUrl)

    suspend fun deleteOpenMessage(request: Gossip.DeleteOpenMessageRequest) = awaitService.deleteOpenMessage(request)

    suspend fun inviteMembersToRoom(roomId: String, userIds: List<String>) =
        awaitService.createInvite(roomId, userIds)

    suspend fun createRoom(request: Gossip.CreateRoomRequest) = awaitService.createGossipRoom(request)

    /**
     * Fetches one page of a channel's messages, 50 per page and sorted by default, with cursor and
     * endCursor left null unless given. Each entry is converted with toFFMessage, and an empty
     * page gives Success with an empty list. An exception during conversion becomes 20006.
     */
    suspend fun getMessages(
        channelId: String,
        cursor: Long? = null,
        endCursor: Long? = null,
        contentType: List<String>? = null,
        dataType: List<String>? = null,
        page: Int = 0,
        size: Int = 50,
        sort: Boolean = true
    ): FFResult<List<FFMessage>, FlipFlopException> {
        val result = awaitService.listVideosFiltered(
            channelId, cursor, endCursor, contentType, dataType, page, size, sort
        )
        return try {
            when (result) {
                is FFResult.Success -> {
                    val body = result.value
                    val items = body.map { x ->
                        val item = x.toFFMessage()
                        item
                    }
                    FFResult.Success(items)
                }
                is FFResult.Failure -> result
            }
        } catch (e: Exception) {
            FFResult.error(FlipFlopException(20006, e.message ?: "Unknown error"))
        }
    }

    /**
     * lastReadUserId is passed through unchanged as the Long argument of getMessagesSince.
     */
    suspend fun readLastMessage(roomId: String, lastReadUserId: Long) = awaitService.getMessagesSince(roomId, lastReadUserId)

    suspend fun getVideo(videoId: String) = awaitService.getUser(videoId)

    /**
     * Builds a new message client from this instance's token, app key and user on every call.
     */
    fun createMessageClient() = FFMessageClient(token, appKey, currentUser)

    fun getAVPlayer(context: Context, url: String) = FFAVPlayer.create(context, url)

    /**
     * The loader shares this instance's API service, so its requests use the same token.
     */
    fun getVideoLoader(config: FFVideoLoader.Config) = FFVideoLoader(awaitService, config)
}
