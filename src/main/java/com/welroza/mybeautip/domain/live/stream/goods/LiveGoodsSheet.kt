/*
 * Lets the user pick goods for the live whose id comes in the "liveId" argument, starting from
 * goods passed in the "live_goods" argument. It shows two lists: all goods loaded for the live,
 * and a horizontal row of the selected ones. Clicks in either list go to the view model, which
 * emits state that observe() collects and submits to the matching adapter. Confirming returns the
 * selected list, with the main goods moved to the front, as a fragment result under "live_goods",
 * then dismisses.
 */
package com.welroza.mybeautip.domain.live.stream.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goods.HiltLiveGoodsSheet
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import app.binding.LiveGoodsRegisterBinding
import kotlinx.coroutines.flow.collectLatest

class LiveGoodsSheet : HiltLiveGoodsSheet() {
    private val viewModel: LiveGoodsViewModel by viewModels()
    lateinit var binding: LiveGoodsRegisterBinding

    lateinit var liveGoodsRegisterAdapter: GoodsAdapter
    lateinit var liveGoodsSelectedAdapter: GoodsListAdapter

    /**
     * Stays 0 when the argument is missing or is not a Long.
     */
    var liveId = 0L
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-Long "liveId" dismisses the sheet and returns early.
        liveId = (arguments?.get("liveId") as? Long) ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LiveGoodsRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters must exist before observe() starts, because the collector submits to these
        // lateinit properties and would throw if they were still unset.
        bindClickListeners()
        setUpRecyclerViews()
        observe()

        viewModel.updateSelectedGoods(arguments?.getParcelableArrayList<Goods>("live_goods"))
        viewModel.loadGoods(liveId)
    }

    private fun bindClickListeners() = with(binding) {
        actvOk.setOnClickListener(::onConfirmClick)
    }

    private fun setUpRecyclerViews() {
        liveGoodsRegisterAdapter = GoodsAdapter(::handleLiveGoodsAction)
        binding.rvLiveGoods.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLiveGoods.adapter = liveGoodsRegisterAdapter

        liveGoodsSelectedAdapter = GoodsListAdapter(::handleSelectedLiveGoodsAction)
        binding.rvSelectedGoods.layoutManager =
            LinearLayoutManager(binding.rvSelectedGoods.context, RecyclerView.HORIZONTAL, false)
        binding.rvSelectedGoods.adapter = liveGoodsSelectedAdapter
    }

    private fun onConfirmClick(view: View) {
        // currentList is the adapter's read-only snapshot; moveMainGoodsToFront works on a copy
        // and leaves it unchanged.
        val actualList = liveGoodsSelectedAdapter.currentList.moveMainGoodsToFront()
        // The same key is used for the result and the bundle entry, and the list is copied into an
        // ArrayList for the bundle.
        setFragmentResult("live_goods",
            bundleOf("live_goods" to ArrayList(actualList)))
        dismiss()
    }

    /**
     * Only the first main goods moves. For example, [A, B(main), C] gives index 1, then removeAt
     * leaves [A, C] and add(0) gives [B, A, C]; with no main goods (index -1) or the main goods
     * already first, the copy is returned unchanged.
     */
    private fun List<Goods>.moveMainGoodsToFront(): List<Goods> =
        toMutableList().also { mutableList ->
            val mainGoodsIndex = mutableList.indexOfFirst { it.isMainGoods }

            if (mainGoodsIndex != -1 && mainGoodsIndex != 0) {
                val mainGoods = mutableList[mainGoodsIndex]
                mutableList.removeAt(mainGoodsIndex)
                mutableList.add(0, mainGoods)
            }
        }

    /**
     * Handles clicks from the list of all goods: selecting adds to the selection and removing
     * drops from it; SelectMainGoods is ignored here.
     */
    private fun handleLiveGoodsAction(action: LiveGoodsViewModel.LiveGoodsAction) {
        when (action) {
            is LiveGoodsViewModel.LiveGoodsAction.SelectLiveGoods -> {
                viewModel.addGoods(action.goods)
            }
            is LiveGoodsViewModel.LiveGoodsAction.RemoveLiveGoods -> {
                viewModel.removeGoods(action.goods)
            }
            else -> { /* no-op */
            }
        }
    }

    /**
     * Handles clicks from the selected row: a row tap makes that goods main and the remove control
     * drops it; other actions are ignored.
     */
    private fun handleSelectedLiveGoodsAction(action: LiveGoodsViewModel.LiveGoodsAction) {
        when (action) {
            is LiveGoodsViewModel.LiveGoodsAction.SelectMainGoods -> {
                viewModel.selectGoods(action.goods)
            }
            is LiveGoodsViewModel.LiveGoodsAction.RemoveLiveGoods -> {
                viewModel.removeGoods(action.goods)
            }
            else -> { /* no-op */
            }
        }
    }

    /**
     * Each state gets a fresh mutable copy because ListAdapter ignores a submitted list that is
     * the same instance as the current one, and collectLatest cancels handling of an older state
     * when a newer one arrives.
     */
    private fun observe() {
        launchOnViewLifecycleOrDefault {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is LiveGoodsViewModel.LiveGoodsAction.GetLiveGoods -> {
                        liveGoodsRegisterAdapter.submitList(state.goods.toMutableList())
                    }
                    is LiveGoodsViewModel.LiveGoodsAction.GetSelectedLiveGoods -> {
                        liveGoodsSelectedAdapter.submitList(state.goods.toMutableList())
                    }
                    else -> { /* no-op */
                    }
                }
            }
        }
    }

}
