/*
 * Shows the details of one completed order. onCreate reads the "orderId" argument and asks the
 * view model to load it. onViewCreated wires the back button and starts collecting detailFlow.
 * Each non-null detail is stored in orderDetail, and then the thumbnail, prices, text fields and
 * the apply button are bound. orderDetail must be set before any bind method or navigateToExchange
 * runs, and the binding must already exist when a detail arrives.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.OrderCompleteBinding
import jp.wasabeef.glide.transformations.MaskTransformation
import app.order.OrderCompleteFragmentBase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.OrderDetail
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.formatDateTimeOrDefault
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.isBeforeDelivery
import com.welroza.mybeautip.util.isDeliveryStatus
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.toOrderHistory
import com.bumptech.glide.load.MultiTransformation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class OrderCompleteFragment : OrderCompleteFragmentBase() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderCompleteBinding
    private val viewModel: OrderCompleteViewModel by viewModels()
    /**
     * Stays 0 when no argument was given, and 0 is still passed on to loadOrderDetail.
     */
    private var orderId = 0L
    /**
     * Written only by the detailFlow collector in observe, so every method that reads it depends
     * on a detail having arrived first.
     */
    lateinit var orderDetail: OrderDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // getLong gives 0 for a missing key, and the elvis operator covers a null arguments
        // bundle.
        orderId = arguments?.getLong("orderId") ?: 0
        // Loading starts before any view exists. The state flow keeps the last value, so a view
        // created later still receives it.
        viewModel.loadOrderDetail(orderId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = OrderCompleteBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 이전 화면
        binding.icBackBtn.setOnClickListener { findNavController().navigateUp() }

        clearNotificationExtras(this)
        // Collection starts only after the binding exists, because the collector writes straight
        // into views.
        observe()
    }

    /**
     * All three binders read orderDetail, and all of them run again on each new detail.
     */
    private fun bindAll() {
        loadThumbnail()
        bindPrices()
        bindOrderDetail()
    }

    private fun bindOrderDetail() {
        binding.completeTitle.text = orderDetail.status.name
        binding.orderNumber.text = orderDetail.orderNumber
        binding.createAtText.text = orderDetail.createdAt.formatDateTimeOrDefault()
        binding.productName.text = orderDetail.storeName
        // A null list leaves the text null and an empty list gives an empty string. Each product
        // becomes one line, so quantity 2 with option "Red" shows as "2ea / Red".
        binding.productInfo.text = orderDetail.orderProducts?.let {
            it
                .map { "${it.quantity}ea / ${it.optionName}" }
                .joinToString("\n")
        }
        binding.paymentMethods.text = orderDetail.paymentMethod
        binding.paymentMethodsInfo.text = orderDetail.paymentDetailInfo

        binding.collectRecipient.text = orderDetail.recipient.name
        binding.collectPhone.text = orderDetail.recipient.mobilePhone
        binding.collectAddress.text =
            "${orderDetail.recipient.address1}\n${orderDetail.recipient.address2}\n${orderDetail.recipient.zipcode}"

        // 버튼 바인딩
        if (orderDetail.status.isBeforeDelivery()) {
            // isBeforeDelivery is tested first, so a status matching both checks gets the cancel
            // label. Both labels open the same exchange screen.
            binding.tvApply.text = getString(R.string.cancel_order)
            binding.tvApply.setOnClickListener {
                navigateToExchange()
            }
        } else if (orderDetail.status.isDeliveryStatus()) {
            binding.tvApply.text = getString(R.string.return_order)
            binding.tvApply.setOnClickListener {
                navigateToExchange()
            }
        } else {
            // Any status that is neither before delivery nor in delivery gets no action button.
            binding.tvApply.isVisible = false
        }
    }

    private fun bindPrices() {
        // Each amount goes through formatPrice into its string resource. The product and total
        // prices share the paymentTHB format.
        binding.productPricePay.text = getString(R.string.paymentTHB, orderDetail.totalSalePrice.formatPrice())
        binding.discountPricePay.text = getString(R.string.paymentDiscount, orderDetail.discountPrice.formatPrice())
        binding.deliveryPricePay.text = getString(R.string.paymentDelivery, orderDetail.deliveryPrice.formatPrice())
        binding.totalPricePay.text = getString(R.string.paymentTHB, orderDetail.totalPaymentPrice.formatPrice())
    }

    private fun loadThumbnail() {
        // The image is center-cropped and then masked with the background_item_order shape, with a
        // crossfade. requireContext throws if the fragment is detached.
        Glide.with(requireContext())
            .load(orderDetail.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(MultiTransformation(
                CenterCrop(),
                MaskTransformation(R.drawable.background_item_order))))
            .into(binding.productImage)
    }

    /**
     * Sends the current order, converted by toOrderHistory, under the key "orderHistory".
     */
    fun navigateToExchange() {
        // 주문교환 상세 화면으로 이동하면서 교환 신청 내역 전달
        val argument = bundleOf(
            "orderHistory" to orderDetail.toOrderHistory()
        )

        findNavController().navigate(
            R.id.action_orderCompleteFragment_to_orderExchangeFragment,
            argument
        )

    }

    private fun observe() {
        launchOnViewLifecycle() {
            launch {
                // detailFlow starts at null, which let skips. A StateFlow does not re-emit a value
                // equal to the current one.
                viewModel.detailFlow.collect { detail ->
                    detail?.let {
                        orderDetail = detail
                        bindAll()
                    }
                }
            }
        }
    }


}
