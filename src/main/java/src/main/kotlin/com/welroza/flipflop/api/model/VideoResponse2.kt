/*
 * Wraps a list of Video records with integer size, position and total counts.
 */
package com.welroza.flipflop.api.model

data class VideoResponse2(
        val content: List<Video>,
        val size: Int,
        val number: Int,
        val totalPages: Int,
        val totalElements: Int
)
