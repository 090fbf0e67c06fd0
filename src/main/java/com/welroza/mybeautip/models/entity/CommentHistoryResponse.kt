/*
 * Adds a mutable list of CommentHistory entries to a BasePageResponse.
 */
package com.welroza.mybeautip.models.entity

class CommentHistoryResponse(val content: MutableList<CommentHistory>) : BasePageResponse()
