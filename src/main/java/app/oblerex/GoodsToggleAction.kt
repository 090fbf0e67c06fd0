/*
 * A click callback for a goods item that uses its captured multiSelect and selected flags to
 * decide whether to report the item as selected or unselected.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class GoodsToggleAction(
    private val multiSelect: Boolean,
    private val selected: Boolean,
    private val onUnselected: (Goods) -> Unit,
    private val goods: Goods,
    private val onSelected: (Goods) -> Unit
) : () -> Unit {
    override fun invoke() {
        // In multi-select mode a selected item toggles off; otherwise it is selected
        if (multiSelect) {
            // The flags are fixed per instance, so a changed selection takes effect only through a
            // new action.
            if (selected) {
                onUnselected.invoke(goods)
            } else {
                onSelected.invoke(goods)
            }
        } else {
            onSelected.invoke(goods)
        }
    }
}
