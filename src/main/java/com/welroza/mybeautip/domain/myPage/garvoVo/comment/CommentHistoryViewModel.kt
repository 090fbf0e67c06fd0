/*
 * Exposes the comment-history paging stream from CommentHistoryPager, cached in viewModelScope so
 * loaded pages are kept until the ViewModel is cleared.
 */
package com.welroza.mybeautip.domain.myPage.garvoVo.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.commenthistory.CommentHistoryPager
import com.welroza.mybeautip.models.entity.CommentHistory
import kotlinx.coroutines.flow.Flow

class CommentHistoryViewModel(
    private val repository: CommentHistoryPager
) : ViewModel() {

    private lateinit var pagingData: Flow<PagingData<CommentHistory>>

    fun cachePagingData(): Flow<PagingData<CommentHistory>> {
        // Each call builds a new flow and overwrites the field with it.
        pagingData = repository.createFlow().cachedIn(viewModelScope)
        return pagingData
    }
}
