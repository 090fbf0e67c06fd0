/*
 * Keeps the field state in step with typing and reloads the list once the text is cleared.
 */
package app.following

import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.domain.myPage.following.FollowViewModel

internal class FollowSearchTextChange(
    private val model: FollowViewModel,
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Each keystroke is stored, so a later submit reads the latest text.
        state.value = it
        // Clearing the field reloads the unfiltered list
        if (it.isEmpty()) {
            model.search()
        }
    }
}
