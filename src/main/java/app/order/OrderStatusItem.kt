/*
 * Draws one 56dp-tall row of a lazy list for the status at index in statuses, with its label
 * centred and a divider along the bottom edge. Tapping the row shows no ripple, reports that
 * status to onClick and then calls onAction, in that order.
 */
package app.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.plus.app.R

@Composable
internal fun LazyItemScope.OrderStatusItem(
    statuses: List<OrderHistoryStatus>,
    index: Int,
    onClick: (OrderHistoryStatus) -> Unit,
    onAction: () -> Unit,
) {
    // An index outside statuses throws IndexOutOfBoundsException, so callers must pass an index
    // taken from this same list.
    val status = statuses[index]
    Box(
        modifier = Modifier
            .height(56.dp)
            .composed {
                // Inside composed, remember can run within the modifier, which keeps one
                // interaction source per row across recompositions.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick.invoke(status)
                    onAction.invoke()
                }
            }
    ) {
        Text(
            text = stringResource(id = status.label),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .align(Alignment.Center)
        )
        // BottomStart pins the divider to the bottom edge of the row, which separates it from the
        // next row.
        Divider(
            color = colorResource(id = R.color.color_e8e8e8),
            modifier = Modifier
                .align(Alignment.BottomStart)
        )
    }
}
