package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

internal class UnSelectedGoodsHandler(private val onGoodsUnSelected: (Goods) -> Unit) : (Goods) -> Unit {

    public operator override fun invoke(p1: Goods) {
        // Forwards the goods to delete unchanged to the unselect callback.
        onGoodsUnSelected(p1)
    }
}
