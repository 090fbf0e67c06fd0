package com.welroza.mybeautip.domain.community.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Producer extras are used when a producer is given, and ownerLazy is never resolved in that case.
 * Otherwise the owner is read on each call.
 */
class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // First choice: the extras from the given producer
        return extrasProducer?.invoke()
        // Second choice: delegate to the owner, if it's a [HasDefaultViewModelProviderFactory]
            // Third, use `CreationExtras.Empty`
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
