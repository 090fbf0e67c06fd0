/*
 * Pairs a scrap id and a Long createdAt value with its Video.
 */
package com.welroza.mybeautip.models.entity

class VideoScrap(
    val id: Long,
    val createdAt: Long,
    val video: Video
)
