/*
 * Chooses a ViewModel factory. The owner's default factory takes priority, and the fragment's
 * default factory is the fallback.
 */
package com.welroza.mybeautip.domain.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        (owner.value as? HasDefaultViewModelProviderFactory)?.let {
            return it.defaultViewModelProviderFactory
        }
        // This line runs only when the owner does not implement
        // HasDefaultViewModelProviderFactory.
        @Suppress("DEPRECATION")
        return fragment.defaultViewModelProviderFactory
    }
}
