/*
 * Shows a Compose list of suggested search keywords inside a Fragment and passes the chosen
 * keyword to whichever parent listens under the "search_keyword" request key. onCreate asks the
 * view model to fetch search-type keywords before any view exists. onCreateView then hosts the
 * composable, which reads them from the same view model. A tap on a keyword goes through onSelect
 * into a fragment result.
 */
package search.suggest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.search.suggest.SuggestedKeywordViewModel
import com.welroza.mybeautip.models.entity.KeywordType
import com.welroza.mybeautip.util.checkLogin
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SuggestedKeywordFragment : SuggestedKeywordFragmentBase() {

    private val viewModel by viewModels<SuggestedKeywordViewModel>()

    private fun deliverKeywordResult(keyword: String) {
        // The same string is both the request key and the bundle key, so a listener must register
        // under "search_keyword" and read the value with that key.
        setFragmentResult("search_keyword", bundleOf(Pair("search_keyword", keyword)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so coming back from the back stack, which rebuilds only the view,
        // does not fetch again.
        viewModel.fetchKeywords(KeywordType.SEARCH_KEYWORD)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing on the view tree lifecycle ties the composition to the fragment's view
            // rather than the fragment, so each onCreateView builds a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    SuggestedKeywordMainView(
                        onSelect = {
                            deliverKeywordResult(it)
                        },
                        isLogin = { checkLogin() },
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

}
