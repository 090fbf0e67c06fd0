/*
 * Pairs one community category with the list of posts that belong to it.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityContent

data class HomeCommunity(
    val category: CommunityCategory,
    val post: List<CommunityContent>
)
