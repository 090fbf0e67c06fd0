/*
 * Shows one order's details, lets the user request its cancellation, and then opens a result
 * screen. The OrderHistory arrives as a fragment argument and is bound to the views. Clicking the
 * cancel control asks the shared OrderViewModel to set the order's status to REQUEST_CANCEL. The
 * outcome comes back later through the view model's claimEvents flow, which observe() collects,
 * and a completed or failed claim navigates on with a success flag. orderHistory must be assigned
 * before the views are bound or any click handler runs.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import jp.wasabeef.glide.transformations.MaskTransformation
import app.binding.FragmentOrderCancelBinding
import app.order.OrderCancelFragmentBase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.formatDateTime
import com.bumptech.glide.load.MultiTransformation
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class OrderCancelFragment : OrderCancelFragmentBase() {

    /**
     * Scoped to the nav_order navigation graph, so this fragment shares one OrderViewModel
     * instance with the other destinations in that graph.
     */
    private val viewModel: OrderViewModel by hiltNavGraphViewModels(R.id.nav_order)
    lateinit var binding: FragmentOrderCancelBinding
    lateinit var orderHistory: OrderHistory
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderCancelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires an "orderHistory" Parcelable argument. If the arguments or that entry are
        // missing, casting null to OrderHistory throws.
        orderHistory = arguments?.getParcelable<OrderHistory>("orderHistory") as OrderHistory
        bindOrderDetails()
        bindClickListeners()

        observe()
    }

    private fun bindOrderDetails() {
        // Cross-fades the thumbnail in after center-cropping it and then clipping it to the shape
        // of the background_item_order drawable.
        Glide.with(requireContext())
            .load(orderHistory.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        MaskTransformation(R.drawable.background_item_order)
                    )
                )
            ).into(binding.ivClose)

        binding.apply {
            tvProductName.text =orderHistory.orderNumber
            tvReason.text = orderHistory.createdAt.formatDateTime()
            tvConfirm.text = orderHistory.storeName
            // Each ordered product becomes one line. For example, quantities 2 and 1 with options
            // Red and Blue give "2ea / Red" and "1ea / Blue" on separate lines. A null product
            // list makes the whole expression null.
            tvCancelButton.text = orderHistory.orderProducts
                ?.map { "${it.quantity.toString()}ea / ${it.optionName}" }
                ?.joinToString("\n")
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            ivCheck.setOnClickListener { navigateBack(it) }
            cancelTitle.setOnClickListener { requestCancel(it) }
        }
    }
    private fun requestCancel(view: View) {
        // Nothing is returned here. Success or failure arrives later as an event on claimEvents
        // and is handled in collectStatus.
        viewModel.updateOrderStatus(orderHistory.id, OrderStatus.REQUEST_CANCEL)
    }
    private suspend fun collectStatus() {
        // Claim events other than completion or error fall through and are ignored.
        viewModel.claimEvents.collect { status ->
            when (status) {
                is OrderViewModel.OrderClaimEvent.ClaimCompleted ->{
                    navigateToResult(true)
                }
                is OrderViewModel.OrderClaimEvent.ErrorOrderClaim ->{
                    navigateToResult(false)
                }
                else -> {}
            }
        }
    }
    private fun navigateToResult(isSuccess: Boolean) {
        val bundle = bundleOf("impSuccess" to isSuccess)
        findNavController().navigate(R.id.action_orderCancelFragment_to_orderStatusResultFragment,bundle)
    }
    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }
    private fun observe() {
        collectInViewLifecycleOrDefault {

            // collectStatus suspends while the flow stays active, so it runs in its own coroutine
            // launched on the scope the helper passes in.
            it.launch {
                collectStatus()
            }
        }
    }
}
