/*
 * Draws the placard at a given lazy list index as a full-width event banner that forwards clicks
 * to the shared callback.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welroza.mybeautip.models.entity.Placard

class PlacardItemContent(
        private val placards: List<Placard>,
        private val onClick: (Placard) -> Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie inside placards, or the lookup throws.
        val placard = placards[index]
        with(lazyItemScope) {
            // fillParentMaxWidth exists only on LazyItemScope, hence the with block; at ratio 2.4
            // a 360dp wide item is 150dp tall.
            Event(
                    modifier = Modifier
                            .fillParentMaxWidth(1f)
                            .aspectRatio(2.4f),
                    placard = placard,
                    onMovePlacard = onClick
            )
        }
    }

}
