/*
 * Receives each list the view model emits and submits it to the fragment's adapter; emit only
 * delegates to onEachLatest.
 */
package com.welroza.mybeautip.domain.live

import com.welroza.mybeautip.models.dto.LiveData
import kotlinx.coroutines.flow.FlowCollector

internal class LiveFragmentListCollector(
    private val fragment: LiveFragment
) : FlowCollector<List<LiveData>> {
  private suspend fun onEachLatest(it: List<LiveData>) {
    // toList hands the adapter a separate list (for one or more items) rather than the emitted
    // instance.
    fragment.liveAdapter.submitList(it.toList())
  }

  override suspend fun emit(value: List<LiveData>) {
    this.onEachLatest(it = value)
  }
}
