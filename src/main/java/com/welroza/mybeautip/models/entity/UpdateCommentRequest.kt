package com.welroza.mybeautip.models.entity

/**
 * Body of a comment update; the same fields as RegistCommentRequest without parentId.
 */
class UpdateCommentRequest(
  val contents: String,
  val imageUrl: String? = null,
  val generalProductId: Long? = null
)
