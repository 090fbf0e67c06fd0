/*
 * Maps a list position to the mapper's value for the goods at that position; an out-of-range
 * position throws.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

public class ItemIndexMapper(private val mapper: (Goods) -> Any?, private val selectedGoods: List<Goods>) : (Int) -> Any?  {

    public operator override fun invoke(p1: Int): Any? {
        return mapper(selectedGoods[p1])
    }
}
