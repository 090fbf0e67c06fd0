/*
 * Lazy-list item that renders the pick content editor and sets the caller's state flag from the
 * length of the model's content.
 */
package app.oblerex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R

/** 본문이 10자를 넘으면 state 를 활성화한다 */
@Composable fun LazyItemScope.PickLabelContent(model: FeedViewModel, state: MutableState<Boolean>) {
    Spacer(Modifier.height(20.dp))
    ContentView(
        Modifier.fillMaxWidth(),
        stringResource(R.string.pick_label),
        stringResource(R.string.pick_hint),
        500,
        model,
    )
    // This is written during composition, so the flag follows the content at each recomposition:
    // 10 characters gives false and 11 gives true.
    state.value = model.obleRexItem.content.length > 10
}
