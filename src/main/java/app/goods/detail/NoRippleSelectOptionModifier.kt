/*
 * Attaches a click handler with no ripple that, while enabled, asks the view model to remove the
 * options object given at construction.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welroza.mybeautip.domain.store.goods.GoodsDetailViewModel
import com.welroza.mybeautip.models.entity.GoodsOptions

class NoRippleSelectOptionModifier(
    private val enabled: Boolean,
    private val model: GoodsDetailViewModel,
    private val options: GoodsOptions
) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered so the same interaction source is reused across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled
        ) {
            // Removes on every click, with no check on quantity or count, and leaves the removal
            // itself to the view model.
            model.removeOption(options)
        }
    }
}
