/*
 * Supplies lazy-list keys by position: it fetches the category at that index and returns whatever
 * keyOf makes of it.
 */
package app.categorygoods.ui

import com.welroza.mybeautip.models.entity.GoodsCategory

internal class CategoryKeyLookup(
    private val keyOf: (Any) -> Any,
    private val items: List<GoodsCategory>
) : (Int) -> Any {
    override operator fun invoke(position: Int): Any {
        return keyOf(items[position])
    }
}
