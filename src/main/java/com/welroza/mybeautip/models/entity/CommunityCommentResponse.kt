/*
 * Holds a batch of Content items together with a nullable Long cursor.
 */
package com.welroza.mybeautip.models.entity

data class CommunityCommentResponse(val nextCursor: Long?, val content: List<Content>)
