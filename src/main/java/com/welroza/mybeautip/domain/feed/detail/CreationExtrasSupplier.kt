/*
 * Picks the CreationExtras for creating a ViewModel, taking them from the given producer or else
 * from the store owner.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The owner is resolved only if the producer is absent or returns null; an owner without a
     * default factory gets Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: viewModelLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
}
