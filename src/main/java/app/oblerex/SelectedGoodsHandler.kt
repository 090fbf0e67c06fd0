package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

internal class SelectedGoodsHandler(private val onGoodsSelected: (Goods) -> Unit) : (Goods) -> Unit {

    public operator override fun invoke(p1: Goods) {
        // Forwards the clicked goods unchanged to the selection callback.
        onGoodsSelected(p1)
    }
}
