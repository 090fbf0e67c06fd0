/*
 * Forwards each call to the wrapped provider, so the store owner is resolved again on every
 * invoke.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
