/*
 * Handles system back presses on the live stream screen. It either passes the press on to the
 * activity or exits the stream, except for the owner while the stream is live.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.activity.OnBackPressedCallback
import com.welroza.mybeautip.models.entity.LiveStatus

class BackPressCallback(
    private val finishActivity: Boolean,
    private val fragment: LiveStreamFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (finishActivity) {
            true -> {
                // Removing this callback first stops the activity's back dispatch from calling it
                // again, which would loop.
                remove()
                fragment.requireActivity().onBackPressed()
            }
            false -> {
                // The owner cannot leave a broadcast with back while its status is LIVE; viewers,
                // and the owner at any other status, exit.
                if (fragment.live.status == LiveStatus.LIVE && fragment.isOwner) {
                    // back press is ignored in this case
                } else fragment.exitLiveStream()
            }
        }
    }
}
