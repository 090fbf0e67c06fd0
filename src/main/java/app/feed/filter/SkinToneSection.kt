/*
 * Builds a LazyListScope item with a bold heading and a wrapping row of one chip per SkinToneShade
 * constant, followed by a divider. The first constant stands for "all" and is exclusive of the
 * rest. A click rebuilds the skinTones list from the current filter and passes a copied
 * FilterState to onChange.
 */
package app.feed.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R

/**
 * 스킨톤 섹션
 */
@OptIn(ExperimentalLayoutApi::class)
fun skinToneSection(
    filter: FilterState,
    onChange: (FilterState) -> Unit
): LazyListScope.() -> Unit = {
    item {
        Text(
            text = stringResource(R.string.skin_tone),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(10.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip is selected when its tone is in skinTones. The handler settles "all" first,
            // then toggles the tapped tone.
            SkinToneShade.values().forEach { tone ->
                FeedFilterItem(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .height(36.dp),
                    selected = tone in filter.skinTones,
                    text = stringResource(tone.label),
                    onClickHandle = {
                        val newList = filter.skinTones.toMutableList()
                        val all = SkinToneShade.values().first()
                        if (tone == all) {
                            // Tapping "all" wipes the other tones. The toggle below adds "all"
                            // back, so [A, B] becomes [all], and [all] stays [all].
                            newList.clear()
                        } else {
                            // Tapping a specific tone removes "all" first. From [all], tapping A
                            // gives [] and then [A].
                            newList.remove(all)
                        }
                        if (!newList.contains(tone)) {
                            newList.add(tone)
                        } else {
                            // Tapping a tone that is already selected deselects it. [A] becomes
                            // [], which then falls back to [all].
                            newList.remove(tone)
                        }
                        if (newList.isEmpty()) newList += all // 최소 하나는 선택
                        onChange(filter.copy(skinTones = newList))
                    }
                )
            }
        }
        // Spacing and a divider separate this section from the next item.
        Spacer(Modifier.height(12.dp))
        Divider(
            color = colorResource(R.color.color_e8e8e8)
        )
    }
}
