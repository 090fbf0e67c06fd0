/*
 * Returns the hosting activity's default ViewModel factory, so ViewModels are built as the
 * activity would build them.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment is not attached when this is invoked.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
