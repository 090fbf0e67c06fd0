/*
 * Outcome of an invite-info request: the loaded ItemInviteInfo, or the ErrorResponse of a failed
 * call.
 */
package com.welroza.mybeautip.domain.myPage.invite

import com.welroza.mybeautip.models.dto.ItemInviteInfo
import com.welroza.mybeautip.models.entity.ErrorResponse

sealed class InviteEvent {
    data class Loaded(val info: ItemInviteInfo) : InviteEvent()
    data class Error(val error: ErrorResponse) : InviteEvent()
}
