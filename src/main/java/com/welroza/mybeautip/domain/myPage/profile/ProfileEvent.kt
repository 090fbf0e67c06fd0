package com.welroza.mybeautip.domain.myPage.profile

import address.search.LoadState2
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Member

/**
 * What ProfileViewModel tells the profile screen.
 */
sealed class ProfileEvent {
    data class MemberLoaded(val member: Member) : ProfileEvent()
    /** The new avatar is uploaded; the profile is saved next with its URL. */
    data class AvatarUpdated(val avatarUrl: String) : ProfileEvent()
    data class LoadStateChanged(val loadState: LoadState2) : ProfileEvent()
    data class Failed(val result: ErrorResponse) : ProfileEvent()
}
