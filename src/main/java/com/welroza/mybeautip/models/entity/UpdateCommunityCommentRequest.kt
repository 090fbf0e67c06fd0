package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

/**
 * Body of a community comment update; attachments are the already uploaded items.
 */
class UpdateCommunityCommentRequest(
    val comment: String,
    val attachments: List<MultipartItem>
)
