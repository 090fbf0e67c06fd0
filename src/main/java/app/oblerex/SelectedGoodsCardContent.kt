/*
 * Lays out a card listing chosen goods under a title, followed by a button that moves on. The row
 * always has exactly count slots, filled from goodsList in order. The button calls onAddClick and
 * is enabled only once at least minCount goods are in the list. Its label comes from
 * R.string.next.
 */
package app.oblerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.sheet.ui.ActionButton
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

internal class SelectedGoodsCardContent(
    private val title: String,
    private val goodsList: List<Goods>,
    private val minCount: Int,
    private val count: Int,
    private val onAddClick: () -> Unit
) {

    @Composable
    fun renderContent() {
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(22.dp))
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Slots past the end of the list get a null item
                for (i in 0 until count) {
                    SelectedGoodsBottomSheetItem(goodsList.getOrNull(i))
                    // The gap follows every slot, including the last, so the row ends with 5.dp of
                    // trailing space.
                    Spacer(modifier = Modifier.width(5.dp))
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
            // With minCount 2 and one good, the button is disabled. With minCount 0, it is enabled
            // even for an empty list. The lambda reads onAddClick at click time, and the button
            // passes no argument to it.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = goodsList.size >= minCount,
                onClick = { onAddClick() },
            ) {
                Text(text = stringResource(id = R.string.next))
            }
        }
    }
}
