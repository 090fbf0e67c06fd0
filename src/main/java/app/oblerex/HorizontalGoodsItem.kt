/*
 * Draws one product as a row: an 80 dp thumbnail, a column with brand, name, a price line and a
 * count view, and a circular checkbox at the end when selectable is true. Both prices are
 * formatted once at the top and reused in the price line. This composable keeps no selection state
 * of its own. The caller passes checked and gets onSelect or onUnSelect from both a row tap and
 * the checkbox, so it must update checked for the row to change.
 */
package app.oblerex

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice

// Horizontal goods row with its optional selection checkbox.
@Composable
fun HorizontalGoodsItem(
    goods: Goods,
    selectable: Boolean = false,
    checked: Boolean = false,
    modifier: Modifier = Modifier,
    onSelect: (Goods) -> Unit,
    onUnSelect: (Goods) -> Unit
) {

    // Formatted only when it differs from fixedPrice, otherwise empty. It is shown only under
    // isOnSale, which is the same comparison, so the empty value is never displayed.
    val salePrice = goods.salePrice.run {
        if (this != goods.fixedPrice) {
            formatPrice(this)
        } else {
            ""
        }
    }

    // A fixedPrice of 0 gives empty text, and the Text at 126 is then skipped as well.
    val fixedPrice = goods.fixedPrice.run {
        if (this != 0) {
            formatPrice(this)
        } else {
            ""
        }
    }

    // Compares raw values. For example, sale 8000 and fixed 10000 give true. With a fixedPrice of
    // 0 and a nonzero salePrice, the discount and sale price show but no list price does.
    val isOnSale = goods.salePrice != goods.fixedPrice

    Row(
        // Click without ripple
        modifier = modifier.clickable(
            interactionSource = remember {
                // Remembered so the same interaction source survives recomposition.
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                if (selectable) {
                    // Reports the opposite of the current checked value, and does nothing when the
                    // row is not selectable.
                    if (checked) onUnSelect(goods) else onSelect(goods)
                }
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        GoodsThumbnail(
            modifier = Modifier.size(80.dp),
            goods = goods,
            onClick = null,
        )

        // Weight 1f makes the column fill the width left by the fixed-size thumbnail and checkbox,
        // which pushes the checkbox to the end.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Falls back to the brand's name when displayName is null. The next Text does the same
            // for the goods.
            Text(
                text = goods.brand.displayName ?: goods.brand.name,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
            )

            Text(
                text = goods.displayName ?: goods.name,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Bold
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                if (isOnSale) {
                    // The percentage comes from discountPercent(fixedPrice, salePrice) and is
                    // inserted into the R.string.discount format.
                    val discountLabel = stringResource(
                        id = R.string.discount,
                        discountPercent(goods.fixedPrice, goods.salePrice)
                    )
                    Text(
                        text = discountLabel,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.primaryOrange),
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = salePrice,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // This spacer sits outside the sale branch, so it is present even when no discount
                // is shown.
                Spacer(modifier = Modifier.width(2.dp))
                if (goods.fixedPrice != 0) {
                    Text(
                        text = fixedPrice,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (isOnSale) {
                            colorResource(id = R.color.color_999999)
                        } else {
                            colorResource(id = com.melvotra.sdk.R.color.black)
                        },
                        textDecoration = if (isOnSale) {
                            TextDecoration.LineThrough
                        } else {
                            TextDecoration.None
                        },
                    )
                }
            }

            GoodsCountView(goods = goods)
        }

        if (selectable) {
            // The checkbox reports the new checked value, with true mapped to onSelect and false
            // to onUnSelect.
            CircularCheckbox(
                modifier = Modifier
                    .padding(6.dp)
                    .size(28.dp),
                checked = checked,
                onCheckedChange = {
                    if (it) {
                        onSelect(goods)
                    } else {
                        onUnSelect(goods)
                    }
                }
            )
        }


    }
}
