/*
 * Hands out the host activity's default ViewModel factory when invoked; requireActivity throws if
 * the fragment is not attached at that moment.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
