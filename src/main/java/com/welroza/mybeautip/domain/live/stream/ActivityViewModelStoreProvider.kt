/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there are shared with the
 * activity and its fragments.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
