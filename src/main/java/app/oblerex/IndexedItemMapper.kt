/*
 * Turns an index into the mapper's result for the goods item at that position; an index out of
 * range throws.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class IndexedItemMapper(private val mapper: (Goods) -> Any, private val items: List<Goods>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper(items.get(index))
    }
}
