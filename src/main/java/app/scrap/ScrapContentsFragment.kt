/*
 * Hosts the scrap contents screen as a Compose view inside a fragment. A fragment-scoped scrap
 * view model is refreshed once when the fragment is created. It is then handed, with the
 * activity-wide view model, to ScrapContentsMainView, whose video taps are routed to
 * navigateToVideoList.
 */
package app.scrap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.scrap.contents.ScrapContentsViewModel
import com.welroza.mybeautip.util.navigateToVideoList

class ScrapContentsFragment : BaseFragment() {

    private val scrapViewModel: ScrapContentsViewModel by viewModels()
    /**
     * Scoped to the host activity, so it outlives this fragment, unlike the scrap model above.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshing here rather than in onCreateView runs once per fragment instance, not each
        // time the view is recreated.
        scrapViewModel.refreshScraps()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    // The third callback argument is passed on as the comment flag.
                    ScrapContentsMainView(
                        onMoveVideoDetail = { video, videoList, shouldScrollToRoot ->
                            navigateToVideoList(
                                video = video,
                                videoList = videoList,
                                comment = shouldScrollToRoot
                            )
                        },
                        viewModel = scrapViewModel,
                        activityViewModel = activityViewModel,
                    )
                }
            }
        }
    }
}
