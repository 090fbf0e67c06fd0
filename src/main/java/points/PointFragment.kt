package points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPointTabBinding
import com.welroza.mybeautip.domain.myPage.point.PointViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 포인트 내역 프래그먼트
 *
 * 포인트 적립/사용 내역을 표시하는 프래그먼트입니다.
 *
 * 기능:
 * - 포인트 내역 표시 (RecyclerView + PagingData)
 * - 포인트 유형에 따른 내역 필터링 (전체/적립/사용)
 * - 빈 상태 처리
 */
class PointFragment() : BaseFragment2() {
    // The type is kept in the arguments, so a tab that the system recreates keeps it.
    constructor(pointType: String?) : this() { arguments = bundleOf("pointType" to pointType) }
    private val pointType: String? get() = arguments?.getString("pointType")

    lateinit var binding: FragmentPointTabBinding
    private val viewModel: PointViewModel by viewModels()
    private lateinit var pointAdapter: PointHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPointTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observe()
    }

    /**
     * RecyclerView 설정
     */
    private fun setupRecyclerView() {
        pointAdapter = PointHistoryAdapter()
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        binding.pointTabRecyclerView.apply {
            adapter = pointAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            addItemDecoration(decoration)
        }

        // Must run after pointAdapter is assigned, since the listener is attached to that lateinit
        // adapter.
        observeLoadStates()
    }

    /**
     * Paging 로딩 상태 관찰
     */
    private fun observeLoadStates() {
        // Runs on every load state change, so the empty message is shown only after a finished
        // refresh with pagination ended and no items; during loading or with any rows it stays
        // hidden.
        pointAdapter.addLoadStateListener { loadState ->
            // 빈 상태 표시
            val emptyText = when (pointType) {
                "EARN" -> getString(R.string.emptyPointEarn)
                "USE" -> getString(R.string.emptyPointUse)
                else -> getString(R.string.emptyPointAll)
            }
            // Null or any unknown pointType falls back to the "all" empty text.
            binding.emptyItem.setText(emptyText)

            // 빈 상태 가시성 설정
            binding.emptyItem.visibility = if (loadState.source.refresh is LoadState.NotLoading &&
                    loadState.append.endOfPaginationReached &&
                    pointAdapter.itemCount < 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 선택된 유형의 포인트 내역을 어댑터에 전달
     */
    private suspend fun collectPointHistory(type: String?) {
        // collectLatest drops the previous submitData call when newer PagingData arrives, so stale
        // pages never overwrite the latest list.
        viewModel.fetchPagingData(type).collectLatest {
            pointAdapter.submitData(it)
        }
    }

    /**
     * ViewModel 관찰
     */
    private fun observe() {
        collectInViewLifecycleOrDefault {
            it.launch {
                // A null pointType requests every history type.
                collectPointHistory(pointType)
            }
        }
    }
}
