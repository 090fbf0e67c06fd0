/*
 * Plain holder for live-stream details; only liveKey and liveStartTime may be null.
 */
package com.welroza.flipflop

class FFLiveInfo(
    val liveKey: String? = null,
    val liveStartTime: Long? = null,
    val outputType: String,
    val videoKey: String,
    val url: String
)
