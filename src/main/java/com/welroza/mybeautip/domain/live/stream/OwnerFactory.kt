/*
 * Supplies a ViewModel factory as a function object, preferring the owner's default factory over
 * the fragment's.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading owner.value forces the lazy owner; if that owner does not implement
     * HasDefaultViewModelProviderFactory, the fragment's own default factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
