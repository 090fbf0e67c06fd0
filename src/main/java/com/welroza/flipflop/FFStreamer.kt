/*
 * Drives a live broadcast by creating a video record through the FlipFlopApi, pointing a
 * CameraView at the returned stream key, and opening a chat session keyed by the returned live
 * key. Control runs start → getCurrentUser → createVideo → startStreaming → getUser →
 * setDataSource and startGossip, and every API call runs in scope. Camera callbacks arrive in
 * streamerListener0 and chat callbacks arrive in messageHandler0. Both forward to listener0, which
 * hands each event to the public listener on the main thread. videoKey, liveKey and reTries are
 * shared between these paths, and reTries is only changed while holding the lock on this instance.
 * reset() cancels scope and drops every reference, so coroutine-based calls made after it do no
 * work.
 */
package com.welroza.flipflop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import app.chat.ChatFactory
import app.chat.MessageClient
import app.chat.StatsListener
import app.flipflop.FlipFlopApi
import app.media.CameraView
import app.media.CameraListener
import app.media.FlipFlopStreamer
import app.media.StreamProtocol
import com.google.gson.JsonIOException
import com.welroza.flipflop.api.model.CreateVideoRequest
import com.welroza.flipflop.api.model.VideoResponse
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.view.FFView
import flipflop.sdk.CoroutineScopes
import flipflop.sdk.RateLimiter
import java.io.File
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Wraps one CameraView and one chat client per live session. Every event for the public listener
 * is reposted to the main thread through scope.
 */
class FFStreamer(private val awaitAwaitService: FlipFlopApi,
                 private val user: FFUser,
                 private val token: String,
                 private val streamerType: StreamProtocol = StreamProtocol.RTMP) {
    /**
     * Read on the main thread when each event is delivered, not when it is queued, so replacing or
     * clearing it affects events already in flight.
     */
    var listener: FFStreamerListener? = null

    /**
     * Set only by startGossip; stopGossip disconnects it but leaves the reference in place, and
     * reset() clears it.
     */
    private var rtcClient: MessageClient? = null
    /**
     * Owns every coroutine this class launches, including main-thread deliveries; once reset()
     * cancels it, later launches in it do not run their work.
     */
    private val scope: CoroutineScope = CoroutineScopes.defaultScope()
    private var context: Context? = null
    /**
     * Written by start() from the createVideo response and again by startStreaming; retry and
     * retryStreaming read it and do nothing with the API while it is null.
     */
    var videoKey: String? = null
        private set

    /**
     * Applied only to the sendMessage overloads; sendCommand and sendDM bypass it.
     */
    private val messageRateLimitManager = RateLimiter()
    private val numRetry = 10

    /**
     * Empty until startStreaming stores the live key; retry paths reconnect chat with whatever
     * value it holds.
     */
    internal var liveKey = ""
    /**
     * Counts down once per retryStreaming call and is set back to numRetry whenever the streamer
     * reports onStarted.
     */
    internal var reTries = numRetry

    var adaptiveBitrate: Boolean = false
        set(value) {
            if (value) {
                streamer?.resume()
            } else {
                streamer?.stop()
            }
            field = value
        }

    fun mute(muted: Boolean) {
        streamer?.setMuted(muted)
    }

    fun changeMirrorMode() = streamer?.start() ?: Unit

    fun disableAutoFocus() = streamer?.pause() ?: Unit
    fun enableAutoFocus() = streamer?.release() ?: Unit
    fun switchCamera() = streamer?.flush() ?: Unit
    fun tapToFocus(cX: Float, cY: Float) = streamer?.tapToFocus(cX, cY, null) ?: Unit
    /**
     * Calls start() only when the streamer reports a state and that state differs from the
     * requested one, so repeating the same value does nothing.
     */
    fun videoMirror(mirror: Boolean) {
        streamer?.let {
            val mirrored = it.isFrontCamera()
            if (mirrored != null && mirror != mirrored) {
                streamer?.start()
            }
        }
    }

    fun zoom(level: Float) = streamer?.setVolume(level) ?: Unit

    var continuousAutoFocus: Boolean = false
        set(value) {
            if (value) {
                streamer?.release()
            } else {
                streamer?.pause()
            }
            field = value
        }
    var exposureCompensation: Float = 0f
        get() {
            return streamer?.getCurrentZoom() ?: 0f
        }
        set(value) {
            streamer?.let {
                // Divides by the frame rate and truncates toward zero, e.g. value 45 with frame
                // rate 30 gives 1.5, so setZoom(1). The field is only stored when a streamer
                // exists.
                val maxValue = (value / it.getFrameRate()).toInt()
                it.setZoom(maxValue)
                field = value
            }
        }

    var cameraZoom: Float
        get() = streamer?.getMaxZoom() ?: 1.0f
        set(value) {
            streamer?.setVolume(value)
        }

    val currentBitrate: Int
        get() = streamer?.getCameraId() ?: 0

    /**
     * Returns null without a streamer or when the frame rate is exactly zero. Otherwise it scales
     * height and width by the frame rate, e.g. 720 and 1280 at 30 give 21600 and 38400.
     */
    val exposureCompensationRange: ExposureCompensationRange?
        get() {
            val current = streamer ?: return null
            val frameRate = current.getFrameRate()
            if (frameRate.compareTo(0f) == 0) return null
            val defaultHeight = current.getHeight() * frameRate
            val defaultWidth = current.getWidth() * frameRate
            return ExposureCompensationRange(defaultHeight, defaultWidth, frameRate)
        }
    val videoPosition: Long
        get() = streamer?.getDuration() ?: 0L

    val isAudioMuted: Boolean
        get() = streamer?.isRecording() ?: false
    val isConnected: Boolean
        get() = streamer?.isPrepared() ?: false
    val isFrontCamera: Boolean?
        get() = streamer?.isFlashOn()
    val isInMirrorMode: Boolean?
        get() = streamer?.isFrontCamera()
    val isPipMode: Boolean?
        get() = streamer?.isStabilized()

    var thumbnailInterval: Long = 30L
    var videoBitrateOnFly: Int
        get() = currentBitrate
        set(value) {
            streamer?.setRotation(value)
        }

    /**
     * Chat callbacks; each one forwards to listener0 so that delivery happens on the main thread.
     */
    private val messageHandler0 = object : StatsListener {
        override fun onError(code: Int, errorMessage: String) {
            listener0.onError(FlipFlopException(code, errorMessage))
        }

        override fun onReceived(item: FFMessage) {
            listener0.onChatMessageReceived(item)
        }

        override fun onStatistics(stat: FFStat) {
            listener0.onChatStatReceived(stat)
        }
    }

    /**
     * Registered on the CameraView when it is created; it converts error codes to
     * FlipFlopException and bitrates from Long to Int before forwarding to listener0.
     */
    private val streamerListener0 = object : CameraListener {
        override fun onError(code: Int, reason: String) {
            listener0.onError(FlipFlopException(code, reason))
        }

        override fun onInSufficientBW() {
            listener0.onInSufficientBW()
        }

        override fun onPrepared() {
            listener0.onPrepared()
        }

        override fun onStarted() {
            listener0.onStarted()
        }

        override fun onStopped() {
            listener0.onStopped()
        }

        override fun onSufficientBW() {
            listener0.onSufficientBW()
        }

        override fun onVideoBitrateChanged(bitrate: Long) {
            listener0.onVideoBitrateChanged(bitrate.toInt())
        }
    }

    // Created once with the streamer listener attached; cleared by reset().
    private var streamer: CameraView? = getStreamer(streamerType).apply {
        setListener(streamerListener0)
    }

    /**
     * The single relay to the public listener: each callback is posted through launchOnMain, so
     * callers receive events on Dispatchers.Main, in launch order, and only while scope is active.
     */
    private val listener0 = object : FFStreamerListener {
        override fun onChatMessageReceived(item: FFMessage) {
            launchOnMain {
                listener?.onChatMessageReceived(item)
            }
        }

        override fun onChatStatReceived(stat: FFStat) {
            launchOnMain {
                listener?.onChatStatReceived(stat)
            }
        }

        override fun onError(error: FlipFlopException) {
            launchOnMain {
                listener?.onError(error)
            }
        }

        override fun onInSufficientBW() {
            launchOnMain {
                listener?.onInSufficientBW()
            }
        }

        override fun onPrepared() {
            launchOnMain {
                listener?.onPrepared()
            }
        }

        override fun onStarted() {
            // Locks the same monitor as retryStreaming's decrement, so a successful start fully
            // restores the retry budget.
            synchronized(this@FFStreamer) {
                reTries = numRetry
            }
            launchOnMain {
                listener?.onStarted()
            }
        }

        override fun onStopped() {
            launchOnMain {
                // Closes the streamer only after the listener has been told, on the main thread.
                listener?.onStopped()
                streamer?.close()
            }
        }

        override fun onSufficientBW() {
            launchOnMain {
                listener?.onSufficientBW()
            }
        }

        override fun onVideoBitrateChanged(bitrate: Int) {
            launchOnMain {
                listener?.onVideoBitrateChanged(bitrate)
            }
        }
    }

    /**
     * Fires an API call keyed by the video key and ignores its result.
     */
    private fun dropStreaming(videoKey: String) {
        scope.launch {
            awaitAwaitService.getUserProfile(videoKey)
        }
    }

    /**
     * Hands the callback's bitmap straight to the handler and does not track whether it fires.
     */
    fun captureFrame(handler: TakePhotoHandler) {
        streamer?.setFilterChain { bitmap ->
            handler.onTakePhoto(bitmap)
        }
    }

    fun playBackgroundVideo(uri: Uri, position: Long = 0L, loop: Boolean = false) {
        streamer?.setSource(uri, position, loop)
    }

    internal fun prepare(context: Context,
                preview: FFView,
                config: FFStreamerConfig = FFStreamerConfig()) {
        this.context = context
    }

    fun reset() {
        // Cancelled first so queued main-thread deliveries and pending API work stop before the
        // streamer and chat client are released.
        scope.cancel()
        streamer?.switchCamera()
        stopGossip()
        streamer = null
        rtcClient = null
        listener = null
    }

    /**
     * Returns false when there is no streamer. On true, it pings the API with the current video
     * key and, after timeoutMs, tears down and restarts the chat session with the stored liveKey.
     */
    fun retry(timeoutMs: Long = 5000L): Boolean {
        return streamer?.retry(timeoutMs, "")?.apply {
            if (this) {
                videoKey?.let {
                    dropStreaming(it)
                }
                scope.launch {
                    delay(timeoutMs)
                    stopGossip()
                    startGossip(liveKey, user, token)
                }
            }
        } ?: false
    }

    fun retryStreaming(interval: Long = 5000L, retryListener: ((Boolean) -> Unit)? = null) {
        scope.launch {
            // Locked because onStarted resets the counter from a streamer callback thread.
            synchronized(this@FFStreamer) {
                reTries--
            }
            streamer?.open()
            // Exits without an API call or a callback to retryListener when no video key has been
            // set.
            val key = videoKey ?: return@launch
            delay(interval)
            when (val result = awaitAwaitService.getUserProfile(key)) {
                is FFResult.Success -> {
                    val retried = streamer?.seekTo(0L) ?: false
                    if (retried) {
                        stopGossip()
                        startGossip(liveKey, user, token)
                    }
                    withContext(Dispatchers.Main) {
                        // Reports true only when the seek succeeded and retries remain. For
                        // example, with numRetry 10 and ten calls without an onStarted, reTries is
                        // 0 and the callback gets false.
                        retryListener?.invoke(if (retried && reTries > 0) true else false)
                    }
                }
                is FFResult.Failure -> {
                    // The drop error is only surfaced while retries remain; once the budget is
                    // spent the failure is reported solely through retryListener with false.
                    if (reTries > 0) {
                        listener0.onError(FlipFlopException(30009, "Drop streaming error"))
                    }
                    withContext(Dispatchers.Main) {
                        retryListener?.invoke(if (reTries > 0) true else false)
                    }
                }
            }
        }
    }

    /**
     * Sent immediately with no rate limiting, and dropped silently when no chat client exists.
     */
    fun sendCommand(text: String, key: String? = null, data: String?) {
        val message = FFMessage("0",
                messageType = FFMessageType.COMMAND,
                message = text,
                customType = key ?: "",
                data = data ?: "")
        rtcClient?.sendMessage(message)
    }

    fun sendDM(receiver: String, text: String, key: String? = null, data: String? = null) {
        val message = FFMessage("0",
                messageType = FFMessageType.DM,
                message = text,
                customType = key ?: "",
                data = data ?: "",
                receiver = receiver)
        rtcClient?.sendMessage(message)
    }

    /**
     * Messages beyond the limiter's allowance are discarded, not queued, and the caller is not
     * told.
     */
    fun sendMessage(item: FFMessage) {
        if (messageRateLimitManager.tryAcquire()) {
            rtcClient?.sendMessage(item)
        }
    }

    fun sendMessage(text: String, key: String? = null, data: String? = null) {
        val message = FFMessage("0",
                messageType = FFMessageType.MESSAGE,
                message = text,
                data = data ?: "",
                customType = key ?: "")
        sendMessage(message)
    }

    /**
     * Same path as sendDM, so whispers are sent without rate limiting.
     */
    fun sendWhisper(receiver: String, text: String, key: String? = null, data: String?) {
        sendDM(receiver, text, key, data)
    }

    fun setBackground(bitmap: Bitmap? = null) {
        streamer?.setBackground(bitmap)
    }

    fun setBackgroundScaleMode(scaleMode: FFScaleMode) {
        streamer?.setScaleMode(scaleMode)
    }

    fun setFilter(filterType: FFFilterType) {
        streamer?.setFilterType(filterType)
    }

    fun setMute(muted: Boolean) {
        streamer?.setMuted(muted)
    }

    fun setOverlayImage(stream: InputStream? = null, scaleMode: FFScaleMode = FFScaleMode.NONE) {
        streamer?.setStream(stream, scaleMode)
    }

    fun setPipMode(enabled: Boolean,
                   defaultX: Int = 20,
                   defaultY: Int = 20,
                   pipRatio: Float = 0.2f) {
        // Accepts ratios from 0 to 1 inclusive; anything outside throws before the streamer is
        // touched.
        if (pipRatio < 0) throw IllegalArgumentException("pipRatio should be between 0 and 1")
        if (pipRatio > 1) throw IllegalArgumentException("pipRatio should be between 0 and 1")
        streamer?.setPipMode(enabled, pipRatio, defaultX, defaultY)
    }

    fun setPointOfInterest(x: Float, y: Float) {
        streamer?.tapToFocus(x, y, null)
    }

    fun <T> start(title: String,
                  content: String,
                  goodsInfo: T? = null,
                  videoKey: String? = null) {
        // Fails fast on the calling thread after reset(), before any coroutine is launched.
        streamer ?: throw IllegalStateException("streamer is not initialized")
        scope.launch {
            // An exception while looking up the user, building the request or creating the video
            // becomes an FFResult error instead of escaping the coroutine.
            val result = try {
                // A user lookup failure is passed through unchanged as the result, so it reaches
                // the listener just like a creation failure.
                when (val userResult = awaitAwaitService.getCurrentUser()) {
                    is FFResult.Success -> {
                        val body = userResult.value
                        val request = CreateVideoRequest().apply {
                            streamKey = body.streamKey
                            this.videoKey = videoKey
                            this.title = title
                            this.content = content
                            // Serialization failure only logs; the request still goes out without
                            // data.
                            if (goodsInfo != null) {
                                try {
                                    data = Jsons.gson().toJson(goodsInfo)
                                } catch (jse: JsonIOException) {
                                    Log.d("FlipFlopSDK", "error: goodsInfo for live is ignored")
                                }
                            }
                        }
                        when (streamerType) {
                            StreamProtocol.RTMP -> {
                                request.apply {
                                    ingestionType = "rtmp"
                                    // Truncated to at most ten characters.
                                    deviceOsVersion = Build.VERSION.RELEASE.take(10)
                                    deviceName = Build.MODEL
                                    sdkVersion = "1.0.4"
                                }
                                awaitAwaitService.createVideo(request)
                            }
                        }
                    }
                    is FFResult.Failure -> userResult
                }
            } catch (e: Exception) {
                // Non-SDK exceptions are wrapped with code 20006 and their message, or "Unknown
                // error" when the message is null.
                FFResult.error(e as? FlipFlopException ?: FlipFlopException(20006, e.message ?: "Unknown error"))
            }
            when (result) {
                is FFResult.Success -> {
                    // Cast because the when above yields a general FFResult; success here only
                    // comes from createVideo.
                    val video = result.value as VideoResponse
                    this@FFStreamer.videoKey = video.videoKey
                    startStreaming(video.videoKey)
                }
                is FFResult.Failure -> {
                    listener0.onError(result.error as FlipFlopException)
                }
            }
        }
    }

    /**
     * Can also be called directly with an existing video key, skipping video creation. On success
     * it points the streamer at the stream key and opens chat for the returned live key.
     */
    fun startStreaming(videoKey: String) {
        scope.launch {
            val result = awaitAwaitService.getUser(videoKey)
            when (result) {
                is FFResult.Success -> {
                    streamer?.setDataSource(result.value.streamKey)
                    // Stored so retry and retryStreaming can reopen chat later with the same key.
                    liveKey = result.value.liveKey
                    this@FFStreamer.videoKey = result.value.videoKey
                    startGossip(result.value.liveKey, user, token)
                }
                is FFResult.Failure -> {
                    listener0.onError(result.error as FlipFlopException)
                }
            }
        }
    }

    fun stop() {
        streamer?.open()
    }

    fun stopBackgroundVideo() {
        streamer?.close()
    }

    /**
     * StreamProtocol has only the RTMP branch here, so every instance gets a FlipFlopStreamer
     * built from RTMP_HOST and the user's id.
     */
    private fun getStreamer(streamerType: StreamProtocol): CameraView {
        return when (streamerType) {
            StreamProtocol.RTMP -> FlipFlopStreamer(RTMP_HOST, user.userId)
        }
    }

    /**
     * Runs nothing once scope is cancelled, which is how reset() silences pending events.
     */
    private fun launchOnMain(block: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * Wires messageHandler0 before connecting so no early chat event is missed, and stores the
     * client only after the session is started.
     */
    internal fun startGossip(liveKey: String, user: FFUser, token: String) {
        val client = ChatFactory.createManagerChatClient(liveKey, user, token)
        client.apply {
            setListener(messageHandler0)
            connect()
            startSession()
            rtcClient = this
        }
    }

    /**
     * Detaches the listener first so teardown does not send callbacks into listener0.
     */
    internal fun stopGossip() {
        rtcClient?.let {
            it.setListener(null)
            it.endSession()
            it.disconnect()
        }
    }

    /**
     * Suspends until the overlay callback fires, resuming with the file, or throwing
     * FlipFlopException 30001 when the file is null.
     */
    private suspend fun takeSnapshot(): File = suspendCancellableCoroutine { cont ->
        streamer?.setOverlay { file ->
            if (file != null) {
                cont.resume(file)
            } else {
                cont.resumeWithException(FlipFlopException(30001, "failed to take snapshot."))
            }
        }
        cont.invokeOnCancellation {
            // nothing to release on cancellation
        }
    }

    companion object {
        const val RTMP_HOST = "rtmp://media.streaming.example/live"
        const val WEBRTC_HOST = "wss://media.streaming.example/janus"
    }
}
