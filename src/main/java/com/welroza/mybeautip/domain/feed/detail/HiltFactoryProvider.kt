/*
 * Creates a Hilt ViewModel factory from the host activity and a lazily resolved back stack entry,
 * so injected ViewModels are built for that navigation scope.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KClass

class HiltFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val viewModelClass: KClass<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The first call here resolves the Lazy entry.
        return HiltViewModelFactory(fragment.requireActivity(), backStackEntry.value)
    }
}
