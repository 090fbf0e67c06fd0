package com.welroza.mybeautip.util

import address.search.requestInsetsWhenAttached
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Base for the full-bleed live and VOD screens. The root view is not padded, since the video runs
 * under the system bars and the screen can shrink to a picture-in-picture window. The window insets
 * are asked for again once the view is attached, so views in the screen that fit the system
 * windows get the current insets although the screen is added after the window laid out.
 */
@StabilityInferred(parameters = 0)
open class WindowInsetsFragment : ScreenTrackingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestInsetsWhenAttached()
    }
}
