/*
 * Does the same lookup as ItemIndexMapper: applies mapper to the goods at the given position,
 * throwing when out of range.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

public class ItemKeyMapper(private val mapper: (Goods) -> Any?, private val selectedGoods: List<Goods>) : (Int) -> Any?  {

    public operator override fun invoke(p1: Int): Any? {
        return mapper(selectedGoods[p1])
    }
}
