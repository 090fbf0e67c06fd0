/*
 * Groups the public types of the lite streaming API. Config holds the RTMP ingest server: it
 * starts at the DEV preset, and into or setServerUri replace it. The interfaces declare the
 * live-broadcast camera and media controls, plus the viewer and manager chat operations.
 */
package com.welroza.flipflop

import android.graphics.Bitmap
import android.net.Uri
import java.io.InputStream

object FFLite {
    /**
     * Private, so callers pick a preset through FFLServer or pass a raw URI.
     */
    private enum class RtmpServerConfig(val uri: String) {
        DEV("rtmp://ingest-sandbox.lite.streaming.example/live"),
        PROD("rtmp://ingest.lite.streaming.example/live"),
        HUAWEI_PROD("rtmp://ingest.streaming-cloud.example/live")
    }

    class RtmpServer(val uri: String)

    class Config {
        /**
         * Stays at the DEV preset until into or setServerUri is called; whichever of those runs
         * last wins.
         */
        private var _rtmpServer: RtmpServer = RtmpServer(RtmpServerConfig.DEV.uri)

        val rtmpServer: RtmpServer
            get() = _rtmpServer

        /**
         * The when covers FFLServer.DEV, PROD and HUAWEI_PROD. Each branch builds a new RtmpServer
         * from the matching preset.
         */
        fun into(server: FFLServer) {
            _rtmpServer = when (server) {
                FFLServer.DEV -> RtmpServer(RtmpServerConfig.DEV.uri)
                FFLServer.PROD -> RtmpServer(RtmpServerConfig.PROD.uri)
                FFLServer.HUAWEI_PROD -> RtmpServer(RtmpServerConfig.HUAWEI_PROD.uri)
            }
        }

        /**
         * The URI is stored as given, without checks.
         */
        fun setServerUri(uri: String) {
            _rtmpServer = RtmpServer(uri)
        }
    }

    data class User(val userId: String, val username: String, val profileImgUrl: String? = null)

    interface FFLLiveManager {
        fun switchCamera()

        val isFrontCamera: Boolean

        fun changeMirrorMode()

        val isInMirrorMode: Boolean

        fun showImage(
            bitmap: Bitmap?,
            scaleMode: FFScaleMode = FFScaleMode.CENTER_FIT,
            params: FFTransitionParams = FFTransitionParams()
        )

        fun hideImage()

        fun setBackground(background: Bitmap? = null)

        fun setBackgroundScaleMode(scaleMode: FFScaleMode)

        /**
         * By default the video plays once with an audioGainLevel of 0.
         */
        fun playVideo(uri: Uri, audioGainLevel: Long = 0, isLoop: Boolean = false)

        fun stopVideo()

        fun setOverlayImage(dataStream: InputStream? = null, scaleMode: FFScaleMode = FFScaleMode.NONE)

        fun muteAudio(isMuted: Boolean)

        val isAudioMuted: Boolean

        fun muteVideo(isMuted: Boolean)

        fun isVideoMuted(): Boolean

        fun enableAdaptiveBitrate()

        fun disableAdaptiveBitrate()

        /**
         * This is writable, while currentBitrate is read-only.
         */
        var videoBitrateOnFly: Int

        val currentBitrate: Int

        /**
         * By default the picture-in-picture view has 20-unit margins and a ratio of 1/5f, which is
         * 0.2.
         */
        fun setPipMode(isWorking: Boolean, marginX: Int = 20, marginY: Int = 20, ratio: Float = (1 / 5f))

        fun isPipMode(): Boolean

        fun setPointOfInterest(xPos: Float, yPos: Float)

        fun zoom(level: Float)

        fun getCameraZoom(): Float

        fun getCameraZoomInfo(): FFZoomInfo

        fun enableAutoFocus()

        fun disableAutoFocus()

        var exposureCompensation: Float

        /**
         * May return null instead of a range.
         */
        fun getExposureCompensationRange(): ExposureCompensationRange?

        var autoExposureLock: Boolean

        fun isAutoExposureLockSupported(): Boolean

        fun getVideoPosition(): Long

        fun setFilter(filter: FFFilterType)

        fun videoMirror(mirror: Boolean)
    }

    interface FFLChat {
        fun sendMessage(message: String, props: String? = null, optProps: String? = null)

        fun sendCommand(command: String, props: String? = null, optProps: String? = null)

        /**
         * Takes both a message and a command string; props and optProps are optional.
         */
        fun sendDirectMessage(
            message: String,
            command: String,
            props: String? = null,
            optProps: String? = null
        )
    }

    interface FFLManagerChat {
        fun sendManagerGroupMessage(message: String, props: String? = null, optProps: String? = null)

        fun sendManagerGroupMessageWithUser(
            message: String,
            command: String,
            props: String? = null,
            optProps: String? = null
        )
    }
}
