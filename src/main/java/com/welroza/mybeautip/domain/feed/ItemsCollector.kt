/*
 * Replaces state.goodsList with each list the model's items flow emits.
 */
package com.welroza.mybeautip.domain.feed

internal class ItemsCollector(private val model: FeedViewModel) {

  suspend fun start() {
    model.def.items()
      .collect { model.state(model.state.copy(goodsList = it)) }
  }
}
