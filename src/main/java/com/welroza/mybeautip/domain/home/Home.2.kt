package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.app.oblerex.GoodsCountView
import com.welroza.mybeautip.app.oblerex.GoodsThumbnail
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice

/**
 * Card for one goods item. With the default width of 148dp, the square thumbnail is 148 by 148dp
 * and the text below shares that width.
 */
@Composable
fun VerticalGoods(
    goods: Goods,
    onSelect: (Goods) -> Unit,
    scrapClick: (Goods) -> Unit,
    modifier: Modifier = Modifier.width(148.dp),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        // click without ripple indication
        modifier = modifier
            .composed {
                // Composed so that remember runs per use of this modifier and keeps one
                // interaction source across recompositions.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onSelect(goods) }
                )
            }
    ) {
        // A thumbnail tap goes to scrapClick, while a tap on the rest of the card goes to
        // onSelect.
        GoodsThumbnail(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f / 1f),
            goods = goods,
            onClick = scrapClick
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Any difference between sale and fixed price counts as a discount, so the fixed price
        // gets struck through and the percent and sale price appear.
        val isDiscount = goods.salePrice != goods.fixedPrice
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Falls back to the raw name when there is no display name; the same applies to the
            // goods name below.
            Text(
                text = goods.brand.displayName ?: goods.brand.name,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = goods.displayName ?: goods.name,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // A zero fixed price hides the list price line entirely.
            if (goods.fixedPrice != 0) {
                Text(
                    text = goods.fixedPrice.formatPrice().toString(),
                    color = colorResource(id = if (isDiscount) R.color.color_999999 else R.color.black),
                    textDecoration = if (isDiscount) TextDecoration.LineThrough else TextDecoration.None,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Without a discount this row stays empty, and the black fixed price is the only
                // price shown.
                if (isDiscount) {
                    Text(
                        text = stringResource(
                            id = R.string.discount,
                            goods.fixedPrice.discountPercent(goods.salePrice)
                        ),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.primaryOrange),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = goods.salePrice.formatPrice(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            GoodsCountView(
                goods = goods
            )
        }
    }
}
