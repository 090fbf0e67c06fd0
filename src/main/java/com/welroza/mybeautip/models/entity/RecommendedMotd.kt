/*
 * Wraps a Video with an integer sequence number and a creation time stored as a Long.
 */
package com.welroza.mybeautip.models.entity

class RecommendedMotd(
        val seq: Int,
        val createdAt: Long,
        val content: Video
)
