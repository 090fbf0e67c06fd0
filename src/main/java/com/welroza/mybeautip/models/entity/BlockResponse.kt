/*
 * Carries a list of BlockContent and extends BasePageResponse.
 */
package com.welroza.mybeautip.models.entity

class BlockResponse(
    val content: List<BlockContent>
) : BasePageResponse()
