/*
 * Ties a like's id and numeric creation time to the Comment it targets.
 */
package com.welroza.mybeautip.models.entity

class CommentLike(
    val id : Long,
    val createdAt : Long,
    val comment : Comment
)
