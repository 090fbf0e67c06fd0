/*
 * Exposes a cached paged list of blocked users and a load state for block or unblock requests. The
 * state starts at INITIALIZE, and each update request resets it before calling the repository. It
 * then ends at ERROR if catchApiError handles a failure, or SUCCESS when a response is emitted.
 */
package com.welroza.mybeautip.domain.myPage.manageBlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.models.entity.BlockContent
import com.welroza.mybeautip.models.entity.BlockUserResponse
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import address.search.LoadState2 as LoadState
import coroutine.dispatcher.CoroutineDispatchers
import app.blocking.BlockRepository

class ManageBlockViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: BlockRepository
) : ViewModel() {

    private lateinit var pagingFlow: Flow<PagingData<BlockContent>>

    private val lazyMutableState by lazy { MutableStateFlow(LoadState.INITIALIZE) }

    val state = lazyMutableState.asStateFlow()

    fun cachePagingData(): Flow<PagingData<BlockContent>> {
        // Each call builds a new paging flow and replaces the stored one; cachedIn keeps the
        // loaded pages for the life of viewModelScope.
        pagingFlow = repository.getPagedBlockUsers().cachedIn(viewModelScope)

        return pagingFlow
    }

    fun updateBlockStatus(userId: Long, block: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            // Resetting first means a repeated SUCCESS or ERROR shows up as a fresh change to
            // collectors.
            lazyMutableState.value = LoadState.INITIALIZE

            repository.updateBlockState(userId, block)
                .catchApiError { lazyMutableState.value = LoadState.ERROR }
                .collect(BlockUserCollector(this@ManageBlockViewModel))
        }
    }

    private class BlockUserCollector(
        private val model: ManageBlockViewModel
    ) : FlowCollector<BlockUserResponse> {

        /**
         * The response body is ignored; any emitted value counts as success.
         */
        override suspend fun emit(value: BlockUserResponse) {
            model.lazyMutableState.value = LoadState.SUCCESS
        }
    }
}
