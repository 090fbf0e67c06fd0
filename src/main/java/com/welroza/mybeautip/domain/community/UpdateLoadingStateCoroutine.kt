/*
 * Publishes the loading flag to the view model's status state flow.
 */
package com.welroza.mybeautip.domain.community

suspend fun updateLoadingStateCoroutine(model: CommunityViewModel, isLoading: Boolean) {
    model.statusState.emit(isLoading)
}
