/*
 * Holds one page of notices plus an optional cursor for the next page.
 */
package com.welroza.mybeautip.models.entity

class NoticeResponse(
        val content: List<Notice>,
        var nextCursor: String? = null // cursor-pagination
)
