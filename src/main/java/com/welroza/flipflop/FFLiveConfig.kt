/*
 * Adds an output type, "hls" by default, to FFConfig; the other values pass straight through.
 */
package com.welroza.flipflop

class FFLiveConfig(
        videoKey: String,
        url: String,
        timestamp: Long,
        channelKey: String? = null,
        liveKey: String? = null,
        val outputType: String = "hls"
) : FFConfig(videoKey, url, timestamp, channelKey, liveKey)
