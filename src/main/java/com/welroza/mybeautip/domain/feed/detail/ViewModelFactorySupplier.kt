/*
 * Chooses the ViewModelProvider.Factory for a ViewModel scoped to a lazily resolved store owner.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the lazy owner here, rather than at construction, puts off resolving it until a
     * factory is first asked for.
     */
    override fun invoke(): ViewModelProvider.Factory =
        viewModelLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // An owner without a default factory falls back to the fragment's default factory.
                fragment.defaultViewModelProviderFactory
            }
        }
}
