package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.plus.app.R
import androidx.compose.material3.TabRow as MaterialTabRow

/**
 * One tab per label, the one at [currentPage] in black with a black underline and the others grey.
 * A tap hands the tab's index to [onClickHandle].
 */
@Composable
fun TabRow(
    tabs: List<String>,
    currentPage: Int,
    onClickHandle: (Int) -> Unit,
) {
    // The row's own indicator and divider are left out; each tab draws its underline.
    MaterialTabRow(
        selectedTabIndex = currentPage,
        modifier = Modifier.fillMaxWidth(),
        indicator = {},
        divider = {},
    ) {
        tabs.forEachIndexed { index, title ->
            val selected = currentPage == index
            Tab(
                selected = selected,
                onClick = { onClickHandle(index) },
                selectedContentColor = colorResource(id = R.color.black),
                unselectedContentColor = colorResource(id = R.color.color_cccccc),
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.height(38.dp)) {
                        Text(text = title, modifier = Modifier.align(Alignment.Center))
                    }
                    // Transparent when unselected, so the tabs keep one height.
                    Divider(
                        thickness = 2.dp,
                        color = colorResource(id = if (selected) R.color.black else R.color.transparent),
                    )
                }
            }
        }
    }
}
