/*
 * Shows an exchange/return request screen for one order passed in through the fragment arguments.
 * It fills the order summary at once, then fills the recipient block when the order detail arrives
 * from the fragment-scoped view model. Claim photos and the claim itself go through the view model
 * shared across the order graph: picked images are sent there, and its claim events update the
 * photo list or move on to the result screen. The order history must be read in onCreate before
 * any view setup, and the photo adapter must exist before events are collected.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import address.search.LoadState2 as LoadState
import com.welroza.mybeautip.util.openImagePicker
import app.binding.OrderExchangeBinding
import app.oblerex.MultipartAdapter
import app.order.OrderExchangeFragmentBase
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.OrderDetail
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateTimeOrDefault
import com.welroza.mybeautip.util.getImageUrisFromResult
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showToastResource

class OrderExchangeFragment : OrderExchangeFragmentBase() {

    /**
     * Assigned in onCreateView, so it is valid only while the view exists.
     */
    lateinit var binding : OrderExchangeBinding
    lateinit var orderHistory : OrderHistory
    /**
     * Set only when the detail flow emits a non-null value, and read only by bindRecipient, which
     * runs right after that assignment.
     */
    lateinit var orderDetail: OrderDetail

    private lateinit var photoAdapter : MultipartAdapter
    /**
     * Fragment-scoped, so the detail loaded in onCreate lives and dies with this fragment, unlike
     * the shared order view model below.
     */
    private val completeViewModel : OrderCompleteViewModel by viewModels()
    // Scoped to the order navigation graph
    private val orderViewModel : OrderViewModel by hiltNavGraphViewModels(R.id.nav_order)

    /**
     * Registered in a property initializer, so the launcher exists before the fragment starts, as
     * the result API requires; cancelled picks are ignored.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val list = getImageUrisFromResult(result)
            // The chosen uris are handed to the shared view model as an upload, and the updated
            // list comes back as a GetOrderClaimPhotos event.
            orderViewModel.uploadUrls(list, MultipartItemOperation.UPLOAD)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the arguments must carry an "orderHistory" parcelable; if it is missing,
        // the cast of null to a non-null type throws.
        orderHistory = arguments?.getParcelable<OrderHistory>("orderHistory") as OrderHistory
        completeViewModel.loadOrderDetail(orderHistory.id)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored before its root is returned, so onViewCreated and the setup
        // methods can use it.
        return OrderExchangeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupPhotoList creates photoAdapter before observe starts collecting,
        // since a GetOrderClaimPhotos event submits to that adapter.
        setupClickListeners()
        bindOrderSummary()
        setupPhotoButton()
        setupPhotoList()
        observe()
    }
    private fun setupClickListeners() {
        binding.icBackBtn.setOnClickListener {
            navigateBack(it)
        }
        binding.btnExchange.setOnClickListener {
            requestReturn(it)
        }
    }

    private fun navigateBack(view : View) {
        findNavController().navigateUp()
    }

    private fun requestReturn(view : View) {
        // The result of this request comes back through claimEvents, as ClaimCompleted or
        // ErrorOrderClaim.
        orderViewModel.updateOrderStatus(orderHistory.id, OrderStatus.REQUEST_RETURN)
    }

    private fun showResultScreen(impSuccess : Boolean) {
        val args = bundleOf("impSuccess" to impSuccess)
        // The result screen gets true on ClaimCompleted and false on ErrorOrderClaim.
        findNavController().navigate(R.id.action_orderExchangeFragment_to_orderStatusResultFragment, args)
    }

    private suspend fun observePhotoState() {
        orderViewModel.claimEvents.collect { event ->
            when (event) {
                is OrderViewModel.OrderClaimEvent.CheckFileCount -> {
                    // Only the ERROR state of the file count check shows a toast; every other
                    // state is ignored.
                    when(event.overFileCount) {
                        LoadState.ERROR -> showToastResource(R.string.toastSelectFivePhotosFail)
                        else -> {}
                    }
                }
                is OrderViewModel.OrderClaimEvent.GetOrderClaimPhotos -> {
                    // The counter mirrors the submitted list, so three items show "3".
                    binding.itemCount.text = event.multipartItems.size.toString()
                    photoAdapter.submitList(event.multipartItems)
                }
                is OrderViewModel.OrderClaimEvent.ErrorOrderClaim -> {
                    showResultScreen(false)
                }
                is OrderViewModel.OrderClaimEvent.ClaimCompleted -> {
                    showResultScreen(true)
                }
            }
        }
    }

    private fun launchPhotoPicker(view : View) {
        openImagePicker(pickImageLauncher)
    }

    private fun addPhoto(path : String) {
        orderViewModel.removePhoto(path)
    }

    private fun bindOrderSummary() {
        // The thumbnail is center-cropped, then clipped to the shape of the background drawable,
        // and fades in when it loads.
        Glide.with(requireContext())
            .load(orderHistory.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    MaskTransformation(R.drawable.background_item_order))))
            .into(binding.productImage)
        binding.orderNumber.text = orderHistory.orderNumber
        binding.createAtText.text = orderHistory.createdAt.formatDateTimeOrDefault()
        binding.productName.text = orderHistory.storeName
        // Each product becomes one line; quantities 2 and 1 with options "Red" and "Blue" give
        // "2ea / Red" and "1ea / Blue". If orderProducts is null, null is passed to the text.
        binding.productInfo.text = orderHistory.orderProducts?.joinToString("\n") { item ->
            "${item.quantity}ea / ${item.optionName}"
        }
    }

    private fun setupPhotoList() {
        // An item's close button reports its url through addPhoto, which removes that photo.
        photoAdapter = MultipartAdapter(::addPhoto)
        with(binding.photoRecyclerview) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = photoAdapter
        }
    }

    private fun bindRecipient() {
        binding.apply {
            collectRecipient.text = orderDetail.recipient.name
            collectPhone.text = orderDetail.recipient.mobilePhone
            // The three address parts are stacked on separate lines, with the zip code last.
            collectAddress.text = orderDetail.recipient.address1 +
                    "\n" + orderDetail.recipient.address2 +
                    "\n" + orderDetail.recipient.zipcode
        }
    }

    private fun setupPhotoButton() {
        // The method reference fits the click listener's single View parameter.
        binding.cameraLayout.setOnClickListener(::launchPhotoPicker)
    }

    private fun observe() {
        launchOnViewLifecycle {
            // Each collection runs in its own child coroutine, so neither waits for the other to
            // finish.
            launch {
                observePhotoState()
            }
            launch {
                // collectLatest drops the handling of an older detail if a newer one arrives; a
                // null detail leaves the recipient block untouched.
                completeViewModel.detailFlow.collectLatest { orderDetail ->
                    orderDetail?.let {
                        this@OrderExchangeFragment.orderDetail = it
                        bindRecipient()
                    }
                }
            }
        }
    }
}
