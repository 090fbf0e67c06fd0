/*
 * Calls the given producer on every invoke and returns whatever owner it gives.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
