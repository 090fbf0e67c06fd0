/*
 * Does the same index-to-value lookup over goods, but the mapper may return null, which is passed
 * through unchanged.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class IndexedItemMapper2(private val mapper: (Goods) -> Any?, private val items: List<Goods>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items.get(index))
    }
}
