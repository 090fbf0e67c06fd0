/*
 * Lists the states a live session can be in.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import com.welroza.mybeautip.plus.app.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class LiveStatus(
    val type: Int,
) : Parcelable {
    /**
     * Each type holds an R.string resource id, not a numeric status code, so it must be resolved
     * through a Context before display.
     */
    LIVE(R.string.liveStatusLive), READY(R.string.liveStatusReady), SCHEDULED(R.string.liveStatusScheduled),
    END(R.string.liveStatusEnd), CANCEL(R.string.liveStatusCancel)
}
