/*
 * Renders a collapsible section inside a lazy list that shows the store operator information for
 * one goods item. A header row holds a title and an arrow, and tapping it toggles a saved boolean.
 * When that boolean is true, the operator text appears under the header. Spacing and a divider
 * close the section whether it is expanded or not.
 */
package app.goods.detail

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import app.oblerex.SectionDivider
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

class GoodsOperatorInfoItem(
    private val goods: Goods,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // rememberSaveable keeps the expanded flag through configuration changes and restored
        // state, and the section starts collapsed.
        var showContents by rememberSaveable { mutableStateOf(false) }
        // Inside this block, store resolves against the goods item passed to the constructor.
        with(goods) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(14.dp))

                // The click modifier comes before the padding, so the tap area spans the full row
                // width, padding included.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable {
                            // Each tap flips the flag, for example from collapsed to expanded, and
                            // the recomposition that follows shows the text and swaps the arrow.
                            showContents = !showContents
                        }
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.operator_information),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,

                        )

                    // The arrow follows the flag, pointing up while expanded and down while
                    // collapsed.
                    Image(
                        painter = painterResource(
                            id = if (showContents) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.color_999999))
                    )
                }

                if (showContents) {
                    Spacer(modifier = Modifier.height(14.dp))
                    // A missing store, policy or operator information falls back to an empty
                    // string, so the Text still renders but shows nothing.
                    val operatorInformation = store?.policy?.operatorInformation ?: ""

                    Text(
                        text = operatorInformation,
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                        color = colorResource(id = R.color.color_999999),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // This trailing spacer and divider render in both states and separate the section
                // from the next list item.
                Spacer(modifier = Modifier.height(14.dp))
                SectionDivider()

            }
        }
    }
}
