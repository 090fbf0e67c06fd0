/*
 * Row remove callback that asks the model to drop the goods at its fixed index.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel

internal class RemoveGoodsAction(private val model: FeedViewModel, private val index: Int) : () -> Unit {

    public operator override fun invoke() {
        model.removeGoodsAt(index)
    }
}
