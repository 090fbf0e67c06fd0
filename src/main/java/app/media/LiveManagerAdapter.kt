/*
 * Implements FFLite.FFLLiveManager by forwarding each call to the FlipFlopStreamer held in camera,
 * often to a member with a different name and sometimes with arguments reordered or rescaled. That
 * streamer is the adapter's only state. After detach clears it, commands do nothing and queries
 * return fixed fallbacks: -1, false, 0.0f, 1.0f, FFZoomInfo.default() or null.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import com.welroza.flipflop.ExposureCompensationRange
import com.welroza.flipflop.FFFilterType
import com.welroza.flipflop.FFLite
import com.welroza.flipflop.FFScaleMode
import com.welroza.flipflop.FFTransitionParams
import com.welroza.flipflop.FFZoomInfo
import java.io.InputStream

class LiveManagerAdapter(private var camera: FlipFlopStreamer?) : FFLite.FFLLiveManager {
    /**
     * Drops the only reference to the streamer, and nothing here sets it again, so every later
     * call takes the null branch.
     */
    fun detach() {
        camera = null
    }

    override fun changeMirrorMode() {
        camera?.start()
    }

    override fun disableAdaptiveBitrate() {
        camera?.stop()
    }

    override fun disableAutoFocus() {
        camera?.pause()
    }

    override fun enableAdaptiveBitrate() {
        camera?.resume()
    }

    override fun enableAutoFocus() {
        camera?.release()
    }


    override fun getCameraZoom(): Float = camera?.maxZoom ?: 1.0f

    override fun getCameraZoomInfo(): FFZoomInfo = camera?.currentZoomInfo() ?: FFZoomInfo.default()

    /**
     * Reads cameraId, the same value the videoBitrateOnFly getter returns; -1 means detached.
     */
    override val currentBitrate: Int get() = camera?.cameraId ?: -1


    /**
     * Multiplies height and width by frameRate and passes frameRate as the third argument. For
     * example, height 720, width 1280 and frameRate 0.5 give (360.0, 640.0, 0.5). Returns null
     * when detached or when frameRate is exactly 0.0f.
     */
    override fun getExposureCompensationRange(): ExposureCompensationRange? {
        // A local copy lets the compiler smart-cast the mutable property to non-null.
        val camera = camera
        var range: ExposureCompensationRange? = null
        if (camera != null) {
            val frameRate = camera.frameRate
            if (frameRate.compareTo(0.0f) != 0) {
                val maxZoom = camera.height.toFloat() * frameRate
                range = ExposureCompensationRange(
                    maxZoom,
                    camera.width.toFloat() * frameRate,
                    frameRate
                )
            }
        }
        return range
    }

    override var videoBitrateOnFly: Int
        get() = camera?.cameraId ?: -1
        set(bitrate) {
            camera?.setRotation(bitrate)
        }

    override fun getVideoPosition(): Long = camera?.duration ?: -1L

    override fun hideImage() {
        camera?.showImage()
    }

    override val isAudioMuted: Boolean get() = camera?.isRecording ?: false

    override fun isAutoExposureLockSupported(): Boolean = camera?.isStreaming ?: false

    override val isFrontCamera: Boolean get() = camera?.isFlashOn ?: false

    override val isInMirrorMode: Boolean get() = camera?.isFrontCamera ?: false

    override fun isPipMode(): Boolean = camera?.isStabilized ?: false

    override fun isVideoMuted(): Boolean = camera?.isTorchOn() ?: false

    override fun muteAudio(isMuted: Boolean) {
        camera?.setMuted(isMuted)
    }

    override fun muteVideo(isMuted: Boolean) {
        camera?.setTorch(isMuted)
    }

    override fun playVideo(uri: Uri, startTime: Long, useUi: Boolean) {
        camera?.setSource(uri, startTime, useUi)
    }

    override var autoExposureLock: Boolean
        get() = camera?.isMirrored ?: false
        set(locked) {
            camera?.setMirror(locked)
        }

    override fun setBackground(bitmap: Bitmap?) {
        camera?.setBackground(bitmap)
    }

    override fun setBackgroundScaleMode(scaleMode: FFScaleMode) {
        camera?.setScaleMode(scaleMode)
    }

    override var exposureCompensation: Float
        get() = camera?.currentZoom ?: 0.0f
        set(value) {
            // Divides by the current frameRate and truncates toward zero, so a value of 3.0 with
            // frameRate 2.0 sets zoom 1.
            camera?.let { it.setZoom((value / it.frameRate).toInt()) }
        }

    override fun setFilter(filter: FFFilterType) {
        camera?.setFilterType(filter)
    }

    override fun setOverlayImage(inputStream: InputStream?, scaleMode: FFScaleMode) {
        camera?.setStream(inputStream, scaleMode)
    }

    override fun setPipMode(isEnabled: Boolean, offsetX: Int, offsetY: Int, scale: Float) {
        // This check runs before the null test, so an out-of-range scale throws even after detach.
        // Both bounds are inclusive.
        if (scale < 0.0f || scale > 1.0f) {
            throw IllegalArgumentException("pipRatio should be between 0 and 1")
        }
        // The streamer takes scale before the offsets.
        camera?.setPipMode(isEnabled, scale, offsetX, offsetY)
    }

    override fun setPointOfInterest(x: Float, y: Float) {
        camera?.tapToFocus(x, y, null)
    }

    override fun showImage(bitmap: Bitmap?, scaleMode: FFScaleMode, transitionParams: FFTransitionParams) {
        camera?.showImage(bitmap, scaleMode, transitionParams)
    }

    override fun stopVideo() {
        camera?.close()
    }

    override fun switchCamera() {
        camera?.flush()
    }

    /**
     * Calls start only when the streamer's isFrontCamera is non-null and differs from isMirrored.
     * For example, isMirrored true with isFrontCamera false triggers it.
     */
    override fun videoMirror(isMirrored: Boolean) {
        val camera = camera
        if (camera != null) {
            val isFrontCamera = camera.isFrontCamera
            if (isFrontCamera != null && isMirrored != isFrontCamera) {
                // Re-reads the property rather than the local copy, so a detach after the check
                // makes this a no-op.
                this.camera?.start()
            }
        }
    }

    override fun zoom(value: Float) {
        camera?.setVolume(value)
    }
}
