/*
 * Returns the host activity's view model store, which gives view models activity scope. It throws
 * when the fragment is detached.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityViewModelStore(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
