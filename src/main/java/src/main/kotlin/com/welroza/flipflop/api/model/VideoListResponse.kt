/*
 * Pairs a list of Video records with a non-null cursor string.
 */
package com.welroza.flipflop.api.model

data class VideoListResponse(
        val videos: List<Video>,
        val nextCursor: String
)
