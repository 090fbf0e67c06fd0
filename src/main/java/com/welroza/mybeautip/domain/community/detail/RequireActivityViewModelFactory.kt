/*
 * Returns the host activity's default view model factory, so view models are built as they are for
 * the activity. It throws when the fragment is detached.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RequireActivityViewModelFactory(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
