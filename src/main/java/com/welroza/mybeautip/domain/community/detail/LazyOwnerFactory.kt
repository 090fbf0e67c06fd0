/*
 * Chooses the view model factory for a lazily resolved store owner. It uses the owner's own
 * default factory when the owner has one, and otherwise the given fragment's default factory.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerFactory(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
