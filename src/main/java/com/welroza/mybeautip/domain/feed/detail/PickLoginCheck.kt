/*
 * Returns the fragment's checkLogin result for callers that need a Boolean login check.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.util.checkLogin

class PickLoginCheck(private val fragment: FeedDetailFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.checkLogin()
}
