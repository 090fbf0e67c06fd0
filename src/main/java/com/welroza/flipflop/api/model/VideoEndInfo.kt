/*
 * Read-only summary of an ended video: creation date, duration, vodUrl and totals.
 */
package com.welroza.flipflop.api.model

import java.util.Date

class VideoEndInfo(
        val createdAt: Date,
        val duration: Long,
        val vodUrl: String,
        val totalWatcherCount: Long,
        val totalMessageCount: Long,
        val likeCount: Long)
