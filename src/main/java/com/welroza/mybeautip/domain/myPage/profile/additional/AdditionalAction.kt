/*
 * Declares the one-off events the additional-information screen model sends out: an API error, the
 * loaded profile item, and the save result.
 */
package com.welroza.mybeautip.domain.myPage.profile.additional

import address.search.LoadState2 as LoadState
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.models.entity.ErrorResponse

/**
 * Each subclass carries one payload, so a collector can branch on the type with an exhaustive
 * when.
 */
sealed class AdditionalAction {
    data class ErrorAction(val error: ErrorResponse) : AdditionalAction()
    data class GetAdditionalInformationAction(val additionalInfo: AdditionalInformationItem) : AdditionalAction()
    data class UpdateInformation(val status: LoadState) : AdditionalAction()
}
