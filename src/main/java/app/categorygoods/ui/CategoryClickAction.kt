/*
 * Wraps a callback and a fixed category into a no-argument click handler that forwards that
 * category.
 */
package app.categorygoods.ui

import com.welroza.mybeautip.models.entity.GoodsCategory

internal class CategoryClickAction(
    private val onSelect: (GoodsCategory) -> Unit,
    private val category: GoodsCategory,
) : () -> Unit {
    override operator fun invoke() {
        onSelect(category)
    }
}
