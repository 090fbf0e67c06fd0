package com.welroza.mybeautip.models.dto

import address.search.LoadState2
import app.comment.video.CameraSession
import com.welroza.mybeautip.models.entity.ErrorResponse

/**
 * id and error stay null unless the caller supplies them.
 */
data class CommentStatus(
    val type: CameraSession,
    val status: LoadState2,
    val id: Long? = null,
    val error: ErrorResponse? = null
)
