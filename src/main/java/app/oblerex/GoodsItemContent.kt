package app.oblerex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.Goods

public class GoodsItemContent(
    private val selectedGoods: List<Goods>,
    private val minGoods: Int,
    private val widgetGoods: List<Goods>,
    private val onGoodsSelected: (Goods) -> Unit,
    private val maxGoods: Int,
    private val onGoodsUnSelected: (Goods) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    public operator override fun invoke(p1: LazyItemScope, p2: Int) {
        val g = selectedGoods[p2]
        // Selection is enabled only when minGoods exceeds one, e.g. minGoods 2 enables it.
        val hasMultiple = minGoods > 1
        // Selected means the goods is present in widgetGoods, compared by equality.
        val selected = widgetGoods.contains(g)
        HorizontalGoodsItem(
            goods = g,
            selectable = hasMultiple,
            selected = selected,
            // 레이아웃 조정은 Modifier 로
            modifier = Modifier.padding(horizontal = 20.dp),
            onClick = remember(onGoodsSelected) { SelectedGoodsHandler(onGoodsSelected) },
            onDelete = remember(onGoodsUnSelected) { UnSelectedGoodsHandler(onGoodsUnSelected) }
        )
    }
}
