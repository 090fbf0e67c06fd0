/*
 * Maps a goods item to its id, either through mapToId or by invoking the object directly.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

object GoodsIdMapper : (Goods) -> Any {
    fun mapToId(goods: Goods): Any {
        return goods.id
    }

    override fun invoke(item: Goods): Any {
        return item.id
    }
}
