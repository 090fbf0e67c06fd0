/*
 * Wraps an unselection callback; both invoke and onUnselected pass the Goods straight to it.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class GoodsUnselectedListener(private val listener: (Goods) -> Unit) : (Goods) -> Unit {
    fun onUnselected(unSelectedGoods: Goods) = listener(unSelectedGoods)
    override fun invoke(p1: Goods) = onUnselected(p1)
}
