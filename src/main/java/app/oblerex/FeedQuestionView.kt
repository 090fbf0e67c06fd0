/*
 * Builds a step-by-step question screen and a grid of skin-type choices, both driven by a shared
 * FeedViewModel. FeedQuestionView shows a scrolling list above a bottom button. That button either
 * advances the model's current index or, on the last ItemKind step, calls onRegister. Its enabled
 * flag is a remembered boolean that is also handed to QuestionTypeItem, which can change it.
 * SkinTypes lays out every SkinType except ALL in an adaptive grid, letting SkinTypeGridItem read
 * and update the same model.
 */
package app.oblerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.filter.ItemKind
import app.feed.filter.SkinType
import app.sheet.ui.ActionButton as EnableDisableButton
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import java.util.ArrayList

@Composable
fun FeedQuestionView(
  items: List<com.welroza.mybeautip.models.entity.FeedCategory>?,
  model: FeedViewModel = viewModel(),
  onMoveSelectGoods: () -> Unit,
  onRegister: () -> Unit,
  onBack: () -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxHeight()
  ) {
    val uiState = model.obleRexItem
    val feedItems = ItemKind.values()
    // Starts true so the button is usable before any answer; remember keeps the value across
    // recompositions, and QuestionTypeItem receives this same holder.
    val isCheckedState = remember { mutableStateOf<Boolean>(true) }

    // The weight gives the list all the height left over, keeping the button pinned below it.
    LazyColumn(
      modifier = Modifier.weight(1f),
      contentPadding = PaddingValues(vertical = 20.dp),
    ) {
      item {
        FeedQuestionListItem(items, model, onBack, onMoveSelectGoods).renderItem(this)
      }
      item {
        QuestionTypeItem(uiState, feedItems, model, isCheckedState).renderQuestion(this)
      }
    }
    // True only on the final step: with three ItemKind values, currentIndex 2 gives 3 - 1 == 2, so
    // the button registers instead of advancing.
    val isEnd = feedItems.size - 1 == model.obleRexItem.currentIndex

    EnableDisableButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 0.dp, bottom = 20.dp, start = 20.dp, end = 20.dp)
        .height(50.dp),
      onClick = {
        if (isEnd) {
          onRegister()
        } else {
          model.incrementCurrentIndex()
        }
      },
      enabled = isCheckedState.value
    ) {
      Text(
        text = if (isEnd) {
          stringResource(id = R.string.complete_registration)
        } else {
          stringResource(id = R.string.next)
        }
      )
    }
  }
}

@Composable
fun SkinTypes(
  modifier: Modifier = Modifier,
  model: FeedViewModel = viewModel()
) {
  Column(
    modifier = modifier.padding(horizontal = 20.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    RequiredLabel(text = stringResource(id = R.string.recommended_skin_types))
    Spacer(
      modifier = Modifier.height(40.dp)
    )
    LazyVerticalGrid(
      columns = GridCells.Adaptive(minSize = 98.dp),
      modifier = Modifier
        .height(204.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
		// ALL is dropped so only concrete skin types become grid cells; the list is rebuilt each
		// time the grid content runs.
		val filteredSkinTypes = ArrayList<SkinType>().apply {
			SkinType.values().forEach {
				if (it != SkinType.ALL) {
					add(it)
				}
			}
		}
		// Each cell gets the whole filtered list plus its own index rather than a single element.
		items(filteredSkinTypes.size) { index ->
			SkinTypeGridItem(
				skinTypes = filteredSkinTypes,
				viewModel = model,
				index = index
			)
		}
    }
  }
}
