/*
 * Tracks the goods loaded for a live stream and the subset the user has selected, and publishes
 * changes as LiveGoodsAction values on the shared flow `state`. loadGoods fetches the list on the
 * IO dispatcher and passes it to GoodsListCollector, which marks goods that are already selected
 * as checked. addGoods and removeGoods change both lists, toggle isChecked, then call selectGoods
 * to decide which selected item is the main one. Every change to the lists happens under one
 * Mutex, so the launched coroutines apply their updates one at a time.
 */
package com.welroza.mybeautip.domain.live.stream.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goods.LiveGoodsRepository
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LiveGoodsViewModel(private val dispatchers: CoroutineDispatchers,
                         private val repository: LiveGoodsRepository) : ViewModel() {

    /**
     * No replay or buffer is configured, so emit suspends until subscribers take the value, and a
     * value emitted while nobody collects is lost.
     */
    private val actionFlow by lazy { MutableSharedFlow<LiveGoodsAction>() }
    /**
     * Declared var because updateSelectedGoods replaces the whole list rather than editing it.
     */
    private var selectedGoods: MutableList<Goods> = mutableListOf()
    private var liveGoods: MutableList<Goods> = mutableListOf()
    private val mutex = Mutex()

    fun loadGoods(liveId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            // catchApiError is given an empty block, so the collector only sees lists that arrive.
            repository.getLiveGoods(liveId)
                    .catchApiError { }
                    .collect(GoodsListCollector(this@LiveGoodsViewModel))
        }
    }

    /**
     * A null argument leaves the selection as it was; nothing is emitted and the isChecked flags
     * in liveGoods are not changed.
     */
    fun updateSelectedGoods(goods: List<Goods>?) {
        viewModelScope.launch(dispatchers.io()) {
            mutex.withLock {
                goods?.let {
                    this@LiveGoodsViewModel.selectedGoods = it.toMutableList()
                }
            }
        }
    }

    fun removeGoods(goods: Goods) {
        viewModelScope.launch(dispatchers.io()) {
            mutex.withLock {
                // Matches by id, so every selected entry with that id is removed.
                selectedGoods.removeIf { it.id == goods.id }
                // selectGoods launches its own coroutine, which waits on this mutex and so runs
                // only after this block releases it.
                selectGoods()
                val index = liveGoods.indexOfFirst { it.id == goods.id }
                if (index != -1) {
                    liveGoods[index] = liveGoods[index].copy(isChecked = false)
                    actionFlow.emit(LiveGoodsAction.GetLiveGoods(liveGoods))
                }
            }
        }
    }

    fun addGoods(goods: Goods) {
        viewModelScope.launch(dispatchers.io()) {
            mutex.withLock {
                // Appends without checking whether an entry with the same id is already selected.
                selectedGoods.add(goods)
                selectGoods()
                val index = liveGoods.indexOfFirst { it.id == goods.id }
                if (index != -1) {
                    liveGoods[index] = liveGoods[index].copy(isChecked = true)
                    actionFlow.emit(LiveGoodsAction.GetLiveGoods(liveGoods))
                }
            }
        }
    }

    /**
     * With selection [A(main), B, C], selectGoods(C) clears A's flag and marks C as main; a goods
     * item that is not in the selection changes nothing.
     */
    fun selectGoods(goods: Goods? = null) {
        viewModelScope.launch(dispatchers.io()) {
            mutex.withLock {
                if (selectedGoods.isNotEmpty()) {
                    val index = selectedGoods.indexOfFirst { it.isMainGoods }
                    goods?.let {
                        val selectedIndex = selectedGoods.indexOfFirst { it.id == goods.id }
                        if (selectedIndex != -1) {
                            if (index != -1) {
                                selectedGoods[index] = selectedGoods[index].copy(isMainGoods = false)
                            }
                            selectedGoods[selectedIndex]= selectedGoods[selectedIndex].copy(isMainGoods = true)
                        }
                    } ?: let {
                        // Without an explicit choice the first selected goods becomes the main one
                        if (index == -1) {
                            selectedGoods[0] = selectedGoods[0].copy(isMainGoods = true)
                        }
                    }
                }
                // Emits a copy, and it emits even when the selection is empty.
                actionFlow.emit(LiveGoodsAction.GetSelectedLiveGoods(selectedGoods.toList()))
            }
        }
    }

    // Marks loaded goods that are already selected, then publishes both lists
    private class GoodsListCollector(private val viewModel: LiveGoodsViewModel) : FlowCollector<List<Goods>> {
        override suspend fun emit(value: List<Goods>) {
            viewModel.mutex.withLock {
                val result = value.toMutableList()

                viewModel.selectedGoods.forEach { goods ->
                    val index = result.indexOfFirst { it.id == goods.id }
                    if (index != -1) {
                        result[index] = result[index].copy(isChecked = true)
                    }
                }
                // Later add and remove calls look up indices in this list.
                viewModel.liveGoods = result
                viewModel.actionFlow.emit(LiveGoodsAction.GetLiveGoods(viewModel.liveGoods))
                viewModel.actionFlow.emit(LiveGoodsAction.GetSelectedLiveGoods(viewModel.selectedGoods))
            }
        }
    }

    val state = actionFlow.asSharedFlow()

    /**
     * Collectors receive GetLiveGoods with the full list and GetSelectedLiveGoods with the current
     * selection.
     */
    sealed class LiveGoodsAction {
        data class GetLiveGoods(val goods: List<Goods>) : LiveGoodsAction()
        data class GetSelectedLiveGoods(val goods: List<Goods>) : LiveGoodsAction()
        data class SelectMainGoods(val position: Int, val goods: Goods) : LiveGoodsAction()
        data class RemoveLiveGoods(val goods: Goods) : LiveGoodsAction()
        data class SelectLiveGoods(val goods: Goods) : LiveGoodsAction()
    }

}
