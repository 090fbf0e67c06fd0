package app.oblerex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.Goods

class GoodsListItem(
    private val goodsList: List<Goods>,
    private val selectedCount: Int,
    private val selectedGoods: List<Goods>,
    private val onSelected: (Goods) -> Unit,
    private val extraFlags: Int,
    private val onUnselected: (Goods) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val goods = goodsList[index]
        // Multi-select only when more than one selection is allowed; counts of 0 or 1 behave as
        // single-select.
        val isMultiSelect = selectedCount > 1
        // contains relies on Goods equality, so matching follows its equals.
        val isSelected = selectedGoods.contains(goods)
        HorizontalGoodsItem(
            goods = goods,
            isMultiSelect = isMultiSelect,
            isSelected = isSelected,
            modifier = Modifier.padding(horizontal = 20.dp),
            onSelected = { onSelected(it) },
            onUnselected = { onUnselected(it) }
        )
        // Adds a 10dp gap after every item, including the last.
        Spacer(Modifier.height(10.dp))
    }
}
