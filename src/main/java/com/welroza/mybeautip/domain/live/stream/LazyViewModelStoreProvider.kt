/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is looked up only on the
 * first call.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
