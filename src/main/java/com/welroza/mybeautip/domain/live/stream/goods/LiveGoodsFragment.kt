/*
 * Shows the goods of one live stream, named by the "liveId" argument, and opens a product page
 * when a row is chosen. onViewCreated builds the list, starts collecting the view model's state
 * and then asks it to load goods. A GetLiveGoods state is handed to the adapter, and other states
 * are ignored. Choosing a row posts a PiP-mode event to the activity's view model, navigates to
 * that product and closes this screen.
 */
package com.welroza.mybeautip.domain.live.stream.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import address.search.UiEvent
import app.binding.FragmentLiveGoodsBinding
import app.goods.GoodsAdapter as LiveGoodsAdapter
import app.goods.HiltLiveGoodsFragment
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.navigateToProduct
import kotlinx.coroutines.flow.collectLatest

class LiveGoodsFragment : HiltLiveGoodsFragment() {
    lateinit var binding: FragmentLiveGoodsBinding
    private val liveGoodsViewModel by viewModels<LiveGoodsViewModel>()
    private val activityViewModel by activityViewModels<MainActivityViewModel>()

    private var liveId = 0L

    lateinit var liveGoodsAdapter: LiveGoodsAdapter

    private fun setupRecyclerView() {
        liveGoodsAdapter = LiveGoodsAdapter {
            activityViewModel.postEvent(UiEvent.PipMode(true))
            navigateToProduct(goodsId = it.id)
            dismiss()
        }

        binding.liveGoodsList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = liveGoodsAdapter
        }
    }

    private fun observe() {
        // At once, with the view: loadGoods comes right after, and an answer before collection is lost.
        launchOnViewLifecycle {
            // collectLatest drops work on an older state as soon as a newer one arrives.
            liveGoodsViewModel.state.collectLatest {
                when(it) {
                    is LiveGoodsViewModel.LiveGoodsAction.GetLiveGoods -> {
                        liveGoodsAdapter.submitList(it.goods)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing or is not a Long, the screen dismisses itself and liveId
        // stays at 0.
        liveId = (arguments?.get("liveId") as? Long) ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLiveGoodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the root layout at 550 dp, converted to pixels.
        binding.rootLayout.setMaxHeight(dpToPixels(550))
        // The list must be set up before observe, because the collector uses the lateinit adapter
        // and would throw if a state came first.
        setupRecyclerView()
        observe()
        liveGoodsViewModel.loadGoods(liveId = liveId)
    }
}
