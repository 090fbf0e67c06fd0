/*
 * The results that the community main view model publishes: either the loaded category list with
 * the category to select, or an API error.
 */
package com.welroza.mybeautip.domain.community.main

import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.ErrorResponse

sealed class CommunityMainAction {
    data class GetCategoryAction(
        val communityCategoryList: List<CommunityCategory>,
        val selectedCategory: CommunityCategory
    ) : CommunityMainAction()

    data class ErrorAction(
        val error: ErrorResponse
    ) : CommunityMainAction()
}
