/*
 * Wraps a Goods callback; both invoke and onSelected pass the Goods straight to it.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class GoodsSelectedListener(private val listener: (Goods) -> Unit) : (Goods) -> Unit {
    fun onSelected(selectedGoods: Goods) = listener(selectedGoods)
    override fun invoke(p1: Goods) = onSelected(p1)
}
