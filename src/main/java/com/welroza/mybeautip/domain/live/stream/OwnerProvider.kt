/*
 * Casts what the supplier returns to ViewModelStoreOwner; a null or non-owner result throws at the
 * cast.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val supplier: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = supplier() as ViewModelStoreOwner
}
