/*
 * Shows one skin type from a list as a fixed 98 by 98 dp survey option in a lazy grid. It is
 * marked selected when it equals the recommended skin type of the view model's current review. A
 * tap passes that skin type to the view model's selection method.
 */
package app.oblerex

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel
import app.feed.filter.SkinType
import survey.surveyOptionItem

@Composable
fun LazyGridItemScope.SkinTypeGridItem(
    skinTypes: List<SkinType>,
    viewModel: FeedViewModel,
    index: Int
) {
    // Throws when index is outside skinTypes.
    val skinType = skinTypes[index]
    // When review is null the comparison is made against null, so no option appears selected.
    surveyOptionItem(
        modifier = Modifier
            .width(98.dp)
            .height(98.dp),
        selected = skinType == viewModel.obleRexItem.review?.recommendSkinType,
        title = stringResource(skinType.label),
        onSelect = { viewModel.selectSkinType(skinType) },
    )
}
