/*
 * Gathers the text, an optional parentId, an optional attached file and mention tags for a new
 * comment.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class CommentAddRequest(
    val comment: String,
    val parentId: Long?,
    val file: MultipartItem? = null,
    val mentionTags: List<Mention>? = null
)
