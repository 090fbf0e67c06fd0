/*
 * Supplies creation extras from the optional producer, or else the host activity's defaults.
 * requireActivity throws if the fragment is not attached.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class RequireActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
