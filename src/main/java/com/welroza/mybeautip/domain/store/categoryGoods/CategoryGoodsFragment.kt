/*
 * Shows the goods of one store category on a Compose screen. onCreate reads the GoodsCategory
 * argument. If it is present, the fragment-scoped CategoryGoodsViewModel fetches its goods; if
 * not, the fragment navigates back. onCreateView then hosts StoreCategoryMain and gives it that
 * view model, the activity-shared MainActivityViewModel, and callbacks for goods detail, back,
 * search and login checks.
 */
package com.welroza.mybeautip.domain.store.categoryGoods

import address.search.findHostNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.categorygoods.ui.BaseFragment
import app.categorygoods.ui.StoreCategoryMain
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.navigateToGoodsDetail

class CategoryGoodsFragment : BaseFragment() {
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Using this fragment as the owner ties the view model's state to the fragment, not to the
     * activity.
     */
    private val viewModel by viewModels<CategoryGoodsViewModel>(
        ownerProducer = {
            this
        }
    )

    private fun loadCategory() {
        // Returns null when there are no arguments or the "goodsCategory" key is absent, and the
        // null case leads to navigateUp below.
        val category = arguments?.getParcelable<GoodsCategory>("goodsCategory")

        // 카테고리가 없으면 뒤로 나간다.
        if (category == null) {
            findNavController().navigateUp()
        } else {
            viewModel.fetchGoods(selectedGoodsCategory = category)
        }
    }

    /**
     * 검색페이지로 이동한다.
     * @param keyword String? 검색어. 무시하고 서치 페이지로 이동시는 Null.
     */
    private fun navigateToSearch(keyword: String? = null) {
        // Uses findHostNavController with a global action, unlike the findNavController calls
        // elsewhere here, and passes the keyword, possibly null, under "searchKeyWord".
        findHostNavController().navigate(
            R.id.action_global_searchFragment,
            bundleOf("searchKeyWord" to keyword)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling this in onCreate fetches once per fragment instance. A view recreated when
        // returning from the back stack does not fetch again.
        loadCategory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, so the composition
            // is rebuilt along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    // onSearch opens the search screen with no keyword.
                    StoreCategoryMain(
                        goodsCategoryViewModel = viewModel,
                        activityViewModel = activityViewModel,
                        onSelectGoods = {
                            navigateToGoodsDetail(goodsId = it.id)
                        },
                        onBack = {
                            findNavController().navigateUp()
                        },
                        onSearch = { navigateToSearch() },
                        isLogin = { checkLogin() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
