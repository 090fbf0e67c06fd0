/*
 * Turns a producer into an owner supplier. The producer runs again on every call, with no caching.
 */
package com.welroza.mybeautip.domain.live

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
