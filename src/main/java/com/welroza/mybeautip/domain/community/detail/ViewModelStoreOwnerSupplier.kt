/*
 * Forwards each call to the wrapped owner producer and does not cache its result.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
