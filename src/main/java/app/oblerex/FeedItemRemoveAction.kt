/*
 * Calls the view model's removeItem with the position fixed at construction, each time it is
 * invoked.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel

class FeedItemRemoveAction(
  private val viewModel: FeedViewModel,
  private val position: Int
) : () -> Unit {
  override operator fun invoke() {
    viewModel.removeItem(position)
  }
}
