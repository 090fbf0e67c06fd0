package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment given at construction, never a new one.
     */
    override fun invoke(): Fragment = fragment
}
