package com.welroza.mybeautip.domain.priviRen

import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.VideoCategory

/**
 * Events of PriviRenViewModel: the loaded categories, a video's new counts, or a failed request.
 */
sealed class PriviRenState {
    data class CategoriesState(val categories: List<VideoCategory>) : PriviRenState()
    data class CountState(val info: VideoCountInfo) : PriviRenState()
    data class ErrorState(val error: ErrorResponse) : PriviRenState()
}
