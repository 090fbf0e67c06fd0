/*
 * Wraps one fragment as a function that returns that same instance each time.
 */
package com.welroza.mybeautip.domain.live

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
