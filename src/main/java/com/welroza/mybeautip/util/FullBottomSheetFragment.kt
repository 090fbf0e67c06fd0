package com.welroza.mybeautip.util

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet that opens at full screen height and is dismissed straight from there, with no
 * half-open step.
 */
@StabilityInferred(parameters = 0)
open class FullBottomSheetFragment : ScreenTrackingBottomSheet() {

    override fun onStart() {
        super.onStart()
        // The sheet container exists only once the dialog is shown.
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        BottomSheetBehavior.from(sheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
