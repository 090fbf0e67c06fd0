/*
 * Supplies CreationExtras for view model creation: a non-null result from the caller's producer
 * wins, then the owner's default extras, then empty extras.
 */
package com.welroza.mybeautip.domain.live

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LiveFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModels: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val extras = extrasProducer?.invoke()
    if (extras != null) return extras
    // The Lazy owner is resolved only here, so it is never looked up when the producer returns
    // extras.
    val owner: ViewModelStoreOwner = viewModels.value
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
