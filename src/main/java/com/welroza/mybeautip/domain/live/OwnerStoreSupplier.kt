/*
 * Reads the ViewModelStore from the lazily resolved owner. The owner is computed at most once, and
 * each call reads its store again.
 */
package com.welroza.mybeautip.domain.live

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
