/*
 * Runs a search screen made of a text field, a two-tab keyword pager and two Compose areas:
 * recommended contents and search results. Which area shows depends on whether the keyword in
 * SearchHistoryViewModel is blank. A search can start from the keyboard's search action, the
 * search icon, a "searchKeyWord" argument, or a "search_keyword" fragment result sent by a child
 * fragment. Each of these reaches submitSearch, which trims the text, rebuilds the tabs and saves
 * the keyword. The screen then reacts by collecting the view model's keyword and events flows. The
 * soft input mode is adjust-nothing while the view exists and is set back to adjust-resize when
 * the view is destroyed.
 */
package com.welroza.mybeautip.domain.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.binding.FragmentSearchBinding
import app.search.SearchHiltFragment
import app.search.SearchPagerAdapter
import app.search.SearchMainView
import app.search.SearchRecommendContents
import app.theme.ApplyTheme
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.applyTabMargins
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.hideKeyboard
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToFeedDetail
import com.welroza.mybeautip.util.navigateToGoodsDetail
import com.welroza.mybeautip.util.navigateToVideoList
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchFragment : SearchHiltFragment() {

    /**
     * Points at this fragment itself, so searchHistoryViewModel lives in the fragment's own
     * ViewModelStore and is dropped with the fragment, unlike activityViewModel.
     */
    private val viewModelOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val searchHistoryViewModel by createViewModelLazy(
        viewModelClass = SearchHistoryViewModel::class,
        storeProducer = { viewModelOwner.viewModelStore },
        extrasProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    /**
     * Scoped to the hosting activity's store, so this instance is shared with anything else in the
     * activity that asks for MainActivityViewModel.
     */
    private val activityViewModel by createViewModelLazy(MainActivityViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSearchBinding
    /**
     * Read once per fragment instance and never cleared, so onViewCreated reapplies it each time a
     * new view is created, for example when returning from the back stack.
     */
    private var searchKeyWord: String? = null
    /**
     * Kept so setupTabs can detach the previous mediator before attaching a new one to the same
     * TabLayout.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchKeyWord = arguments?.getString("searchKeyWord")
        // Started in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not once per view.
        searchHistoryViewModel.observeHistory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With adjust-nothing the keyboard overlays the layout instead of resizing it;
        // onDestroyView switches the activity window back.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        binding.run {
            cvRecommendContents.run {
                // Ties the composition to the fragment's view lifecycle, so it is disposed when
                // the view is destroyed, not only when the fragment is.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ApplyTheme {
                        SearchRecommendContents(
                            onMoveVideoDetail = { video, ids, automatically ->
                                navigateToVideoList(video, ids, automatically)
                            },
                            viewModel = searchHistoryViewModel,
                            activityViewModel = activityViewModel
                        )
                    }
                }
            }
            cvSearchContent.run {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ApplyTheme {
                        // onMoveFeed ignores its second argument and navigates by feed id only;
                        // isLogin is re-evaluated through checkLogin on each call.
                        SearchMainView(
                            onMoveGoods = { goodsId ->
                                navigateToGoodsDetail(goodsId)
                            },
                            onMoveFeed = { feed, _ ->
                                navigateToFeedDetail(this@SearchFragment, feed.id)
                            },
                            isLogin = { checkLogin() },
                            searchHistoryViewModel = searchHistoryViewModel,
                            activityViewModel = activityViewModel,
                            onMoveContent = { video, ids, automatically ->
                                navigateToVideoList(video, ids, automatically)
                            }
                        )
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Mirrors bindTextWatcher; textWatcher is a property of the fragment, so without this an
        // old EditText would keep a listener across view recreation.
        binding.etSearch.removeTextChangedListener(textWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupTabs builds the pager here, and a non-blank initial keyword rebuilds it again
        // inside submitSearch.
        bindTextWatcher()
        initClickListener()
        setupTabs()
        observe()
        registerResultListener()
        if (searchKeyWord != null) {
            applyKeyword(searchKeyWord!!)
        }
    }

    private fun bindTextWatcher() {
        binding.etSearch.addTextChangedListener(textWatcher)
    }

    /**
     * Reacts only when the field becomes empty. Saving "" makes the keyword blank, so the
     * collector hides the results and shows the keyword group again. Typing does not update the
     * keyword until a search is submitted.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().isEmpty()) {
                searchHistoryViewModel.saveKeyword("")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun initClickListener() {
        bindBackButton()
        bindListeners()
    }

    private fun bindListeners() {
        binding.run {
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                onEditorAction(actionId)
            }
            ivSearch.setOnClickListener { view ->
                onSearchButtonClick(view)
            }
        }
    }

    private fun setupTabs() {
        // Detaches the old mediator first, so it stops syncing tabs before the pager receives a
        // new adapter.
        tabLayoutMediator?.detach()
        setupViewPager()
        tabLayoutMediator = TabLayoutMediator(
            binding.tlSearch,
            binding.vpSearchKeyword
        ) { tab, position ->
            configureTabTitle(tab, position)
        }.also { it.attach() }

        binding.tlSearch.applyTabMargins()
    }

    private fun setupViewPager() {
        binding.vpSearchKeyword.run {
            // A fresh adapter with two pages on each call. Pages are children of
            // childFragmentManager, which is where registerResultListener listens.
            adapter = SearchPagerAdapter(
                fragmentManager = childFragmentManager,
                itemCount = 2,
                lifecycle = viewLifecycleOwner.lifecycle
            )
        }
    }

    private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 0 is titled suggested keywords, and every other position, in practice 1, is
        // titled recent keywords.
        tab.text = when (position) {
            0 -> getString(R.string.suggested_keywords)
            else -> getString(R.string.recent_keywords)
        }
    }

    private fun observe() {
        // Both collectors run as sibling coroutines, so neither blocks the other's endless
        // collection.
        launchOnViewLifecycleOrDefault {
            launch { observeKeywordEmptiness() }
            launch { observeSearchErrors() }
        }
    }

    private suspend fun observeKeywordEmptiness() {
        // isNotBlank means a whitespace-only keyword such as "  " counts as no keyword and leaves
        // the results hidden.
        searchHistoryViewModel.keyword.collectLatest { keyword ->
            setKeywordVisibility(keyword.isNotBlank())
        }
    }

    private suspend fun observeSearchErrors() {
        searchHistoryViewModel.events.collectLatest { event ->
            if (event is SearchEvent.Error) {
                showToastResource(R.string.toastNetworkError)
            }
        }
    }

    private fun setKeywordVisibility(hasKeyword: Boolean) {
        binding.run {
            // Always shows exactly one of the two: the keyword group when there is no keyword, the
            // results when there is one.
            groupSearchKeyword.isGone = hasKeyword
            cvSearchContent.isVisible = hasKeyword
        }
    }

    private fun applyKeyword(keyword: String) {
        // setText fires textWatcher, so an empty keyword here also saves "".
        binding.etSearch.setText(keyword)
        submitSearch()
    }

    private fun submitSearch() {
        // Runs on the fragment's lifecycleScope, not the view's. The text is trimmed, so " lip "
        // is saved as "lip", and whitespace-only input is dropped without a toast.
        lifecycleScope.launch {
            hideKeyboard(binding.etSearch)
            val keyword = binding.etSearch.text.toString().trim()
            if (keyword.isNotBlank()) {
                setupTabs() // 키워드 탭 다시 구성
                searchHistoryViewModel.saveKeyword(keyword)
            }
        }
    }

    private fun bindBackButton() {
        binding.ivBack.setOnClickListener { view ->
            onBackButtonClick(view)
        }
    }

    private fun registerResultListener() {
        // The listener is scoped to viewLifecycleOwner, so it is removed with the view and
        // registered again in each onViewCreated.
        childFragmentManager.setFragmentResultListener(
            "search_keyword",
            viewLifecycleOwner
        ) { requestKey, result ->
            onKeywordResult(requestKey, result)
        }
    }

    private fun onKeywordResult(requestKey: String, result: Bundle) {
        // A result with no "search_keyword" string is ignored.
        result.getString("search_keyword")?.let {
            applyKeyword(it)
        }
    }

    private fun onBackButtonClick(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Returns true for every action id, so the field consumes all editor actions, not only
     * IME_ACTION_SEARCH.
     */
    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch()
        }

        return true
    }

    private fun onSearchButtonClick(view: View) {
        // isEmpty, not isBlank: input such as "  " skips the toast and is then dropped silently by
        // submitSearch.
        if (binding.etSearch.text.isEmpty()) {
            showToastResource(R.string.empty_search_alert)
        } else {
            submitSearch()
        }
    }

}
