/*
 * Draws one row of an order-history list with Jetpack Compose, picking the order by index from the
 * list given to the constructor. The class holds the whole list, a screen-level status and three
 * callbacks, and is called like a function with a position, so one instance can draw any row. The
 * upper block shows the order's status, date, order number, thumbnail, brand and store, and
 * product lines; a tap on it goes to onClick. Below it, the constructor's status picks the footer.
 * REVIEW gives review controls, and any other value gives a cancel or return button chosen from
 * the item's own status through isBeforeDelivery and isDeliveryStatus.
 */
package app.order

import com.welroza.mybeautip.ui.noRippleClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import coil.request.ImageRequest

import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.plus.app.R

import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.isBeforeDelivery
import com.welroza.mybeautip.util.isDeliveryStatus

import app.oblerex.SectionDivider

/**
 * orderHistories is only read by position, and status is one value for every row, apart from each
 * item's own status. Each callback gets the OrderHistory of the row where the tap happened.
 */
class OrderHistoryItem(

    private val orderHistories: List<OrderHistory>,
    private val onClick: (OrderHistory) -> Unit,
    private val status: OrderHistoryStatus,
    private val onCancel: (OrderHistory) -> Unit,
    private val onReturn: (OrderHistory) -> Unit,

    ) {
    /**
     * with(receiver = index) makes this the Int position, so the body reads the row with
     * orderHistories[this].
     */
    @Composable
    operator fun invoke(index: Int) = with(
        receiver = index,
    ) {

        // An index outside 0 until orderHistories.size throws IndexOutOfBoundsException from
        // List.get before anything is drawn.
        val item = orderHistories[this]

        // The outer Column stacks the summary, the status-dependent footer, then spacing and a
        // divider. Only the inner Column carries the click, so taps on the footer buttons never
        // reach onClick.
        Column(modifier = Modifier) {
            // The 20dp horizontal padding covers only the summary block; the footer Divider and
            // the closing SectionDivider sit outside it and span the full width.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .noRippleClickable {
                        onClick(item)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the name of the item's own status exactly as the property returns it,
                    // with no string-resource lookup, at the start of the row, with the arrow
                    // pushed to the end by SpaceBetween.
                    Text(
                        text = item.status.name,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    // The arrow is decorative; a null contentDescription keeps accessibility
                    // services from announcing it.
                    Image(
                        modifier = Modifier.size(18.dp),
                        painter = painterResource(id = R.drawable.ic_next_arrow),
                        contentDescription = null,
                    )
                }

                Spacer(modifier = Modifier.height(5.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Date and order number are two adjacent Texts in the same grey, so they read
                    // as one line. For order number 1042, the second Text is " / 1042".
                    Text(
                        text = item.createdAt.formatDateStringOrDefault(),
                        style = MaterialTheme.typography.bodySmall,
                        color = colorResource(id = R.color.color_999999)
                    )
                    Text(
                        text = " / " + item.orderNumber,
                        style = MaterialTheme.typography.bodySmall,
                        color = colorResource(
                            id = R.color.color_999999
                        )
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The Coil request is built from the composition's Context with crossfade off
                    // and hardware bitmaps allowed. FillBounds stretches the image to the 80dp
                    // square without keeping its aspect ratio, and clip then rounds the corners to
                    // 10dp.
                    AsyncImage(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.thumbnailUrl)
                            .crossfade(false)
                            .allowHardware(true)
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Spacer(modifier = Modifier.height(6.dp))

                        // Brand goes in square brackets before the store. With brand "Acme" and
                        // store "Downtown", the text is "[Acme] Downtown".
                        Text(
                            text = "[" + item.brandName + "] " + item.storeName,
                            style = MaterialTheme.typography.bodyMedium,
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // Each product gets its own line. Products of quantity 2 option "Red" and
                        // quantity 1 option "Blue" give "2ea / Red\n1ea / Blue". A null
                        // orderProducts gives an empty string instead of failing.
                        Text(
                            text = item.orderProducts?.joinToString("\n") {
                                "${it.quantity}ea / ${it.optionName}"
                            } ?: "",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                }
            }

            // This spacing sits outside the clickable padded block, so it is not part of the tap
            // target.
            Spacer(modifier = Modifier.height(8.dp))

            // The branch uses the constructor's status, not item.status. In REVIEW every row gets
            // review controls whatever its own status is, and item.status matters only in the else
            // branch.
            when (status) {
                OrderHistoryStatus.REVIEW -> {
                    Divider(
                        color = colorResource(id = R.color.color_e8e8e8)
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // isReviewed picks between the rating text with an outlined "view" button
                        // and a filled "write review" button. Both buttons are 100 by 26dp and
                        // aligned CenterEnd inside the full-width Box.
                        if (item.isReviewed) {
                            Text(
                                modifier = Modifier.align(Alignment.CenterStart),
                                text = "\u26054.7",
                                style = MaterialTheme.typography.bodySmall,
                                color = colorResource(
                                    id = R.color.primaryOrange
                                )
                            )
                            // The border draws its own 3dp rounded shape, so this outlined button
                            // needs no clip; the rating text sits at CenterStart of the same Box.
                            Box(
                                modifier = Modifier
                                    .width(100.dp)
                                    .height(26.dp)
                                    .border(
                                        width = 1.dp,
                                        color = colorResource(id = R.color.color_f5f5f5_3a3a3c),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                                    .align(Alignment.CenterEnd)
                                    .noRippleClickable { },
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = stringResource(id = R.string.view),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = colorResource(
                                        id = R.color.color_999999
                                    )
                                )
                            }

                        } else {

                            // clip comes before background so the black fill is painted inside the
                            // rounded shape. With the order reversed, the background would keep
                            // square corners.
                            Box(
                                modifier = Modifier
                                    .width(100.dp)
                                    .height(26.dp)
                                    .clip(RoundedCornerShape(3.dp))
                                    .background(colorResource(id = com.melvotra.sdk.R.color.black))
                                    .align(Alignment.CenterEnd)
                                    .noRippleClickable { },
                                contentAlignment = Alignment.TopStart
                            ) {
                                // White text on the black fill, with both colours taken from
                                // another library's R class rather than the app's.
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = stringResource(
                                        id = R.string.write_review
                                    ),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = colorResource(
                                        id = com.melvotra.sdk.R.color.white
                                    )
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Checked in this order: a status before delivery gets the cancel button, a
                    // delivery status gets the return button. If both predicates held, cancel
                    // would win. A status matching neither gets no footer divider or button, only
                    // the closing spacer and SectionDivider.
                    if (item.status.isBeforeDelivery()) {
                        Divider(
                            color = colorResource(id = R.color.color_e8e8e8)
                        )
                        Spacer(modifier = Modifier.height(12.dp))

                        // This Box has no align modifier, so it sits at the Column's default start
                        // edge. There is no horizontal padding here, unlike the summary block
                        // above.
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(26.dp)
                                .border(
                                    width = 1.dp,
                                    color = colorResource(id = R.color.color_f5f5f5_3a3a3c),
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .noRippleClickable {
                                    // The row's OrderHistory is handed to the caller, which
                                    // decides what cancelling means; this composable changes no
                                    // state itself.
                                    onCancel(item)
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = stringResource(id = R.string.cancel_order),
                                style = MaterialTheme.typography.bodySmall,
                                color = colorResource(
                                    id = R.color.color_999999
                                )
                            )
                        }
                    } else if (item.status.isDeliveryStatus()) {
                        Divider(
                            color = colorResource(id = R.color.color_e8e8e8)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Styled the same as the cancel button (1dp border, 3dp corners, grey
                        // label); only the label and the callback differ.
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(26.dp)
                                .border(
                                    width = 1.dp,
                                    color = colorResource(id = R.color.color_f5f5f5_3a3a3c),
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .noRippleClickable {
                                    // Like onCancel, onReturn only receives the item, and the row
                                    // draws nothing new after the tap.
                                    onReturn(item)
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = stringResource(id = R.string.return_order),
                                style = MaterialTheme.typography.bodySmall,
                                color = colorResource(
                                    id = R.color.color_999999
                                )
                            )
                        }
                    }
                }
            }

            // Every row ends with this spacing and a SectionDivider in all branches, so rows stay
            // separated even when no footer is drawn.
            Spacer(modifier = Modifier.height(12.dp))

            SectionDivider()
        }
    }
}
