/*
 * Wraps a placard click callback as a no-argument action bound to one placard.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.models.entity.Placard

class PlacardClickAction(
        private val onClick: (Placard) -> Unit,
        private val placard: Placard
) : Function0<Unit> {

    override fun invoke() {
        onClick(placard)
    }

}
