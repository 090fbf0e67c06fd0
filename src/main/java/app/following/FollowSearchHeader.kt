/*
 * Draws the search area above a follow list: 20 dp of space, then a search bar whose text lives in
 * the shared state. The submit and text-change handlers receive the same state and view model.
 * Typing writes the state, and submitting reads it back.
 */
package app.following

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.oblerex.SearchBar
import com.welroza.mybeautip.domain.myPage.following.FollowViewModel
import com.welroza.mybeautip.plus.app.R

class FollowSearchHeader(
    private val state: MutableState<String>,
    private val model: FollowViewModel
) {
    @Composable
    fun LazyItemScope.renderSearchHeader() {
        Spacer(modifier = Modifier.height(20.dp))
        // The bar shows state.value, so a text change that writes the state is what makes the
        // typed characters appear.
        SearchBar(
            state.value,
            FollowSearchSubmitAction(model, state),
            stringResource(R.string.search_member_hint),
            FollowSearchTextChange(model, state)
        )
    }
}
