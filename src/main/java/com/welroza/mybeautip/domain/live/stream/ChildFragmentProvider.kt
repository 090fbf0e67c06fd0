/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.fragment.app.Fragment

class ChildFragmentProvider(private val fragment: Fragment) : Function0<Fragment?> {
    override fun invoke(): Fragment = fragment
}
