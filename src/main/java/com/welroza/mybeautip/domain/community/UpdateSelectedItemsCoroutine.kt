/*
 * Two items are appended; otherwise the first item, if absent, replaces slot 1 (slot 0 when
 * reselecting), and state resets afterwards.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.dto.MultipartItem

fun List<MultipartItem>.updateSelectedItemsCoroutine(model: CommunityViewModel, reselect: Boolean) {
    if (size == 2) {
        model.multipartItems.addAll(this)
    } else if (!model.multipartItems.contains(this[0])) {
        model.multipartItems[if (!reselect) 1 else 0] = this[0]
    }
    model.resetState()
}
