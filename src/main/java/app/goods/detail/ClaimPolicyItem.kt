/*
 * Renders a collapsible goods-detail section that shows the store's claim policy text under a
 * tappable header. Content keeps a saveable expanded flag. Tapping the header flips it, and the
 * same flag picks the arrow icon and decides whether the policy text is composed at all.
 * NoRippleClickable offers the same toggle as a reusable Modifier wrapper over a caller-supplied
 * MutableState, and ExpandedStateHolder hands out new collapsed states. The section always ends
 * with spacing and a SectionDivider to separate it from the next list item.
 */
package app.goods.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

import app.oblerex.SectionDivider

class ClaimPolicyItem(private val goods: Goods) {

    @Composable
    fun Content(item: LazyItemScope) {
        // rememberSaveable keeps the flag across configuration changes and saved-state
        // restoration; the section starts collapsed.
        var expanded by rememberSaveable { mutableStateOf(false) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            // Tapping the header toggles the policy text
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // Flipping the flag recomposes this Column, so the arrow and the body both
                        // read the new value.
                        expanded = !expanded
                    }
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.product_terms),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                Image(
                    painter = painterResource(
                        id = if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down,
                    ),
                    modifier = Modifier.size(20.dp),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(R.color.color_999999))
                )
            }

            // When collapsed the body takes no space, giving 14dp + header + 14dp; when expanded
            // another 14dp gap and the text sit between them.
            if (expanded) {
                Spacer(modifier = Modifier.height(14.dp))
                // A missing store, policy or claimPolicy becomes an empty string, so an expanded
                // section with no data still shows its 14dp gap above an empty line.
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = goods.store?.policy?.claimPolicy ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = colorResource(R.color.color_999999)
                )
            }

            Spacer(modifier = Modifier.height(14.dp))
            SectionDivider()
        }
    }

    /**
     * Builds a click Modifier that toggles the given state, with taps ignored when enabled is
     * false.
     */
    class NoRippleClickable(private val enabled: Boolean, private val isExpanded: MutableState<Boolean>) {

        @Composable
        operator fun invoke(modifier: Modifier): Modifier {

            return with(modifier) {
                // The remembered interaction source stays the same across recompositions, and a
                // null indication draws no ripple on press.
                this.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = {
                        isExpanded.value = !isExpanded.value
                    }
                )
            }

        }
    }

    object ExpandedStateHolder : () -> MutableState<Boolean> {

        /**
         * Each call creates a separate state starting at false, so its value lasts only as long as
         * the caller keeps that object.
         */
        override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
    }
}
