/*
 * Renders one row for a chosen goods entry: a rounded 80dp thumbnail, a middle column with brand,
 * name, prices and count, and an optional close icon. The composable keeps no state of its own.
 * Everything comes from the goods object and two flags, and taps are reported back through the two
 * callbacks. With showReselect, a dark overlay on the thumbnail sends the same goods to onSelect.
 * With showRemove, the close icon calls onRemove.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice

// Draws one selected goods item: its thumbnail with an optional reselect overlay, brand and name,
// prices, the goods count view and an optional remove button.
@Composable
fun SelectedGoodsItem(
    goods: Goods,
    showReselect: Boolean,
    showRemove: Boolean = true,
    onSelect: (Goods) -> Unit,
    onRemove: () -> Unit
) {
    // Only the middle column has a weight, so it takes whatever width is left. The thumbnail and
    // close icon keep their fixed sizes, pushed to the edges inside the 20dp side padding.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image + reselect
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(80.dp)
                .clip(shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The thumbnail is placed first, so the overlay below stacks on top of it, and both
            // are clipped by the parent's rounded corners.
            GoodsThumbnail(
                modifier = Modifier.fillMaxSize(),
                goods = goods
            )
            // The overlay fills the whole thumbnail, so the image itself becomes the tap target
            // only while reselect is offered.
            if (showReselect) {
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.color_66000000))
                        .fillMaxSize()
                        .noRippleClickable {
                            // The goods shown in this row is passed back unchanged, which tells
                            // the caller which entry the tap came from.
                            onSelect(goods)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The align modifier centres the icon and label inside the overlay, overriding
                    // the Box's TopStart content alignment.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            modifier = Modifier
                                .size(24.dp),
                            painter = painterResource(id = R.drawable.ic_reselect),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(id = R.string.reselect),
                            color = colorResource(id = com.melvotra.sdk.R.color.white),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        // Description
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null displayName falls back to the brand's plain name. Any non-null displayName is
            // used as it is.
            val brandName = goods.brand.displayName ?: goods.brand.name
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = brandName,
                style = MaterialTheme.typography.bodySmall
            )

            // The same null fallback applies to the goods name, and the name is cut to one line so
            // long names do not grow the row.
            val name = goods.displayName ?: goods.name
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = name,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )

            // When fixedPrice is 0, the whole price row is left out, and only brand, name and
            // count are shown.
            if (goods.fixedPrice != 0) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Any difference between the two prices counts as a discount, in either
                    // direction. For example, fixedPrice 10000 and salePrice 8000 show the
                    // discount label, then 8000, then 10000 struck through in grey. Equal prices
                    // show only 10000 in black.
                    val hasDiscount = goods.fixedPrice != goods.salePrice
                    if (hasDiscount) {
                        Text(
                            text = stringResource(
                                id = R.string.discount, discountPercent(
                                    goods.fixedPrice,
                                    goods.salePrice
                                )
                            ),
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.primaryOrange)
                        )
                        // sale price
                        Spacer(modifier = Modifier.width(2.dp))
                        // The sale price appears only in the discount case. Otherwise the fixed
                        // price is the single price shown.
                        Text(
                            text = goods.salePrice.formatPrice(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    // This spacer sits outside the discount branch, so a 2dp gap also comes before
                    // the fixed price when there is no discount.
                    Spacer(modifier = Modifier.width(2.dp))
                    // fixedPrice
                    Text(
                        text = goods.fixedPrice.formatPrice(),
                        style = MaterialTheme.typography.bodySmall,
                        color = colorResource(
                            if (hasDiscount) R.color.color_999999 else com.melvotra.sdk.R.color.black
                        ),
                        textDecoration = if (hasDiscount) TextDecoration.LineThrough else TextDecoration.None,
                    )
                }
            }

            // The count view is shown in every case, whether or not the price row is.
            GoodsCountView(goods = goods)
        }

        // showRemove defaults to true. When it is false, the weighted column stretches to the end
        // of the row.
        if (showRemove) {
            // Remove
            Image(
                modifier = Modifier
                    .size(28.dp)
                    .noRippleClickable {
                        // The callback takes no argument, so the caller must already know which
                        // item this row stands for.
                        onRemove()
                    },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null
            )
        }
    }
}
