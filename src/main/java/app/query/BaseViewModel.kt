package app.query

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.LoadState2
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.PagingResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A paged list for Compose screens. Subclasses load one page in fetchPage, which answers a
 * PagingResponse; its content is added to items and its page numbers tell whether more pages are
 * left. Pages are numbered from 1.
 */
abstract class BaseViewModel<T : Any> : ViewModel() {
    var items: List<T> by mutableStateOf(emptyList())
    var loadState: LoadState2 by mutableStateOf(LoadState2.IDLE)
        private set
    var isRefreshing: Boolean by mutableStateOf(false)
        private set
    var sortType: SortType = SortType.CREATED_AT
        private set
    var keyword: String? = null

    private var nextPage: Int? = 1
    private var loadJob: Job? = null
    val hasNextPage: Boolean get() = nextPage != null

    /** Loads one page: keyword and sortType as set, page from 1. */
    protected abstract suspend fun fetchPage(keyword: String?, sortType: SortType?, page: Int?): Any?

    /** Loads the next page, unless a load is running or the last page has come. */
    fun fetchData() {
        val page = nextPage ?: return
        if (loadState == LoadState2.LOADING || loadState == LoadState2.PAGINATING) return
        loadState = if (page == 1) LoadState2.LOADING else LoadState2.PAGINATING
        loadJob = viewModelScope.launch {
            try {
                val response = fetchPage(keyword, sortType, page) as? PagingResponse<*>
                @Suppress("UNCHECKED_CAST")
                val content = (response?.content ?: emptyList<Any>()) as List<T>
                items = if (page == 1) content else items + content
                nextPage = if (response != null && response.currentPage < response.totalPage) response.currentPage + 1 else null
                loadState = if (nextPage == null) LoadState2.SUCCESS else LoadState2.IDLE
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                loadState = LoadState2.ERROR
            } finally {
                if (isActive) isRefreshing = false
            }
        }
    }

    /** Starts again from the first page (pull to refresh). */
    fun refresh() {
        isRefreshing = true
        reset()
        fetchData()
    }

    /** Starts again from the first page with another sort order. */
    fun reload(sortType: SortType = this.sortType) {
        this.sortType = sortType
        reset()
        fetchData()
    }

    fun setSortType(sortType: SortType) = reload(sortType)

    private fun reset() {
        loadJob?.cancel()
        nextPage = 1
        loadState = LoadState2.IDLE
        onReset()
    }

    /** Called when the list starts again from the first page. */
    open fun onReset() {}
}
