/*
 * Renders a collapsible goods-detail section listing the store's notices, each shown as a bold
 * name over a grey description. GoodsNoticeItem is called like a function inside a lazy list item.
 * It holds a saveable MutableState that a header click flips, and reads its value directly to
 * choose the arrow icon and to decide whether the notice list is composed. When expanded, the list
 * is built from goods.store?.notice in order, with thin dividers only between entries. The section
 * ends with spacing and a SectionDivider, whether expanded or not.
 */
package app.goods.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

import app.oblerex.SectionDivider

class GoodsNoticeItem(private val goods: Goods) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The state object itself goes into rememberSaveable, so each read and write goes through
        // .value. It starts collapsed and survives configuration changes.
        val isExpanded = rememberSaveable { mutableStateOf(false) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    // Tapping the header row toggles the notice list without a ripple.
                    .composed {
                        // composed supplies a composition context, so remember keeps one
                        // interaction source per row across recompositions. With indication null
                        // there is no ripple, and the click is always enabled.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = {
                                isExpanded.value = !isExpanded.value
                            }
                        )
                    }
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(id = R.string.product_notice),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
                // The arrow reads isExpanded.value here, so each toggle recomposes it to point up
                // when open and down when closed.
                Image(
                    painter = painterResource(id = if (isExpanded.value) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    modifier = Modifier.size(20.dp),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.color_999999)),
                )
            }
            if (isExpanded.value) {
                // With a null store or notice list the size falls back to 0 and the loop is
                // skipped, so an expanded section shows only its spacing.
                val noticeList = goods.store?.notice
                val noticeSize = noticeList?.size ?: 0
                noticeList?.forEachIndexed { nIndex, notice ->
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp)
                    ) {
                        // Each entry opens with a 14dp gap, so a divider sits 14dp below one
                        // description and 14dp above the next name.
                        Spacer(modifier = Modifier.height(14.dp))
                        Text(
                            text = notice.name,
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = notice.description,
                            color = colorResource(id = R.color.color_999999),
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // With 3 notices (indexes 0, 1, 2) the bound is 2, so dividers follow
                        // entries 0 and 1 only. A single notice gets no divider, and
                        // SectionDivider closes the list instead.
                        if (nIndex < noticeSize - 1) {
                            Spacer(modifier = Modifier.height(14.dp))
                            Divider(
                                color = colorResource(id = R.color.color_e8e8e8),
                            )
                        }
                    }
                }
            }
            // This closing gap is added in both states, so a collapsed section has 14dp above and
            // below its header.
            Spacer(modifier = Modifier.height(14.dp))
            SectionDivider()
        }
    }
}
