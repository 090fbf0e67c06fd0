/*
 * Unchecked cast of the provider's result to ViewModelStoreOwner; null or any other type throws.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerCast(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
