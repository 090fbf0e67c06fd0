/*
 * Each call returns the host activity's ViewModelStore, so ViewModels kept there outlive this
 * fragment.
 */
package com.welroza.mybeautip.domain.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class LiveFragmentActivityStore(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
