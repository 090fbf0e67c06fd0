/*
 * Each call returns the wrapped fragment, as a no-argument function.
 */
package com.welroza.mybeautip.domain.community.detail

import androidx.fragment.app.Fragment

class FragmentSelf(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
