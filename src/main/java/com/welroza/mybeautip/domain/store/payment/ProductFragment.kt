/*
 * Shows a store product's detail screen and hands off to payment. onCreateView reads the goods
 * number from the arguments, and onViewCreated asks ProductViewModel for the goods and option data
 * before collecting both flows, which fill the prices, info texts, image and an HTML description.
 * Four expandable sections toggle through onArrowClick, the buy button shows once scrolling passes
 * quantityText, and navigateToPayment forwards the goods and chosen options. Leaving through back
 * or navigateUpAndReset also posts PipMode(false) to the activity-scoped MainActivityViewModel.
 */
package com.welroza.mybeautip.domain.store.payment

import address.search.UiEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.wasabeef.glide.transformations.MaskTransformation
import app.binding.ProductBinding
import app.commerce.HiltProductFragment
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.RegacyGoods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.formatPrice
import com.bumptech.glide.load.MultiTransformation
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ProductFragment : HiltProductFragment() {
    lateinit var binding: ProductBinding
    private val productViewModel: ProductViewModel by viewModels()
    private val activityViewModel by activityViewModels<com.welroza.mybeautip.domain.main.MainActivityViewModel>()
    /**
     * Open state of the four expandable sections, in the index order onArrowClick uses: 0 detail,
     * 1 delivery, 2 refund, 3 company.
     */
    private var detailOpen: Boolean = false; private var deliveryOpen: Boolean = false
    private var refundOpen: Boolean = false; private var companyOpen: Boolean = false
    /**
     * optionfl is first assigned when a goods emission reaches showGoodsInfo, and
     * navigateToPayment reads it, so that emission must come before a payment tap.
     */
    private lateinit var goodsNo: String; private lateinit var optionfl: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Gives the layout's data binding variable this fragment, so layout expressions can reach
        // its public methods.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false); binding.fragment = this
        // Bundle.getLong returns 0 for a missing key, so an absent number becomes "0"; the id is
        // kept as text because both view model requests take a String.
        goodsNo = arguments?.getLong("goodsNo").toString()
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both requests use the same goods number and are made before observe starts collecting
        // their results.
        super.onViewCreated(view, savedInstanceState); productViewModel.setGoodsInfo(goodsNo); productViewModel.setOptionInfo(goodsNo)
        observe(); setupScrollListener(); registerBackCallback()
    }
    private fun observe() {
        collectInViewLifecycleOrDefault {
            // An empty goods name counts as "not loaded yet", so the screen and the buy button are
            // only filled by real data.
            it.launch { productViewModel.goodsInfo.collect { info -> if (info.goodsNm != "") { showGoodsInfo(info); updateBuyButton(info.state) } } }
            // An empty option string is skipped, so the WebView only ever loads non-empty HTML.
            it.launch { productViewModel.optionInfo.collect { opt -> if (opt != "") loadDescription(opt) } }
        }
    }
    /**
     * The callback is bound to viewLifecycleOwner, so it is removed with the view; it navigates up
     * and then turns picture-in-picture off, as navigateUpAndReset does.
     */
    private fun registerBackCallback() { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { findNavController().navigateUp(); postActivityAction(false) } }) }
    /**
     * priceText shows fixedPrice unless it is 0, then goodsPrice; notifyText always shows
     * goodsPrice. The image is center-cropped, masked to the background_item_order shape and
     * cross-faded into cartIcon.
     */
    private fun showGoodsInfo(info: RegacyGoods.GoodsInfo) { binding.run { originalPriceText.text = info.goodsNm; priceText.text = getString(R.string.paymentTHB, formatPrice(if (info.fixedPrice == 0) info.goodsPrice else info.fixedPrice)); notifyText.text = getString(R.string.paymentTHB, formatPrice(info.goodsPrice)); totalText.text = salePercentText(info.fixedPrice, info.goodsPrice); reviewCountText.text = info.deliveryInfo; optionText.text = info.refundInfo; discountText.text = info.companyInfo; Glide.with(requireContext()).load(info.listImageData).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_item_order)))).into(cartIcon); optionfl = info.optionFl } }
    /**
     * The HTML is loaded with no base URL as UTF-8 text; after the page finishes, the WebView is
     * invalidated so it redraws with the loaded content.
     */
    private fun loadDescription(opt: String) { binding.descriptionWebView.loadDataWithBaseURL(null, opt, "text/html", "UTF-8", null); binding.descriptionWebView.webViewClient = object : WebViewClient() { override fun onPageFinished(v: WebView?, url: String?) { super.onPageFinished(v, url); v?.invalidate() } }; binding.descriptionWebView.isVerticalScrollBarEnabled = false }
    /**
     * State 0 means purchasable; every other value shows the sold-out label and background.
     */
    private fun updateBuyButton(state: Int) { if (state == 0) { binding.titleText.run { setBackgroundResource(R.drawable.background_ok); text = getString(R.string.btnBuy) } } else { binding.titleText.run { setBackgroundResource(R.drawable.background_ok_before); text = getString(R.string.btnSoldOut) } } }
    /**
     * fixedPrice 0 hides the discount views and returns "", which also avoids dividing by zero.
     * For example, fixedPrice 1000 and price 800 give 200*100/1000 = "20%"; integer division
     * truncates, so 300 and 200 give "33%".
     */
    private fun salePercentText(fixedPrice: Int, price: Int): String = if (fixedPrice == 0) { binding.totalText.visibility = View.GONE; binding.priceText.visibility = View.GONE; binding.bottomDivider.visibility = View.GONE; "" } else { binding.totalText.visibility = View.VISIBLE; "${(fixedPrice - price) * 100 / fixedPrice}%" }
    // Toggles only the expandable section whose arrow zone was tapped
    fun onArrowClick(view: View) { val ids: IntArray = intArrayOf(view.resources.getIdentifier("productDetailArrowZone", "id", requireActivity().packageName), view.resources.getIdentifier("productDeliveryArrowZone", "id", requireActivity().packageName), view.resources.getIdentifier("productNotifyArrowZone", "id", requireActivity().packageName), view.resources.getIdentifier("productWelrozaArrowZone", "id", requireActivity().packageName)); val ws: MutableList<Boolean> = mutableListOf(detailOpen, deliveryOpen, refundOpen, companyOpen); val lw: List<View> = listOf(binding.descriptionWebView, binding.reviewCountText, binding.optionText, binding.discountText); val iv: List<View> = listOf(binding.wishIcon, binding.shareIcon, binding.moreIcon, binding.backIcon); val up: Int = R.drawable.ic_arrow_up_black; val down: Int = R.drawable.ic_arrow_down_black; val i: Int = when (view.id) { ids[0] -> 0; ids[1] -> 1; ids[2] -> 2; ids[3] -> 3; else -> return }; ws[i] = !ws[i]; if (ws[i]) { lw[i].visibility = View.VISIBLE; iv[i].setBackgroundResource(up) } else { lw[i].visibility = View.GONE; iv[i].setBackgroundResource(down) }; detailOpen = ws[0]; deliveryOpen = ws[1]; refundOpen = ws[2]; companyOpen = ws[3] }
    // The buy button is shown once the scroll position passes quantityText
    private fun setupScrollListener() { binding.scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ -> binding.titleText.visibility = if (scrollY.toFloat() > binding.quantityText.y - v.measuredHeight) View.VISIBLE else View.GONE } }
    /**
     * Runs only when checkLogin passes. Payment takes the goods and the options ordered: none when
     * optionfl is "n", else the first option, one of it.
     */
    fun navigateToPayment() { if (com.welroza.mybeautip.util.checkLogin(this)) findNavController().navigate(R.id.action_productFragment_to_paymentFragment, bundleOf("goods" to productViewModel.goods, "goodsOrderOption" to ArrayList(productViewModel.goods?.store?.options.orEmpty().take(if (optionfl != "n") 1 else 0).map { it.copy(quantity = 1) }))) }
    /**
     * Public so that a layout expression can call it; it runs the same steps as the back callback.
     */
    fun navigateUpAndReset() { findNavController().navigateUp(); postActivityAction(false) }
    /**
     * Posts to the view model shared with the host activity, which receives the PipMode event.
     */
    private fun postActivityAction(pipMode: Boolean) { activityViewModel.postEvent(UiEvent.PipMode(pipMode)) }
}
