/*
 * Shows a modal bottom sheet where the user picks a kind of post to create from a supplied list of
 * feed categories. The single composable remembers a sheet state and wraps a column inside the
 * sheet. The column holds a title, one item for each supported category and an outlined notice
 * banner. The sheet keeps no state beyond the remembered sheet state, and it reports picks and
 * dismissals only through its two callbacks.
 */
package app.oblerex

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sheet.ui.NavBarModalBottomSheet as BottomSheet
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.plus.app.R
import com.melvotra.sdk.R as IamportR

/**
 * The sheet is emitted whenever this is composed, since there is no visibility parameter, so
 * removing it after onDismiss or onAction fires is up to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCategorySheet(
    feedCategories: List<FeedCategory>,
    onDismiss: () -> Unit,
    onAction: (category: FeedCategory) -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height instead of
    // stopping at a half-expanded state, and the remembered state survives recompositions.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // BottomSheet is an import alias for NavBarModalBottomSheet, and a dismiss request is only
    // forwarded to onDismiss.
    BottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
            .background(color = colorResource(id = IamportR.color.white))
            .padding(20.dp)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.create_post),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )

            Spacer(modifier = Modifier.height(20.dp))


            // Categories render in list order and duplicates each get an item. Types other than
            // REVIEW, QNA and VOTE hit the empty else branch, so an empty or unsupported list
            // shows only the title and the notice.
            feedCategories.forEach featureCategory@{ category ->
                when (category.type) {
                    FeedCategoryType.REVIEW -> {
                        ObleRexCategoryItem(
                            title = stringResource(id = R.string.feed_write_review),
                            point = stringResource(id = R.string.feed_write_2000_point),
                            { onAction(category) }
                        )
                    }

                    // QNA and VOTE reuse the same point string, while REVIEW has its own. Each
                    // item's lambda captures its own category, so onAction receives that exact
                    // list element.
                    FeedCategoryType.QNA -> {
                        ObleRexCategoryItem(
                            title = stringResource(id = R.string.feed_write_question),
                            point = stringResource(id = R.string.feed_write_1500_point),
                            { onAction(category) }
                        )
                    }
                    FeedCategoryType.VOTE -> {
                        ObleRexCategoryItem(
                            title = stringResource(id = R.string.feed_write_pick),
                            point = stringResource(id = R.string.feed_write_1500_point),
                            { onAction(category) }
                        )
                    }

                    else -> {}
                }
            }

            // The notice banner is a 40dp-high row with a 24dp rounded outline drawn in
            // onSecondaryContainer, the same colour as its text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(1.dp, MaterialTheme.colorScheme.onSecondaryContainer, shape = RoundedCornerShape(24.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(10.dp))

                // Because contentDescription is null, accessibility services skip the icon and
                // read only the message beside it.
                Image(
                    painter = painterResource(id = R.drawable.ic_noti),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.feed_write_noti_msg),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    fontSize = 10.sp,
                    style = MaterialTheme.typography.bodySmall,
                )

            }
        }
    }
}
