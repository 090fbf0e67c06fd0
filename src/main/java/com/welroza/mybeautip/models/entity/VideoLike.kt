/*
 * Records one like, with its id, two Date fields and the liked Video.
 */
package com.welroza.mybeautip.models.entity

import java.util.Date

class VideoLike(
    val id: Long,
    val createdAt: Date,
    val createdBy: Date,
    val video: Video
)
