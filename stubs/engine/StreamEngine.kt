// Stand-in for the live-streaming engine (camera capture, GL renderer, RTMP encoder) that the
// vendor SDK bundles and that is not served here. It keeps the settings it is given and reports
// start/stop through its listener, so the project's streamer code runs; nothing is captured or
// encoded. Its publish to the ingest URL is announced in the plainest form, and only when that URL
// is http (a test points the SDK's server URI at the stub backend, which stands for the media
// server): a plain POST a second after startStream (an encoder's first frames; a refused one is a
// connect error), a DELETE on stopStream. Other URLs (rtmp) get nothing.
package engine

import android.graphics.Bitmap
import camera.CameraView
import filter.FilterChain
import filter.ToneFilter
import render.ScaleMode
import surface.SurfaceListener
import transition.Transition
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class StreamEngine private constructor(
    val protocol: String,
    val cameraView: CameraView,
    private val listener: StreamEngineListener,
) {
    private var frontCamera = true
    private var streaming = false
    private var streamUrl: String? = null
    private var zoomRatio = 1.0f
    private var exposure = 0
    private var autoFocus = true
    private var torch = false
    private var mirrored = false
    private var muted = false
    private var width = 1280
    private var height = 720
    var videoBitrate = 0; private set
    var fps = 0; private set
    var keyFrameInterval = 0; private set
    var sampleRate = 0; private set
    var audioBitrate = 0; private set
    var scaleMode = ScaleMode.CENTER_FIT; private set
    var filter: ToneFilter? = null; private set
    var image: Bitmap? = null; private set
    var background: Bitmap? = null; private set
    var surfaceListener: SurfaceListener? = null; private set
    var filterChain: FilterChain? = null; private set
    var pipMode = false; private set
    var adaptiveBitrate = false; private set

    init {
        listener.onInitialized()
    }

    fun setCameraPos(pos: Int) { frontCamera = pos == 1 }
    fun setResolution(width: Int, height: Int) { this.width = width; this.height = height }
    fun setVideoBitrate(kbps: Int) { videoBitrate = kbps }
    fun setFps(fps: Int) { this.fps = fps }
    fun setKeyFrameInterval(seconds: Int) { keyFrameInterval = seconds }
    fun setSampleRate(rate: Int) { sampleRate = rate }
    fun setAudioBitrate(bitrate: Int) { audioBitrate = bitrate }

    fun isFrontCamera(): Boolean = frontCamera
    fun isConnected(): Boolean = streaming
    fun isPreviewReady(): Boolean = cameraView.isAttachedToWindow || cameraView.parent != null
    fun isStreaming(): Boolean = streaming

    fun startStream(url: String) {
        streamUrl = url
        streaming = true
        listener.onStreamStarted()
        if (url.startsWith("http")) thread(isDaemon = true) { Thread.sleep(1000); if (streaming && streamUrl == url) announce(url, "POST") }
    }

    fun stopStream() {
        if (!streaming) return
        streaming = false
        listener.onStopped()
        streamUrl?.takeIf { it.startsWith("http") }?.let { thread(isDaemon = true) { announce(it, "DELETE") } }
    }

    private fun announce(url: String, method: String) {
        val error = try {
            val c = URL(url).openConnection() as HttpURLConnection
            c.requestMethod = method
            c.responseCode.takeIf { it != 200 }?.toString().also { c.disconnect() }
        } catch (e: IOException) {
            e.toString()
        }
        if (error != null && method == "POST") listener.onError("Connect error: $error")
    }

    fun retry(delayMillis: Long, reason: String): Boolean {
        val url = streamUrl ?: return false
        stopStream()
        startStream(url)
        return true
    }

    fun startPreview() { listener.onResumed() }
    fun stopPreview() { stopStream() }
    fun resumePreview() { listener.onResumed() }
    fun switchCamera() { frontCamera = !frontCamera }

    fun setZoomRatio(ratio: Float) { zoomRatio = ratio }
    fun getZoomRatio(): Float = zoomRatio
    fun setZoom(zoom: Int) { zoomRatio = zoom / 100f }
    fun getZoomRatios(): List<Int> = listOf(100, 200, 400)
    fun isZoomSupported(): Boolean = true

    fun setExposure(value: Int) { exposure = value.coerceIn(-4, 4) }
    fun getExposure(): Int = exposure
    fun getMinExposure(): Float = -4f
    fun getMaxExposure(): Float = 4f
    fun getExposureStep(): Float = 0.5f

    fun getVideoWidth(): Int = width
    fun getVideoHeight(): Int = height

    fun setAutoFocus(enabled: Boolean) { autoFocus = enabled }
    fun isAutoFocus(): Boolean = autoFocus
    fun focusAt(x: Float, y: Float, callback: (Boolean) -> Unit) { callback(autoFocus) }

    fun enableTorch() { torch = true }
    fun disableTorch() { torch = false }
    fun isTorchOn(): Boolean = torch

    fun setMirror(mirror: Boolean) { mirrored = mirror }
    fun isMirrored(): Boolean = mirrored

    fun mute() { muted = true }
    fun unmute() { muted = false }
    fun isMuted(): Boolean = muted

    fun enableAdaptiveBitrate() { adaptiveBitrate = true }
    fun disableAdaptiveBitrate() { adaptiveBitrate = false }

    fun showImage(bitmap: Bitmap, mode: ScaleMode, transition: Transition) { image = bitmap; scaleMode = mode }
    fun clearImage() { image = null }
    fun setBackground(bitmap: Bitmap) { background = bitmap }
    fun clearBackground() { background = null }
    fun setStream(stream: InputStream, mode: ScaleMode) { scaleMode = mode; stream.close() }
    fun clearStream() { image = null }
    fun setScaleMode(mode: ScaleMode) { scaleMode = mode }
    fun setFilter(filter: ToneFilter) { this.filter = filter }
    fun setFilterChain(chain: FilterChain) { filterChain = chain }
    fun setSurfaceListener(listener: SurfaceListener) { surfaceListener = listener }
    fun setPipMode(enable: Boolean, ratio: Float, left: Int, top: Int) { pipMode = enable }
    fun flush() { image = null; background = null }

    fun release() {
        stopStream()
        surfaceListener = null
        filterChain = null
    }

    companion object {
        fun create(protocol: String, cameraView: CameraView, listener: StreamEngineListener): StreamEngine =
            StreamEngine(protocol, cameraView, listener)
    }
}
