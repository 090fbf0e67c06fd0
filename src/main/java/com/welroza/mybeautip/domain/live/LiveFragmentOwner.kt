/*
 * Function object that always returns the fragment it was built with.
 */
package com.welroza.mybeautip.domain.live

import androidx.fragment.app.Fragment

internal class LiveFragmentOwner(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
