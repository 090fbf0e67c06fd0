package com.welroza.mybeautip.domain.home

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.BaseApplication

/**
 * Home product section: a skin-concern selector above a horizontal row of goods. The concern shown
 * comes only from productState, so a confirmed choice appears once the caller passes in new state.
 */
@Composable
fun HomeGoods(
    productState: ProductSection, onConcernChange: (SkinConcerns) -> Unit,
    onAction: (Goods) -> Unit, scrapClick: (Goods) -> Unit
) {
    // Plain remember, so an open dialog closes after a configuration change.
    var showConcernDialog by remember { mutableStateOf(false) }
    Column {
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(id = R.string.home_product_label),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(12.dp))
        // Padding comes before clip and border, so the outline sits 20dp in, and both use the same
        // 26dp shape so they line up.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clip(shape = RoundedCornerShape(26.dp))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.color_dddddd),
                shape = RoundedCornerShape(26.dp)
            )
            .height(40.dp)
            .noRippleClickable {
                showConcernDialog = true
            }
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 17.dp)
                    .align(Alignment.CenterStart),
                text = stringResource(id = productState.skinConcerns.label),
                fontWeight = FontWeight.Bold
            )
            Image(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_arrow_down),
                colorFilter = ColorFilter.tint(colorResource(id = com.melvotra.sdk.R.color.black)),
                contentDescription = null
            )
        }
        Spacer(Modifier.height(20.dp))
        // contentPadding rather than padding lets items scroll to the screen edge while the first
        // and last rest 20dp in.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Empty goods leaves the heading and selector with an empty row.
            items(productState.goods) { item ->
                GoodsItemContent(item, onAction, scrapClick)
            }
        }
        Spacer(Modifier.height(12.dp))
    }

    if (showConcernDialog) {
        // Log a screen view each time the concern dialog is shown
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time the dialog enters composition, not on every
            // recomposition while it stays open.
            Bundle().run {
                putString("screen_name", "HomeConcerns")
                putString("screen_class", "HomeConcerns")
                BaseApplication.firebaseAnalytics.logEvent("screen_view", this)
            }
        }
        // Dismissing only hides the dialog; confirming reports the concern and then hides it.
        skinConcernDialog(
            onDismiss = { showConcernDialog = false },
            onConfirm = { concern ->
                onConcernChange(concern)
                showConcernDialog = false
            }
        )
    }
}
