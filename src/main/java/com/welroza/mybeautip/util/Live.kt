package com.welroza.mybeautip.util

import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R

/** The statuses the live calendar has a page for, in the order of their tabs. */
fun getLiveStatuses(): List<LiveStatus> = LiveStatus.values().toList()

/** Says whether the member will now be notified when the live starts. */
fun showLiveAlarmToast(isNotifyNeeded: Boolean) {
    showToastResource(if (isNotifyNeeded) R.string.toastLiveAlarmOn else R.string.toastLiveAlarmOff)
}
