/*
 * Renders the body of one question step and reports through the shared checked state whether that
 * step may proceed. The step kind is read from itemKinds at writeItem.currentIndex. CONTENT shows
 * a text field capped at 1000 characters, and FILE shows an image picker. Any other kind renders
 * nothing and leaves checked as it was. A screen-view event is logged for the step through
 * ScreenViewLogEffect.
 */
package app.oblerex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.filter.ObleRexItem
import app.feed.filter.ItemKind
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R

internal class QuestionTypeItem(
    private val writeItem: ObleRexItem,
    private val itemKinds: Array<ItemKind>,
    private val model: FeedViewModel,
    private val checked: MutableState<Boolean>

) {
    @Composable
    fun renderQuestion(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(20.dp))
        // Keyed on currentIndex, the effect logs once when first composed and again each time the
        // index changes, not on every recomposition.
        LaunchedEffect(writeItem.currentIndex) {
            ScreenViewLogEffect(
                itemKinds,
                writeItem
            ).log()
        }
        // currentIndex must lie in 0 until itemKinds.size, or the array read throws. The else
        // branch keeps whatever checked value an earlier step left.
        when (itemKinds[writeItem.currentIndex]) {
            ItemKind.CONTENT -> {
                ContentView(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.question_label),
                    hint = stringResource(R.string.question_hint),
                    maxLength = 1000,
                    viewModel = model,
                )
                // The content must be longer than 10 characters: 11 passes, exactly 10 does not.
                // This reads model.obleRexItem, not the writeItem passed in.
                checked.value = model.obleRexItem.content.length > 10
            }
            ItemKind.FILE -> {
                PickImage(model)
                // FILE always passes, whether or not an image has been picked.
                checked.value = true
            }
            else -> {}
        }
    }
}
