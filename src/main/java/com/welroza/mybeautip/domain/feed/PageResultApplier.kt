/*
 * Applies a loaded page to the feed model by storing value.first as max, adding value.second to
 * goodsList, then setting the load state to idle and the page as not done.
 */
package com.welroza.mybeautip.domain.feed

import app.comment.LoadState2 as LoadState

internal class PageResultApplier(private val model: FeedViewModel) {

  fun runWith(value: Pair<Int?, Collection<Any?>>) {
    model.setTopScroll(true)
    var goods = model.state.goodsList.toMutableList()

    // Without a filter the page replaces the current list instead of extending it
    if (model.filter == null && goods != null) {
      goods.clear()
    }

    model.max = value.first
    // Unfiltered loads also reset the timer pause when it is set.
    if (model.filter == null && model.pauseTimer()) {
      model.setPauseTimer(false)
    }

    goods?.addAll(value.second)

    model.state(model.state.copy(goodsList = goods))

    model.setLoadState(LoadState.IDLE)
    model.pageDone(false)
  }
}
