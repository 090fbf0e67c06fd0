/*
 * Holds new comment text plus optional attached files, which default to null.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class UpdateVideoCommentRequest(
    val comment: String,
    val files: List<MultipartItem>? = null
)
