/*
 * Exposes the producer itself as the owner supplier through Kotlin interface delegation.
 */
package com.welroza.mybeautip.domain.live

import androidx.lifecycle.ViewModelStoreOwner

class ParentOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
