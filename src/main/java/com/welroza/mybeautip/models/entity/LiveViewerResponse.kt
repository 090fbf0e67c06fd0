/*
 * Holds a page of participants and a cursor that defaults to null.
 */
package com.welroza.mybeautip.models.entity

class LiveViewerResponse(
    val content: List<Participant>,
    var nextCursor: String? = null
)
