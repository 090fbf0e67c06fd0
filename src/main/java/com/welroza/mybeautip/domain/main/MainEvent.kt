/*
 * Defines the events the main screen can emit: nothing, or opening a given popup notice.
 */
package com.welroza.mybeautip.domain.main

import com.welroza.mybeautip.models.entity.PopupNotice

sealed class MainEvent {
    object Empty : MainEvent()

    data class MoveNotice(val popupNotice: PopupNotice) : MainEvent()
}
