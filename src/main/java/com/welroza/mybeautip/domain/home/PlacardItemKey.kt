/*
 * Turns a list index into a key by applying keyOf to the placard at that index, which must be in
 * range.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.models.entity.Placard

class PlacardItemKey(
        private val keyOf: (Placard) -> Any?,
        private val placards: List<Placard>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = keyOf(placards[index])

}
