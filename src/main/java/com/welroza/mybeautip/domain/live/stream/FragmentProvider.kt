/*
 * Function that returns the fragment it was built with, on every call.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : Function0<Fragment?> {
    override fun invoke() = fragment
}
