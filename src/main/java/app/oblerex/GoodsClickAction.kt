/*
 * Binds one Goods to a click callback; each invocation passes that same Goods to onClick.
 */
package app.oblerex

import com.welroza.mybeautip.models.entity.Goods

class GoodsClickAction(
  private val onClick: (Goods) -> Unit,
  private val goods: Goods
) : () -> Unit {
  override operator fun invoke() {
    onClick.invoke(goods)
  }
}
