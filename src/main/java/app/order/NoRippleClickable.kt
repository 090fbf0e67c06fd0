/*
 * Builds a clickable Modifier that draws no press feedback and runs an OrderStatusClickAction made
 * from the status, selection callback and action. invoke must be called during composition because
 * it uses remember.
 */
package app.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welroza.mybeautip.models.entity.OrderHistoryStatus

class NoRippleClickable(
    private val enabled: Boolean,
    private val onStatusSelected: (status: OrderHistoryStatus) -> Unit,
    private val status: OrderHistoryStatus,
    private val onAction: (() -> Unit)
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // A null indication means no ripple or other visual feedback is drawn when the element is
        // pressed.
        val indication = null
        // Remembered so the same interaction source is kept across recompositions instead of being
        // recreated each time.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = OrderStatusClickAction(onStatusSelected, status, onAction),
        )
    }
}
