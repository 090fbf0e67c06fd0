/*
 * Calls the given action when run finds the home view model still requires personalization.
 */
package com.welroza.mybeautip.domain.home

import kotlinx.coroutines.CoroutineScope

class HomeLoggedInEffect(
    private val model: HomeViewModel,
    private val action: () -> Unit) {

    suspend fun run(scope: CoroutineScope){
        if (model.isPersonalizeRequired) {
            action()
        }
    }
}
