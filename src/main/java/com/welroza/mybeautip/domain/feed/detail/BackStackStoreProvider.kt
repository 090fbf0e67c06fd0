/*
 * Resolves the lazy back stack entry on first use and returns its ViewModelStore, so ViewModels
 * kept there live as long as that navigation destination.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KClass

class BackStackStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val viewModelClass: KClass<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
