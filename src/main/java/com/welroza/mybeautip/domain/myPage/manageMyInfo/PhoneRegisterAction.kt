/*
 * Closed set of outcomes a screen can receive: error variants carrying an ErrorResponse, a
 * no-payload check signal, and road address results. Being sealed, a when over them needs no else
 * branch.
 */
package com.welroza.mybeautip.domain.myPage.manageMyInfo

import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.RoadAddressInfo

sealed class PhoneRegisterAction {
    data class ErrorAction(val error: ErrorResponse): PhoneRegisterAction()
    /**
     * The Unit field has one value, so all DoubleCheckAction instances compare equal.
     */
    data class DoubleCheckAction(val doubleCheck: Unit): PhoneRegisterAction()
    data class WrongFormatPhone(val error: ErrorResponse): PhoneRegisterAction()
    data class DuplicatePhone(val error: ErrorResponse): PhoneRegisterAction()
    /**
     * Here the address may be null, while RegisterAddressAction always carries one.
     */
    data class AddressInfoAction(val roadAddressInfo: RoadAddressInfo?): PhoneRegisterAction()
    data class RegisterAddressAction(val roadAddressInfo: RoadAddressInfo): PhoneRegisterAction()
}
