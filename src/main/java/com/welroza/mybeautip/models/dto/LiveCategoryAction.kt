/*
 * Result of loading live broadcast categories: either the category list or the error response.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.ErrorResponse

sealed class LiveCategoryAction {

    data class GetCategoryAction(val liveCategoryList: List<BroadcastCategory>) : LiveCategoryAction()

    data class ErrorAction(val error: ErrorResponse) : LiveCategoryAction()
}
