/*
 * Renders a tappable goods row with a thumbnail on the left and a text column holding brand,
 * product name, an optional price line and a rating and review line. VideoGoodsItem builds that
 * column and ends it with VideoGoodsCountView, passing both the same goods. Which price texts
 * appear, and how the fixed price is styled, depends only on how fixedPrice compares with
 * salePrice and with zero. Tapping anywhere on the row passes the goods back through onSelect.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvotra.sdk.R as IamportR
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice

/**
 * Draws a tinted star icon, the rating text and the review count side by side, vertically centred
 * in one row.
 */
@Composable
fun VideoGoodsCountView(modifier: Modifier = Modifier, goods: Goods) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_rating_on),
            contentDescription = null,
            modifier = Modifier
                .size(10.dp),
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.color_e8cf09))
        )
        Text(
            text = stringResource(id = R.string.rating_count, goods.evaluation?.rating ?: 0.0f),
            color = colorResource(id = R.color.color_e8cf09),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(id = R.string.review_count, formatPrice(goods.reviewCount)),
            modifier = Modifier.padding(start = 5.dp),
            color = colorResource(id = R.color.color_99ffffff),
            fontSize = 10.sp,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Extension that writes checked into the state's value, which triggers recomposition for any
 * reader of that state.
 */
private fun MutableState<Boolean>.setCheckedState(checked: Boolean) {
    value = checked
}

@Composable
fun VideoGoodsItem(goods: Goods, modifier: Modifier = Modifier, onSelect: (Goods) -> Unit) {
    Row(
        // click without ripple indication
        modifier = modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onSelect(goods) })
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 80dp square; the text column takes the rest of the width.
        GoodsThumbnail(modifier = Modifier.size(80.dp), goods = goods)
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = goods.brand.displayName ?: goods.brand.name,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.color_99ffffff),
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // Unlike the brand line, this has no maxLines, so long names can wrap.
            Text(
                text = goods.displayName ?: goods.name,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = IamportR.color.white),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
            // Example: fixedPrice 10000 and salePrice 8000 gives true, so the row shows the
            // discount text, the sale price and the fixed price struck through; equal prices show
            // only the fixed price, not struck through.
            val isOnDiscount = goods.fixedPrice != goods.salePrice
            // A fixedPrice of 0 hides the whole price row, even when salePrice is nonzero.
            if (goods.fixedPrice != 0) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isOnDiscount) {
                        Text(
                            text = stringResource(
                                R.string.discount, discountPercent(
                                    goods.fixedPrice,
                                    goods.salePrice
                                )
                            ),
                            color = colorResource(id = R.color.color_e8cf09),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Spacer(Modifier.width(2.dp))
                        Text(
                            text = formatPrice(goods.salePrice),
                            color = colorResource(id = IamportR.color.white),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // This spacer is emitted even without a discount, so the fixed price then
                    // starts 2dp in.
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text = formatPrice(goods.fixedPrice),
                        color = colorResource(
                            id = if (isOnDiscount) {
                                R.color.color_99ffffff
                            } else {
                                IamportR.color.white
                            }
                        ),
                        textDecoration = if (isOnDiscount) TextDecoration.LineThrough else TextDecoration.None,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The rating and review line always sits at the bottom of the column, whether or not
            // the price row is shown.
            VideoGoodsCountView(goods = goods)
        }
    }
}
