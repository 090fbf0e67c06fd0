/*
 * Relays each event from the model's def flow into model.publish.
 */
package com.welroza.mybeautip.domain.feed

internal class EventsCollector(private val model: FeedViewModel) {

  suspend fun start() {
    model.def.events()
      .collect { model.publish(it) }
  }
}
