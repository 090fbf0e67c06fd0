/*
 * Supplies lazy-list keys by position, returning keyOf applied to the goods at that index.
 */
package app.categorygoods.ui

import com.welroza.mybeautip.models.entity.Goods

internal class GoodsKeyLookup(
    private val keyOf: (Any) -> Any,
    private val items: List<Goods>
) : (Int) -> Any {
    override operator fun invoke(position: Int): Any {
        return keyOf(items[position])
    }
}
