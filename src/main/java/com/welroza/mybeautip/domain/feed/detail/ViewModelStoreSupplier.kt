/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving the owner on the first call.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
