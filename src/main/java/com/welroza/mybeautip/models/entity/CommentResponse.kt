/*
 * Holds a list of comments, empty by default, alongside whatever BasePageResponse carries.
 */
package com.welroza.mybeautip.models.entity

class CommentResponse(val content: List<Comment> = emptyList()) : BasePageResponse()
