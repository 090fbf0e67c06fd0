/*
 * Keeps the suggested keywords for a keyword type as Compose state. fetchKeywords fills that state
 * by collecting the repository's flow in viewModelScope. getSuggestedKeywords returns null until
 * the first emission arrives.
 */
package com.welroza.mybeautip.domain.search.suggest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchRepository
import com.welroza.mybeautip.models.entity.Keyword
import com.welroza.mybeautip.models.entity.KeywordType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SuggestedKeywordViewModel(
    private val repository: SearchRepository
) : ViewModel() {
    /**
     * Null means nothing is loaded yet. As Compose state, a composable that reads it recomposes on
     * every change.
     */
    private val suggestedKeywords: MutableState<List<Keyword>?> = mutableStateOf(null)

    fun fetchKeywords(keywordType: KeywordType) {
        viewModelScope.launch {
            // Each emitted list replaces the stored one as a whole, and a null emission clears it
            // back to null.
            repository.getSuggestedKeywords(keywordType).collectLatest { response ->
                setSuggestedKeywords(response)
            }
        }
    }

    fun getSuggestedKeywords(): List<Keyword>? {
        return suggestedKeywords.value
    }

    fun setSuggestedKeywords(value: List<Keyword>?) {
        suggestedKeywords.value = value
    }
}
