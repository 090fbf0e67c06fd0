/*
 * Resolves ViewModel creation extras in a fixed order: the supplied producer first, the owner's
 * defaults second, and an empty set last.
 */
package com.welroza.mybeautip.domain.live

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // A non-null producer short-circuits the lookup, so the lazy owner stays unresolved.
        extrasProducer?.let { return it.invoke() }
        (owner.value as? HasDefaultViewModelProviderFactory)?.let {
            return it.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
