/*
 * Hosts a Compose screen in a fragment. onCreate asks its own view model to refresh the goods
 * once, and onCreateView returns a ComposeView that draws scrapGoodsMainView inside the app theme.
 * The screen gets both view models and a callback that navigates by goods id.
 */
package scrap.goods.ui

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
import com.welroza.mybeautip.domain.scrap.goods.ScrapGoodsViewModel
import com.welroza.mybeautip.util.navigateToGoodsDetail

/**
 * The goods tab of My scraps: a grid of scrapped goods; a click opens the goods detail.
 */
class ScrapGoodsFragment : ScrapGoodsBaseFragment() {

    private val viewModel: ScrapGoodsViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments of that activity asking for this type get
     * the same instance.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First page once per fragment instance, as the contents tab does.
        viewModel.refreshGoods()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
            // long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    scrapGoodsMainView(
                        onSelectGoods = { goods -> navigateToGoodsDetail(goods.id) },
                        activityViewModel = activityViewModel,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}
