/*
 * Supplies ViewModel creation extras, taking them from the caller's producer when one exists and
 * otherwise from the hosting activity's defaults.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity is used only when there is no producer, and requireActivity throws if the
        // fragment is detached at that point.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
