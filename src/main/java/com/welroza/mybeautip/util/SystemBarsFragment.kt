package com.welroza.mybeautip.util

import address.search.applyTopBottomPadding
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Base for full screens drawn under the edge-to-edge main activity. The root view is padded by the
 * status and navigation bar insets, and each resume puts back the light status bar (transparent,
 * dark icons) that a dark screen may have left behind.
 */
@StabilityInferred(parameters = 0)
open class SystemBarsFragment : ScreenTrackingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTopBottomPadding(view)
    }

    override fun onResume() {
        super.onResume()
        applyStatusBarStyle(false)
    }
}
