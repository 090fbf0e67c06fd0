/*
 * Holds the capture and encoding settings for a conference, with defaults such as 819200 bps
 * video, 48000 Hz audio and the front camera, and converts them into an FFStreamerConfig.
 */
package com.welroza.flipflop.conference

import com.welroza.flipflop.CameraPosition
import com.welroza.flipflop.FFStreamerConfig

data class FFConferenceConfig (
        val width: Int = 640,
        val height: Int = 480,
        val videoBitrate: Int = 800 * 1024,
        val keyFrameInterval: Int = 10,
        val fps: Int = 30,
        val sampleRate: Int = 48 * 1000,
        val audioBitrate: Int = 64 * 1024,
        val cameraPos: CameraPosition = CameraPosition.Front
)

{

    fun toFFStreamerConfig(): FFStreamerConfig {
        // The arguments are positional and most of them are Int, so reordering either parameter
        // list would silently swap values without a compile error.
        return FFStreamerConfig(width, height, videoBitrate, keyFrameInterval, fps,
                sampleRate, audioBitrate, cameraPos)
        }
}
