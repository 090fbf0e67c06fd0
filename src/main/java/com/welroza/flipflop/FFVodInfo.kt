/*
 * Holds a video key, its stream URL and optional live details.
 */
package com.welroza.flipflop

class FFVodInfo(val videoKey: String, val url: String, val liveInfo: FFLiveInfo? = null)
