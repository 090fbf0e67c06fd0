/*
 * Community comment payload with required contents, an optional parent id and an optional
 * multipart file.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

class RegistCommunityCommentRequest(
  val parentId: Long? = null,
  val contents: String,
  val file: MultipartItem? = null
)
