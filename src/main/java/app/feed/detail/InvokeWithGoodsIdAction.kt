/*
 * Adapts an id callback into a no-argument action, passing the goods' id on each call.
 */
package app.feed.detail

import com.welroza.mybeautip.models.entity.Goods

class InvokeWithGoodsIdAction(
    private val action: (Long) -> Unit,
    private val goods: Goods,
) : () -> Unit {
    override fun invoke() = action(goods.id)
}
