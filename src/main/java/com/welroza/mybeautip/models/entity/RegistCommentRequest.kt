/*
 * Comment payload where only contents is required and parent, image and product references default
 * to null.
 */
package com.welroza.mybeautip.models.entity

class RegistCommentRequest(
  val parentId: Long? = null,
  val contents: String,
  val imageUrl: String? = null,
  val generalProductId: Long? = null
)
