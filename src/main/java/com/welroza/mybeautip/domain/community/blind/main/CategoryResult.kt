package com.welroza.mybeautip.domain.community.blind.main

import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.ErrorResponse

/**
 * What a category load ends in for the blind board: the blind categories, or the API error.
 */
sealed class CategoryResult {
    data class Success(val categories: List<CommunityCategory>) : CategoryResult()
    data class Error(val error: ErrorResponse) : CategoryResult()
}
