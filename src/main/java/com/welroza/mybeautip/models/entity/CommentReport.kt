/*
 * Pairs a reported comment with its numeric reason code, an optional free-text reason and the
 * reporter.
 */
package com.welroza.mybeautip.models.entity

data class CommentReport(
    val comment: Comment,
    val reasonCode: Number,
    val reason: String?,
    val createdBy: CreatedBy
)
