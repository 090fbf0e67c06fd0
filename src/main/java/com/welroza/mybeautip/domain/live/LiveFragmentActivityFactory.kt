/*
 * Each call returns the host activity's default ViewModel factory, so activity-scoped ViewModels
 * are built by the activity's rules.
 */
package com.welroza.mybeautip.domain.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class LiveFragmentActivityFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
