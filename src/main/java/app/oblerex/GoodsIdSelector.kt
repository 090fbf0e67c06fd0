/*
 * Function object that maps a Goods to its id.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

/** goods -> goods.id */
object GoodsIdSelector : (Goods) -> Any? {
    fun goodsId(it: Goods) = it.id
    override fun invoke(p1: Goods) = goodsId(p1)
}
