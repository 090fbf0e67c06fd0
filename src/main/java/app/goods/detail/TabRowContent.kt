/*
 * Draws one Tab per title in list and marks the tab whose position equals selectedIndex. A click
 * passes the scope, the pager state and that tab's position to ScrollToPageLaunchAction. Each tab
 * stacks its centered label over a 2 dp underline.
 */
package app.goods.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melvotra.sdk.R

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun TabRowContent(list: List<String>, selectedIndex: Int, scope: CoroutineScope, pagerState: PagerState) {
    list.forEachIndexed { index, text ->
        val selected = selectedIndex == index

        Tab(
            selected = selected,
            onClick = ScrollToPageLaunchAction(scope, pagerState, index),
            selectedContentColor = colorResource(id = R.color.black),
            unselectedContentColor = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_cccccc)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.height(38.dp)) {
                    Text(text = text, modifier = Modifier.align(Alignment.Center))
                }
                // The underline is drawn for every tab, keeping each tab the same height, and only
                // its color shows selection: black or transparent.
                Divider(
                    thickness = 2.dp,
                    color = colorResource(id = if (selected) R.color.black else com.welroza.mybeautip.plus.app.R.color.transparent)
                )
            }
        }
    }
}
