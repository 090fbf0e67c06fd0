/*
 * Action for one pick slot: it sets the model's selected index to that slot, then runs onDone.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel

class PickItemAction(
    private val model: FeedViewModel,
    private val index: Int,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        model.changeSelectedIndex(index)
        onDone()
    }
}
