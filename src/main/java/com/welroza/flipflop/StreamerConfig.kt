/*
 * Default streaming settings are 1280x720 at 30 fps with 3,072,000 bps video, 131,072 bps audio at
 * 32 kHz, and the front camera.
 */
package com.welroza.flipflop

data class StreamerConfig(
  val width: Int = 1280,
  val height: Int = 720,
  val videoBitrate: Int = 3072 * 1000,
  val keyFrameInterval: Int = 2,
  val fps: Int = 30,
  val sampleRate: Int = 32000,
  val audioBitrate: Int = 128 * 1024,
  val cameraPos: CameraPosition = CameraPosition.Front
)
