/*
 * Supplies onboarding image URLs to Compose UI. Creating the ViewModel starts a coroutine that
 * collects the repository's version flow with API errors dropped. It then publishes the images of
 * the first content entry as observable Compose state.
 */
package com.welroza.mybeautip.domain.main.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.util.catchApiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.onboarding.VersionRepository

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    private val repository: VersionRepository,
) : ViewModel() {
    /**
     * Compose snapshot state, so composables that read it recompose when it changes. It starts
     * empty and is only ever replaced by a non-null list.
     */
    var images by mutableStateOf<List<String>>(emptyList())

    init {
        loadImages()
    }

    private fun loadImages() {
        // Runs in viewModelScope, so collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch(EmptyCoroutineContext) {
            catchApiError(
                flow = repository.versionFlow(),
                // API errors are ignored; the image list stays as it is
                action = { },
            ).collectLatest {
                // Only the first content entry is used. If content is null or empty, or its images
                // are null, the earlier list is kept.
                it.content?.firstOrNull()?.images?.let { list ->
                    images = list
                }
            }
        }
    }
}
