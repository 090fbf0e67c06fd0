package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

/**
 * Binds one goods item so the click reports it to onGoodsClick.
 */
class GoodsClickAction(
    private val onGoodsClick: (Goods) -> Unit,
    private val goods: Goods
) : () -> Unit {
    override fun invoke() {
        onGoodsClick(goods)
    }
}
