/*
 * Runs a search on the following list with the current field text when the search bar is
 * submitted.
 */
package app.following

import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.domain.myPage.following.FollowingViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

internal class FollowingSearchSubmitAction(
    private val model: FollowingViewModel,
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // An empty field shows a toast instead. Text of only spaces is not empty, so it still
        // searches.
        if (state.value.isNotEmpty()) {
            model.search(state.value)
        } else {
            showToastResource(R.string.empty_search_alert)
        }
    }
}
