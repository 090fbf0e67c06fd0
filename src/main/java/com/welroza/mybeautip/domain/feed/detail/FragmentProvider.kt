/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
