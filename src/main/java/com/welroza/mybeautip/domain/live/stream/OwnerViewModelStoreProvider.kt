/*
 * Returns the ViewModelStore of an owner resolved lazily, so the lookup waits until a store is
 * needed.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
