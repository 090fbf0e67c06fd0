/*
 * Waits for the first layout pass of the stream layout and then records its measured size as
 * picture-in-picture info.
 */
package com.welroza.mybeautip.domain.live.stream

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.welroza.mybeautip.models.dto.PipInfo
import com.welroza.mybeautip.util.dpToPixels

class PipLayoutListener(
    private val layout: ConstraintLayout,
    private val fragment: LiveStreamFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not run this again.
        layout.apply { viewTreeObserver.removeOnGlobalLayoutListener(this@PipLayoutListener) }
        // Existing pip info is kept; only the first measured size is stored.
        if (fragment.pipInfo == null) {
            fragment.setPipInfo(PipInfo().apply {
                originWidth = layout.width
                originHeight = layout.height
                // The offsets are the layout size less 150 dp across and 266 dp down, in pixels.
                offsetX = layout.width - dpToPixels(150)
                offsetY =
                    layout.height - dpToPixels(266)
            })
        }
    }
}
