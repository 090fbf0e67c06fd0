/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels kept there are scoped to
 * the activity rather than the fragment.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
