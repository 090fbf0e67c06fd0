/*
 * Renders one goods row of a lazy list: it looks up the goods at the given index and draws a
 * HorizontalGoodsItem, marked as selected when that goods is in the selected list. Unselect taps
 * go straight to onUnselected. Select taps go to onSelected unless the selection is already full,
 * in which case the message is shown as a toast.
 */
package app.oblerex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.showToast

class GoodsToastItemContent(
    val items: List<Goods>,
    val maxCount: Int,
    val selected: List<Goods>,
    val onUnselected: (Goods) -> Unit,
    val extra: Int,
    val onSelected: (Goods) -> Unit,
    val message: String
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val selected = this.selected
        val goods = items[index]

        // Example: a maxCount of 2 or more gives multiple mode; a maxCount of 1 or less gives
        // single mode.
        val isMultiple = maxCount > 1
        val selectedItem = goods in selected
        val modifier = Modifier.padding(horizontal = 20.dp)
        HorizontalGoodsItem(
            goods = goods,
            isMultiple = isMultiple,
            selectedItem = selectedItem,
            modifier = modifier,
            onSelected = {
                if (maxCount != 1 && selected.size >= maxCount) {
                    // Reached when maxCount is not 1 and the selected list already holds maxCount
                    // items or more. For example, maxCount 3 with 3 selected shows the toast,
                    // while with maxCount 1 a tap always passes through.
                    this.message.showToast()
                } else {
                    this.onSelected(it)
                }
            },
            onUnselected = { this.onUnselected(it) }
        )
    }
}
