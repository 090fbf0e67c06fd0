/*
 * Wraps an action with one goods item, so calling it with no arguments runs action(goods).
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class GoodsActionThunk(private val action: (Goods) -> Unit, private val goods: Goods) : () -> Unit {
    override fun invoke() {
        action(goods)
    }
}
