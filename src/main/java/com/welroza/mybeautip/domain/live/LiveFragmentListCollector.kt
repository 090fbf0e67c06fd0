package com.welroza.mybeautip.domain.live

import kotlinx.coroutines.flow.FlowCollector

internal class LiveFragmentListCollector(
    private val fragment: LiveFragment
) : FlowCollector<List<Any>> {
  private suspend fun onEachLatest(it: List<Any>) {
    // Passing a copy means later changes to the emitted list cannot alter the adapter's list.
    fragment.liveAdapter.submitList(it.toList())
  }

  override suspend fun emit(value: List<Any>) {
    this.onEachLatest(it = value)
  }
}
