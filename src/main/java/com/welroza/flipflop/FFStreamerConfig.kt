/*
 * Immutable capture and encoding settings with defaults; the audio bitrate default, 256 * 512,
 * works out to 131072.
 */
package com.welroza.flipflop

data class FFStreamerConfig(
    val width: Int = 1280,
    val height: Int = 720,
    val videoBitrate: Int = 3072000,
    val keyFrameInterval: Int = 2,
    val fps: Int = 30,
    val sampleRate: Int = 32000,
    val audioBitrate: Int = 256 * 512,
    val cameraPos: CameraPosition = CameraPosition.Front
)
