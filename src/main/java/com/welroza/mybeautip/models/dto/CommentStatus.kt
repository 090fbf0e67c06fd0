package com.welroza.mybeautip.models.dto

import address.search.LoadState2
import status.CommentStatusType
import com.welroza.mybeautip.models.entity.ErrorResponse

/**
 * Reports the load state of a comment action of a given type, with an optional id and error.
 */
data class CommentStatus(
    val type: CommentStatusType,
    val status: LoadState2,
    val id: Long? = null,
    val error: ErrorResponse? = null
)
