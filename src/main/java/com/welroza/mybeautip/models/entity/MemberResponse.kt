/*
 * Holds a list of members as content and extends BasePageResponse.
 */
package com.welroza.mybeautip.models.entity

class MemberResponse(
    val content: List<Member>
) : BasePageResponse()
