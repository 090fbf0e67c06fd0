/*
 * Adds ripple-free click handling to a modifier; while enabled, each tap passes the stored order
 * history to onClick. The history is fixed when the object is built, so a different order needs a
 * new instance, and enabled set to false ignores taps.
 */
package app.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welroza.mybeautip.models.entity.OrderHistory

private class NoRippleClickableOrderC(
    private val enabled: Boolean,
    private val onClick: Function1<OrderHistory, Unit>,
    private val history: OrderHistory,
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source per call site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        val groupModifier = modifier
        val groupEnabled = enabled
        val groupOnClick = onClick
        val clickedItem = history
        return groupModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = groupEnabled,
            onClick = { groupOnClick(clickedItem) },
        )
    }
}
