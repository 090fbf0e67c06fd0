package com.welroza.mybeautip.domain.community.event

import com.welroza.mybeautip.models.dto.ItemDripInfo
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Event

/**
 * What the event board and the event web page are told: the event list, an error, the event and
 * board to write a post for, or the event to share.
 */
sealed class CommunityEventState {
    data class Success(val items: List<Event>) : CommunityEventState()
    data class Error(val error: ErrorResponse) : CommunityEventState()
    data class DripInfo(val info: ItemDripInfo) : CommunityEventState()
    data class ShareEvent(val event: Event) : CommunityEventState()
}
