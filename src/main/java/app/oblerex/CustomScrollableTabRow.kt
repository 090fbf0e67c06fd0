/*
 * Provides three composables: a scrollable tab row, a count-and-label text, and a rating section.
 * The tab row draws its indicator from the measured width of the selected label. Each label
 * reports its width into a shared state list, and the indicator reads that list on the next
 * composition. The rating section reads metric ratings from a FeedViewModel and sends each tapped
 * value back through updateMetricRating with the item's index.
 */
package app.oblerex

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R

/**
 * selectedTab must be a valid index into tabs, because the indicator indexes both tabPositions and
 * tabWidths with it directly.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun CustomScrollableTabRow(
    tabs: List<String>,
    selectedTab: Int,
    onTabClick: (Int) -> Unit,
) {
    val density = LocalDensity.current
    // Measured label width of each tab, used to size the indicator
    val tabWidths = remember(tabs.size) {
        // Holds one 0.dp per tab so index lookups work before any label is measured. It is created
        // again whenever the number of tabs changes.
        mutableStateListOf<Dp>().also {
            repeat(tabs.size) { _ ->
                it.add(0.dp)
            }
        }
    }

    ScrollableTabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier.fillMaxWidth(),
        contentColor = Color.Black,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.customTabIndicatorOffset(
                    tabPositions[selectedTab],
                    tabWidths[selectedTab]
                )
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, label ->
            Tab(
                selected = selectedTab == index,
                onClick = {
                    onTabClick(index)
                },
                text = {
                    Text(
                        label,
                        modifier = Modifier
                            .onGloballyPositioned {
                                // Each layout pass writes this label's width into the state list,
                                // converted from pixels to dp. For example, 150 px at density 2.5
                                // gives 60.dp. Because the list is snapshot state, the write makes
                                // the indicator pick up the new width.
                                tabWidths[index] = with(density) { it.size.width.toDp() }
                            }
                    )
                },
                selectedContentColor = colorResource(R.color.black),
                unselectedContentColor = colorResource(R.color.color_cccccc)
            )
        }

    }
}

/**
 * Renders the count in black body style, followed directly by the search_results string in grey
 * 10sp. The code adds no space between them, so a count of 12 shows "12" joined to that string.
 */
@Composable
fun SearchCountView(modifier: Modifier = Modifier, count: Int) {
    val valueStyle = MaterialTheme.typography.bodySmall.toSpanStyle()
        .copy(color = colorResource(R.color.black))
    val textStyle = MaterialTheme.typography.labelSmall.toSpanStyle()
        .copy(color = colorResource(R.color.color_999999), fontSize = 10.sp)
    val annotatedString = buildAnnotatedString {
        withStyle(valueStyle) { append(count.toString()) }
        withStyle(textStyle) {
            append(stringResource(R.string.search_results))
        }
    }
    Text(annotatedString, modifier = modifier)
}

@Composable
fun Evaluation(
    modifier: Modifier = Modifier,
    model: FeedViewModel = viewModel()
) {
    Column {
        // The caller's modifier and the horizontal padding apply only to this inner column. The
        // divider and hashtag view below sit outside it.
        Column(modifier = modifier.padding(horizontal = 20.dp)) {
            RequiredLabel(stringResource(R.string.evaluation_label))
            Spacer(modifier = Modifier.height(20.dp))
            val reviewState = model.obleRexItem.review
            // A null reviewState shows no rating rows. idx is the item's position in
            // metricRatings, and updateMetricRating uses it to update that item.
            reviewState?.metricRatings?.forEachIndexed { idx, item ->
                Text(text = item.displayName, style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier = Modifier.height(10.dp))
                // toInt drops any fractional part of the rating, so 3.7 would show as 3. The value
                // n chosen in the progress control is stored at position idx.
                EvaluationProgress(progress = item.rating.toInt(), onClick = { n ->
                    model.updateMetricRating(idx, n)
                })
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
        SectionDivider()
        HashTagView(model)
    }
}
