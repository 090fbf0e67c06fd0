/*
 * Adds a click handler that calls onSelect with the stored category. Because indication is null,
 * it draws no pressed-state visual.
 */
package app.categorygoods.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.welroza.mybeautip.models.entity.GoodsCategory

internal class NoRippleClickableModifier(
    private val enabled: Boolean,
    private val onSelect: (GoodsCategory) -> Unit,
    private val category: GoodsCategory,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This must run inside composition, such as a composed block, because remember keeps one
        // interaction source per call site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = CategoryClickAction(onSelect, category)
        )
    }
}
