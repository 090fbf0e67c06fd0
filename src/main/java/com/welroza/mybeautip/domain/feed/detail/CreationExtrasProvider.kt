/*
 * Supplies CreationExtras for ViewModel creation, preferring the caller's provider and falling
 * back to the host activity's defaults.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied provider always wins; the activity defaults are used only when extrasProvider
        // itself is null.
        extrasProvider?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
