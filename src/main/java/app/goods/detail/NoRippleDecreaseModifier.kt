/*
 * Builds a click handler with no ripple that lowers an option's quantity through the view model
 * and will not take it below one.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.welroza.mybeautip.domain.store.goods.GoodsDetailViewModel
import com.welroza.mybeautip.models.entity.GoodsOptions
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class NoRippleDecreaseModifier(
    private val enabled: Boolean,
    private val options: GoodsOptions,
    private val model: GoodsDetailViewModel
) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered so the same interaction source survives recompositions of the calling
        // composable.
        val interactionSource = remember { MutableInteractionSource() }
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled
        ) {
            // Quantity is read at click time: 2 drops to 1 through the model, while at 1 or less
            // only the minimum-order toast appears.
            if (options.quantity > 1) {
                model.decreaseQuantity(options)
            } else {
                showToastResource(R.string.min_order_warning)
            }
        }
    }
}
