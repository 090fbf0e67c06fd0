/*
 * No-argument action that asks the feed view model to dismiss the pick.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel

class PickDismissAction(private val model: FeedViewModel) : () -> Unit {
    override fun invoke() = model.dismissPick()
}
