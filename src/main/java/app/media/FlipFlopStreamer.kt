/*
 * Wraps a StreamEngine so that a camera preview can be published as an RTMP stream to
 * mediaServerURL/streamName, and adds image, background, video-file and filter layers on top of
 * it. prepare() builds the engine, camera view and pinch-zoom detector; until then streamEngine is
 * null and almost every call does nothing. Reconnection runs through seekTo(), which posts
 * retryConnect() on a Handler and counts down retriesLeft; onStreamStarted() resets the count. A
 * VideoPlayer in textureSource feeds frames through a SurfaceListener, and close() tears it down.
 * Pinch zoom is disabled while an image, background or video covers the camera and is enabled
 * again when that layer is cleared.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import java.io.File
import filter.FilterChain
import com.welroza.flipflop.CameraPosition
import com.welroza.flipflop.FFFilterType
import com.welroza.flipflop.FFScaleMode
import com.welroza.flipflop.FFStreamerConfig
import com.welroza.flipflop.FFTransitionParams
import com.welroza.flipflop.FFTransitionType
import com.welroza.flipflop.FFZoomInfo
import com.welroza.flipflop.view.FFLStreamingView
import engine.StreamEngine
import engine.StreamEngineListener
import filter.ToneFilter
import flipflop.sdk.PinchZoomDetector
import flipflop.sdk.ZoomController
import render.ScaleMode
import stats.StatsCollector
import surface.SurfaceListener
import transition.Motion
import transition.Transition
import java.io.InputStream

class FlipFlopStreamer (private val mediaServerURL: String, private val userID: String)
	: CameraView(), StreamEngineListener, View.OnTouchListener, ZoomController {
	/**
	 * Forwards player events: when playback ends it drops the video source, clears the background
	 * and turns picture-in-picture off with the same defaults showImage() uses (ratio 0.2, offsets
	 * 20 and 20).
	 */
	inner class StreamListener (private val surfaceListener: SurfaceListener) : VideoPlayer.VideoPlayerListener {
		override fun onPlaybackEnded() {
			close()
			streamEngine?.clearBackground()
			setPipMode(false, 0.2f, 20, 20)
		}

		override fun onVideoSizeChanged(width: Int, height: Int) {
			// Passes the decoded frame size on, so the engine's surface matches the video's
			// dimensions.
			surfaceListener.setVideoSize(width, height)
		}
	}

	private val tag: String = FlipFlopStreamer::class.java.simpleName

	private var context: Context? = null
	private var preview: FFLStreamingView? = null
	private var cameraView: camera.CameraView? = null
	private var textureSource: VideoPlayer? = null
	private var config: FFStreamerConfig = FFStreamerConfig()
	private var streamEngine: StreamEngine? = null
	private var streamName: String? = null
	/**
	 * Created in prepare() and set to null in switchCamera(), so zoom listener and enable calls do
	 * nothing outside that window.
	 */
	private var zoomController: PinchZoomDetector? = null
	/**
	 * Set on a single-finger ACTION_DOWN and cleared when a second finger arrives, so a pinch
	 * never ends in a tap-to-focus.
	 */
	private var isTouching = false
	private val statsCollector = StatsCollector()
	private var retryRunnable: Runnable? = null
	private val maxRetries = 10
	private var retriesLeft = maxRetries
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the streamer, and
	 * retry attempts run on that thread.
	 */
	private val handler = Handler()
	private var startTime: Long = System.currentTimeMillis()

	// Maps the engine's error text to an error code
	override fun onError(reason: String) {
		// The checks run in order and the first matching substring wins; any text matching none of
		// them is reported as 30010.
		if (reason.contains("Connect error")) {
			listener?.onError(30009, reason)
		} else if (reason.contains("Error send packet")) {
			listener?.onError(30011, reason)
		} else if (reason.contains("Error configure stream")) {
			listener?.onError(30012, reason)
		} else {
			listener?.onError(30010, reason)
		}
	}

	override fun onReconnect(frameCount: Long) {
	}

	override fun currentZoomInfo(): FFZoomInfo = buildZoomInfo()

	override fun onStreamStarted() {
		// A successful start refills the retry budget, so the limit counts consecutive failed
		// attempts, not attempts over the whole session.
		retriesLeft = maxRetries
		listener?.onStarted()
	}

	override fun onInitialized() {
	}

	override fun onStopped() {
		listener?.onStopped()
	}

	override fun onResumed() {
	}

	override fun currentScale(): Float = currentZoom()

	override fun isFlashOn(): Boolean? = streamEngine?.isFrontCamera() ?: false

	override fun isPrepared(): Boolean = streamEngine?.isConnected() ?: false

	override fun setZoom(zoom: Float) {
		setZoomRatio(zoom)
	}

	fun setZoomRatio(ratio: Float) {
		streamEngine?.setZoomRatio(ratio)
		zoomController?.listener?.onZoomChanged(ratio)
	}

	override fun setVolume(vol: Float) = setZoomRatio(vol)

	fun setExposure(value: Int) {
		streamEngine?.setExposure(value)
	}

	override fun setDataSource(streamName: String) {
		// Without a ready preview the engine cannot start, so the call reports 30015 and leaves
		// streamName unchanged.
		if (streamEngine?.isPreviewReady() != true) {
			listener?.onError(30015, "error preparing stream, View has not been created properly")
			return
		}
		// Stored before starting because retryConnect() rebuilds the same URL from this field
		// later.
		this.streamName = streamName
		// Acts as a toggle: it starts the stream when idle and stops it when one is already
		// running, even if the name differs.
		if (!streamEngine!!.isStreaming()) {
			try {
				streamEngine!!.startStream("${mediaServerURL}/${streamName}")
			} catch (e: Exception) {
				listener?.onError(30009, "error preparing stream, This device cant do it")
			}
		} else {
			streamEngine!!.stopStream()
		}
	}

	// Stops the stream and schedules a new connection attempt while retries remain
	override fun seekTo(delayMillis: Long): Boolean {
		// With maxRetries at 10, the first ten calls without an intervening onStreamStarted()
		// schedule a reconnect; the eleventh reports 30016 and returns false.
		if (retriesLeft > 0 && streamName != null) {
			retriesLeft--
			retryRunnable?.let { handler.removeCallbacks(it) }
			streamEngine?.stopStream()
			val runnable = Runnable { retryConnect() }
			handler.postDelayed(runnable, delayMillis)
			retryRunnable = runnable
			return true
		}
		listener?.onError(30016, "too many retries. please restart streamer.")
		return false
	}

	fun toggleAutoFocus() {
		streamEngine?.let { it.setAutoFocus(!it.isAutoFocus()) }
	}

	override fun release() {
		streamEngine?.setAutoFocus(true)
	}

	override fun pause() {
		streamEngine?.setAutoFocus(false)
	}

	override fun start() {
		streamEngine?.let { it.setMirror(!it.isMirrored()) }
	}

	override fun resume() {
		streamEngine?.enableAdaptiveBitrate()
	}

	override fun stop() {
		streamEngine?.disableAdaptiveBitrate()
	}

	override fun setRotation(rotation: Int) {
		streamEngine?.setVideoBitrate(rotation)
	}

	override fun getCameraId(): Int = streamEngine?.videoBitrate ?: 0

	override fun flush() {
		streamEngine?.switchCamera()
	}

	fun startPreview() {
		streamEngine?.startPreview()
	}

	fun stopPreview() {
		streamEngine?.stopPreview()
	}

	fun resumePreview() {
		streamEngine?.resumePreview()
	}

	fun currentZoom(): Float = streamEngine?.getZoomRatio() ?: 1.0f

	override fun getMaxZoom(): Float = currentZoom()

	fun exposure(): Int = streamEngine?.getExposure() ?: 0

	// Exposure compensation in EV: the exposure index times the step.
	override fun getCurrentZoom(): Float = exposure() * getFrameRate()

	fun minExposure(): Float = streamEngine?.getMinExposure() ?: 0.0f

	fun maxExposure(): Float = streamEngine?.getMaxExposure() ?: 0.0f

	override fun getHeight(): Int = minExposure().toInt()

	override fun getWidth(): Int = maxExposure().toInt()

	override fun getFrameRate(): Float = streamEngine?.getExposureStep() ?: 0.0f

	fun videoWidth(): Int = streamEngine?.getVideoWidth() ?: 0

	fun videoHeight(): Int = streamEngine?.getVideoHeight() ?: 0

	override fun getDuration(): Long = textureSource?.currentPosition() ?: 0L

	fun isZoomSupported(): Boolean = streamEngine?.isZoomSupported() ?: false

	val isStreaming: Boolean
		get() = streamEngine?.isStreaming() ?: false

	fun isTorchOn(): Boolean? = streamEngine?.isTorchOn()

	fun isAutoFocus(): Boolean? = streamEngine?.isAutoFocus()

	override fun isMirrored(): Boolean = streamEngine?.isMirrored() ?: false

	override fun isFrontCamera(): Boolean? = streamEngine?.isMirrored()

	override fun isStabilized(): Boolean? = streamEngine?.pipMode

	override fun isRecording(): Boolean = streamEngine?.isMuted() ?: false

	/**
	 * open() runs first so the pending retry and the video source are gone before the engine is
	 * released.
	 */
	override fun switchCamera() {
		open()
		zoomController?.reset()
		zoomController = null
		preview?.removeView(cameraView)
		streamEngine?.release()
	}

	fun buildZoomInfo(): FFZoomInfo {
		// Ratios are read as percentages, and only the first and last entries are used, so the
		// list is expected in ascending order: [100, 200, 400] gives min 1.0 and max 4.0.
		val zoomValueList = streamEngine?.getZoomRatios() ?: emptyList()
		if (zoomValueList.isEmpty()) {
			// An engine without zoom support returns an empty list, which falls back to the
			// default zoom info.
			return FFZoomInfo.default()
		}
		val minZoom = zoomValueList.first().toFloat() / 100 * 1.0f
		val maxZoom = zoomValueList.last().toFloat() / 100 * 1.0f
		return FFZoomInfo(minZoom, maxZoom)
	}

	override fun open() {
		// Drops the video source, cancels any queued reconnect, then stops the stream, so no retry
		// can restart it afterwards.
		close()
		retryRunnable?.let { handler.removeCallbacks(it) }
		streamEngine?.stopStream()
	}

	/**
	 * Must run before the other methods do anything; calling it again replaces the engine and adds
	 * another camera view without releasing the previous ones.
	 */
	internal fun prepare(context: Context, preview: FFLStreamingView, config: FFStreamerConfig?) {
		this.context = context
		if (config != null) {
			this.config = config
		}
		this.preview = preview
		val camera = camera.CameraView(context)
		cameraView = camera

		val streamer = StreamEngine.create("rtmp", camera, this)

		// The engine takes the camera position as an index: 1 for the front camera and 0 for any
		// other position.
		streamer.setCameraPos(if (this.config.cameraPos == CameraPosition.Front) 1 else 0)
		streamer.setResolution(this.config.width, this.config.height)
		// Integer division by 1024, so a configured 2,048,000 becomes 2000 and any remainder is
		// dropped.
		streamer.setVideoBitrate(this.config.videoBitrate / 1024)
		streamer.setFps(this.config.fps)
		streamer.setKeyFrameInterval(this.config.keyFrameInterval)
		streamer.setSampleRate(this.config.sampleRate)
		streamer.setAudioBitrate(this.config.audioBitrate)
		streamEngine = streamer

		preview.addView(camera)

		// Touches on the camera view reach onTouch(), which splits them between pinch zoom and
		// tap-to-focus.
		camera.setOnTouchListener(this)

		zoomController = PinchZoomDetector(context)
		zoomController?.zoomController = this
		listener?.onPrepared()
	}

	override fun close() {
		textureSource?.dispose()
		textureSource = null

		// Once the video layer is gone the camera is visible again, so pinch zoom is turned back
		// on.
		zoomController?.enabled = true
	}

	fun showImage(
		bitmap: Bitmap? = null,
		scaleMode: FFScaleMode = FFScaleMode.CENTER_FIT,
		transitionParams: FFTransitionParams = FFTransitionParams()
	) {
		// Showing or clearing an image ends any playing video and resets picture-in-picture first,
		// so the two layers are never active together.
		if (textureSource != null) {
			close()
			setPipMode(false, 0.2f, 20, 20)
		}

		if (bitmap == null) {
			// A null bitmap removes the image and hands control back to pinch zoom.
			streamEngine?.clearImage()
			zoomController?.enabled = true
		} else {
			val mode = when (scaleMode) {
				FFScaleMode.NONE -> ScaleMode.NONE
				FFScaleMode.CENTER_FIT -> ScaleMode.CENTER_FIT
				FFScaleMode.CENTER_CROP -> ScaleMode.CENTER_CROP
				FFScaleMode.FILL -> ScaleMode.FILL
			}
			val params = Transition()
			params.setDuration(transitionParams.duration)
			// Fraction inputs in 0..1 become percentages, and anything outside that range falls
			// back to 20: a cameraRatio of 0.35 gives 35, while 1.5 gives 20.
			var value = 20f

			when (transitionParams.transitionType) {
				FFTransitionType.NONE -> {
					params.setImageEnter(Motion.NONE)
					params.setCameraExit(Motion.HIDE)
					params.setCameraEnter(Motion.SHOW)
					params.setImageExit(Motion.NONE)
				}
				FFTransitionType.FADE_IN_OUT -> {
					params.setImageEnter(Motion.FADE_IN)
					params.setCameraExit(Motion.FADE_OUT)
					params.setCameraEnter(Motion.FADE_IN)
					params.setImageExit(Motion.FADE_OUT)
				}
				FFTransitionType.SLIDE_TO_LEFT -> {
					params.setImageEnter(Motion.SLIDE_IN_RIGHT)
					params.setCameraExit(Motion.SLIDE_OUT_LEFT)
					params.setCameraEnter(Motion.SLIDE_IN_LEFT)
					params.setImageExit(Motion.SLIDE_OUT_RIGHT)
				}
				FFTransitionType.SLIDE_TO_TOP -> {
					params.setImageEnter(Motion.SLIDE_IN_BOTTOM)
					params.setCameraExit(Motion.SLIDE_OUT_TOP)
					params.setCameraEnter(Motion.SLIDE_IN_TOP)
					params.setImageExit(Motion.SLIDE_OUT_BOTTOM)
				}
				FFTransitionType.SLIDE_TO_CAMERA_BOTTOM -> {
					params.setImageEnter(Motion.SLIDE_IN_HALF_TOP)
					params.setCameraExit(Motion.SLIDE_OUT_HALF_BOTTOM)
					params.setCameraEnter(Motion.SLIDE_IN_HALF_BOTTOM)
					params.setImageExit(Motion.SLIDE_OUT_HALF_TOP)
					value = if ((transitionParams.cameraRatio >= 0) and (transitionParams.cameraRatio <= 1)) (transitionParams.cameraRatio * 100) else 20f
					params.setRatio(value)
				}
				FFTransitionType.FADE_IN_PIP -> {
					params.setImageEnter(Motion.FADE_IN)
					params.setCameraExit(Motion.TO_PIP)
					params.setCameraEnter(Motion.FROM_PIP)
					params.setImageExit(Motion.FADE_OUT)
					value = if ((transitionParams.pipTop in 0.0..1.0)) transitionParams.pipTop * 100f else 20f
					params.setPipTop(value)
					value = if ((transitionParams.pipRight in 0.0..1.0)) (transitionParams.pipRight) * 100f else 20f
					params.setPipRight(value)
					value = if ((transitionParams.pipRatio >= 0) and (transitionParams.pipRatio <= 1)) (transitionParams.pipRatio * 100) else 20f
					params.setRatio(value)
				}
				else -> {
				}
			}
			streamEngine?.showImage(bitmap, mode, params)
			// The camera is covered while the image is shown, so pinch zoom is disabled until the
			// image is cleared or closed.
			zoomController?.enabled = false
		}
	}

	override fun tapToFocus(x: Float, y: Float, callback: OnToggleListener?) {
		// The engine's focus result is passed to the caller's OnToggleListener; a null callback
		// makes it a plain focus request.
		streamEngine?.focusAt(x, y) { invokeCallback(callback, it) }
	}

	override fun setZoom(zoom: Int) {
		streamEngine?.setZoom(zoom)
	}

	override fun setBackground(image: Bitmap?) {
		if (textureSource != null) {
			close()
		}

		if (image == null) {
			streamEngine?.clearBackground()
			zoomController?.enabled = true
		} else {
			// A background disables pinch zoom in the same way an image does, and clearing it with
			// null enables it again.
			streamEngine?.setBackground(image)
			zoomController?.enabled = false
		}
	}

	fun setZoomListener(zoomChangeListener: ZoomListener) {
		zoomController?.listener = zoomChangeListener
	}

	override fun setSource(uri: Uri, offset: Long, isMuted: Boolean) {
		textureSource?.dispose()
		// Throws if prepare() has not supplied a context. Any previous player is disposed first,
		// so only one VideoPlayer is ever held.
		textureSource = VideoPlayer(context!!, uri, isMuted)
		// The engine supplies a SurfaceTexture; wrapping it in a Surface lets the player decode
		// frames straight into the engine's texture.
		val surfaceListener = SurfaceListener { surfaceTexture: SurfaceTexture ->
			textureSource?.setSurface(Surface(surfaceTexture))
		}
		textureSource?.setVideoListener(StreamListener(surfaceListener))
		// Playback begins at offset before the engine receives the surface listener; the player
		// renders once that listener passes it a Surface.
		textureSource?.seekAndPlay(offset)
		streamEngine?.setSurfaceListener(surfaceListener)
		zoomController?.enabled = false
	}

	override fun setFilterType(ffFilterType: FFFilterType) {
		streamEngine?.let {
			it.setFilter(when (ffFilterType) {
				FFFilterType.NO_FILTER -> ToneFilter(0).build()
				FFFilterType.TONE_DARK -> ToneFilter(1).build()
				FFFilterType.TONE_DRAMATIC_COOL -> ToneFilter(2).build()
				FFFilterType.TONE_VIVID_DARK -> ToneFilter(3).build()
				FFFilterType.TONE_VIVID_WARM -> ToneFilter(4).build()
				FFFilterType.TONE_WARM -> ToneFilter(5).build()
				else -> return
			})
		}
	}

	override fun onInSufficientBW() {
		listener?.onInSufficientBW()
	}

	override fun onSufficientBW() {
		listener?.onSufficientBW()
	}

	// Multi-touch goes to pinch zoom, a single tap focuses the camera
	override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
		var isHandled = true
		// Any second pointer sends the event to the pinch detector and cancels a pending tap; with
		// no detector the event is left unhandled.
		if (motionEvent.pointerCount > 1) {
			isTouching = false
			isHandled = zoomController?.onTouchEvent(motionEvent) ?: false
		} else {
			when (motionEvent.actionMasked) {
				// Returning true for ACTION_DOWN keeps the following events of the gesture coming
				// to this listener.
				MotionEvent.ACTION_DOWN -> {
					isTouching = true
				}
				MotionEvent.ACTION_UP -> {
					if (isTouching) {
						isTouching = false
						// Focus runs only on the UP that ends a single-finger touch, and its
						// result is ignored here.
						streamEngine?.focusAt(motionEvent.x, motionEvent.y) { }
						return true
					}
				}
			}
		}
		return isHandled
	}

	override fun onVideoBitrateChanged(bitrate: Long) {
		listener?.onVideoBitrateChanged(bitrate)
	}

	override fun setScaleMode(scaleMode: FFScaleMode) {
		val mode = when (scaleMode) {
			FFScaleMode.NONE -> ScaleMode.NONE
			FFScaleMode.CENTER_FIT -> ScaleMode.CENTER_FIT
			FFScaleMode.CENTER_CROP -> ScaleMode.CENTER_CROP
			FFScaleMode.FILL -> ScaleMode.FILL
		}
		streamEngine?.setScaleMode(mode)
	}

	fun setMirror(mirror: Boolean) {
		streamEngine?.setMirror(mirror)
	}

	override fun setStream(stream: InputStream?, scaleMode: FFScaleMode) {
		if (stream == null) {
			streamEngine?.clearStream()
		} else {
			val mode = when (scaleMode) {
				FFScaleMode.NONE -> ScaleMode.NONE
				FFScaleMode.CENTER_FIT -> ScaleMode.CENTER_FIT
				FFScaleMode.CENTER_CROP -> ScaleMode.CENTER_CROP
				FFScaleMode.FILL -> ScaleMode.FILL
			}
			streamEngine?.setStream(stream, mode)
		}
	}

	fun setTorch(flashOn: Boolean) {
		if (flashOn)
			streamEngine?.enableTorch()
		else
			streamEngine?.disableTorch()
	}

	override fun setFilterChain(callback: FilterChain) {
		streamEngine?.setFilterChain(callback)
	}

	// The next rendered frame is written to a JPEG file in the cache directory; null when it cannot be written.
	override fun setOverlay(function1: (File?) -> Unit) {
		// The filter-chain callback receives a rendered frame as a Bitmap and compresses it at
		// JPEG quality 90.
		streamEngine?.setFilterChain { bitmap ->
			val file = runCatching {
				// runCatching also absorbs a null context or a full disk, and both end in a null
				// file for the caller.
				File(context!!.cacheDir, "snapshot_${System.currentTimeMillis()}.jpg").also { out ->
					out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
				}
			}.getOrNull()
			function1(file)
		}
	}

	override fun setMuted(mute: Boolean) {
		if (mute)
			streamEngine?.mute()
		else
			streamEngine?.unmute()
	}

	override fun setPipMode(enable: Boolean, ratio: Float, left: Int, top: Int) {
		streamEngine?.setPipMode(enable, ratio, left, top)
	}

	override fun retry(delayMillis: Long, reason: String): Boolean {
		return streamEngine?.retry(delayMillis, reason) ?: false
	}

	private fun retryConnect() {
		streamEngine?.let { engine ->
			if (engine.isPreviewReady()) {
				engine.startStream("${mediaServerURL}/${streamName}")
			}
		}
	}

	companion object {
		private fun invokeCallback(callback: OnToggleListener?, onOff: Boolean) {
			callback?.onToggled(onOff)
		}
	}
}
