package com.welroza.mybeautip.domain.myPage.manageMyInfo

import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.RoadAddressInfo

/**
 * What ManageMyInfoViewModel tells its screen: the saved address loaded, the phone check passed or
 * failed, the address saved, or an API error.
 */
sealed class ManageMyInfoEvent {
    data class AddressRetrieved(val info: RoadAddressInfo?) : ManageMyInfoEvent()
    data class PhoneUpdated(val result: Unit) : ManageMyInfoEvent()
    data class ValidatePhoneDuplicated(val error: ErrorResponse) : ManageMyInfoEvent()
    data class ValidatePhoneWrongFormat(val error: ErrorResponse) : ManageMyInfoEvent()
    data class AddressUpdated(val info: RoadAddressInfo) : ManageMyInfoEvent()
    data class ApiError(val error: ErrorResponse) : ManageMyInfoEvent()
}
