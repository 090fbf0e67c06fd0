/*
 * Runs the checkout screen for one goods item and its chosen options. onCreate reads both from the
 * fragment arguments and sums their prices. onViewCreated then binds the product, price summary,
 * billing card, payment tabs and the orderer and recipient forms. Text watchers recheck the forms
 * as the user types and only switch the buy button's background; onPayClick checks again with
 * toasts and passes the order to PaymentViewModel.createOrder. PaymentAction events collected in
 * observe then start the Iamport payment, send the delivery message for deposit orders, or
 * navigate to the completion screen. A ManageMyInfoViewModel address event fills the forms and
 * creates the AddressSearchHelper, whose jobs are cancelled in onPause and which is released in
 * onDestroyView.
 */
package com.welroza.mybeautip.domain.store.payment

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.commerce.HiltPaymentFragment
import app.binding.PaymentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvotra.sdk.data.sdk.IamPortRequest
import com.melvotra.sdk.data.sdk.IamPortResponse
import com.melvotra.sdk.domain.core.Iamport
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel
import com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoEvent
import com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoViewModel
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.entity.BillingInfo
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsOptions
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.OrderComplete
import com.welroza.mybeautip.models.entity.Orderer
import com.welroza.mybeautip.models.entity.Recipient
import com.welroza.mybeautip.models.entity.RoadAddress
import com.welroza.mybeautip.models.entity.RoadAddressInfo
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.hideKeyboard
import address.search.AddressSearchHelper
import address.search.BuildEnvironmentKt
import app.dialog.CommonDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class PaymentFragment : HiltPaymentFragment() {

    /**
     * Set in onCreateView and used by every later view step, so nothing may touch it before the
     * view exists.
     */
    lateinit var binding: PaymentBinding
    /**
     * Both are filled in onCreate; if an argument is missing, onCreate returns before setting them
     * and onViewCreated skips all setup.
     */
    lateinit var goods: Goods
    lateinit var goodsOptions: List<GoodsOptions>

    /**
     * Set by selectCardTab and cleared by selectDepositTab and selectCreditTab.
     */
    private var cardTabSelected = false
    private var presetMessageSelected = false
    /**
     * Decides whether handleDepositAccount sends the typed inputQ text or the preset text shown in
     * textY.
     */
    private var selfDeliverySelected = false
    private var billingCardSelected = false
    /**
     * Toggled by toggleDeliveryMessage; a preset or self-entry choice collapses the list and
     * resets it to false.
     */
    private var deliveryMessageExpanded = false
    private var addressSaved = false
    /**
     * Created only after the saved address event arrives, so it stays null until then and every
     * use goes through a null check.
     */
    private var addressSearchHelper: AddressSearchHelper? = null

    /**
     * Whole-order totals in integer price units, summed once in onCreate and later shown by
     * bindPriceSummary.
     */
    private var totalSalePrice = 0
    private var totalFixedPrice = 0

    private val paymentViewModel: PaymentViewModel by viewModels()
    private val manageMyInfoViewModel: ManageMyInfoViewModel by viewModels()
    /**
     * Scoped to the activity, so billing info registered on the manage card screen reaches this
     * fragment when the user navigates back.
     */
    private val manageCardViewModel: ManageCardViewModel by activityViewModels()

    /**
     * Starts true, which matches spinner index 0, the deposit option set in setupSpinner.
     */
    private var depositSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.firebaseAnalytics.logEvent("purchase_start", null)
        // A missing goods argument leaves the screen at once; the return also skips reading the
        // options.
        goods = requireArguments().getParcelable<Goods>("goods") ?: run {
            findNavController().navigateUp()
            return
        }
        goodsOptions = requireArguments().getParcelableArrayList<GoodsOptions>("goodsOrderOption") ?: run {
            findNavController().navigateUp()
            return
        }
        // Example: options (sale 900, fixed 1000, qty 2) and (sale 500, fixed 500, qty 1) give
        // totalSalePrice 2300 and totalFixedPrice 2500.
        goodsOptions.forEach {
            totalSalePrice += it.salePrice * it.quantity
            totalFixedPrice += it.fixedPrice * it.quantity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<PaymentBinding>(
        inflater, R.layout.fragment_payment, container, false
    ).apply {
        binding = this
        // Hands this fragment to the layout as its paymentFragment variable, so the layout can
        // reach the public click methods below.
        paymentFragment = this@PaymentFragment
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper was bound to views of this view hierarchy, so it is released together with
        // them.
        addressSearchHelper?.release()
    }

    override fun onPause() {
        super.onPause()
        addressSearchHelper?.cancelJobs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When onCreate navigated up early, goodsOptions was never set; checking it covers a
        // missing goods argument too, because onCreate returns before reading the options in that
        // case.
        if (!::goodsOptions.isInitialized) return

        // The views and collectors are set up before the view model is asked for deposit info and
        // order status, whose answers come back as PaymentAction events.
        bindGoods()
        setupSpinner()
        observe()
        setupScrollListener()
        setupCheckbox()
        setupBackPress()

        paymentViewModel.loadDepositInfo()

        // Order status is refreshed only when the goods has a store; the store id and the sale
        // total are passed.
        goods.store?.let { store ->
            paymentViewModel.refreshOrderStatus(store.id, totalSalePrice)
        }
    }

    private fun setupScrollListener() {
        binding.scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            updateBuyButtonOnScroll(v, scrollY)
        }
    }

    private fun updateBuyButtonOnScroll(v: View, scrollY: Int) {
        val buyButton = binding.actionText
        // The buy bar appears once scrollY passes checkBoxJ's y minus the scroll view's height;
        // for example, y 2400 and height 1600 give a threshold of 800, so a scrollY of 801 shows
        // the bar.
        val threshold = (binding.checkBoxJ.y - v.measuredHeight).toFloat()
        buyButton.visibility = if (scrollY.toFloat() > threshold) View.VISIBLE else View.GONE
        // An open address suggestion list is closed on any scroll.
        addressSearchHelper?.let { helper ->
            if (helper.isSuggestionsShowing()) helper.dismissSuggestions()
        }
    }

    private fun setupCheckbox() {
        // Ticking the box copies the orderer name and phone into the recipient fields; unticking
        // leaves those fields as they are.
        binding.checkBoxM.setOnClickListener { v ->
            val checkBox = v as AppCompatCheckBox
            if (checkBox.isChecked) {
                binding.inputS1.setText(binding.inputR.text)
                binding.inputM1.setText(binding.inputT.text)
            }
        }
    }

    private fun setupBackPress() {
        // Tied to the view lifecycle, so the callback is removed with the view; while it is
        // active, every back press opens the leave dialog instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showLeaveDialog()
                }
            }
        )
    }

    private fun observe() {
        // Each collector runs in its own child coroutine, so a collect that never ends does not
        // hold back the others.
        launchOnViewLifecycleOrDefault {
            launch {
                paymentViewModel.events.collect { handlePaymentAction(it) }
            }
            launch {
                manageMyInfoViewModel.events.collect { handleManageInfoAction(it) }
            }
            launch {
                collectBillingInfo()
            }
            launch {
                manageCardViewModel.billingInfoState.collect { bindBillingInfo(it) }
            }
            launch {
                // The watchers are attached 300 ms after collection starts; text set on the fields
                // before then changes neither the error labels nor the buy button.
                delay(300)
                setupTextWatchers()
            }
        }
    }

    private fun handlePaymentAction(action: PaymentAction) {
        when (action) {
            is PaymentAction.PaymentRequestAction -> action.request?.let { requestPayment(it) }

            is PaymentAction.GetBillingOrder -> {
                // Hides the loading view shown by handleDepositAccount and passes isBilling on as
                // impSuccess.
                binding.loadingView.hide()
                val bundle = bundleOf("impSuccess" to action.isBilling)
                findNavController().navigate(R.id.action_paymentFragment_to_completeOrderFragment, bundle)
            }

            is PaymentAction.CheckPassword -> {
                handleDepositAccount(action.checkPassword)
            }

            is PaymentAction.ErrorAction -> showToastResource(R.string.toastNetworkError)

            is PaymentAction.Reset -> {
                // Reset always opens the completion screen as a success.
                val bundle = bundleOf("impSuccess" to true)
                findNavController().navigate(R.id.action_paymentFragment_to_completeOrderFragment, bundle)
            }

            is PaymentAction.GetDepositInfo -> {
                // The bank name, account number and holder are each shown on their own line.
                binding.textA2.text =
                    "${action.info.bankName}\n${action.info.accountNumber}\n${action.info.accountHolder}"
            }

            is PaymentAction.GetDeliveryFee -> {
                // The price summary is drawn only when this delivery fee event arrives, so it
                // stays empty until then.
                bindPriceSummary(action.deliveryFee)
            }

            else -> {}
        }
    }

    private fun handleManageInfoAction(action: ManageMyInfoEvent) {
        when (action) {
            is ManageMyInfoEvent.AddressRetrieved -> {
                // A null info skips filling the forms and leaves addressSaved false, but the
                // address search is still set up.
                action.info?.let {
                    fillRoadAddress(it)
                    paymentViewModel.setAddress(it)
                    addressSaved = true
                }
                setupAddressSearch()
            }
            else -> showToastResource(R.string.toastNetworkError)
        }

    }

    /**
     * Opens the Iamport payment window; the callback closes it in both branches before acting on
     * the result.
     */
    private fun requestPayment(request: IamPortRequest) {

        // The payment user code depends on BuildEnvironmentKt.isProduction().
        val merCode = if (BuildEnvironmentKt.isProduction()) {
            "IAMPORT_USER_CODE_PRODUCTION"
        } else {
            "IAMPORT_USER_CODE_DEVELOPMENT"
        }
        Iamport.payment(
            userCode = merCode,
            iamPortRequest = request,
        ) { iamPortResponse: IamPortResponse? ->
            if (iamPortResponse == null || (iamPortResponse.success == false)) {
                Iamport.close()
                showToastResource(R.string.toastPaymentFail)
                // Unticking the agreement box fires its listener, which resets the buy button to
                // its not-ready background.
                binding.checkBoxJ.isChecked = false
            } else {
                Iamport.close()
                // Navigation below is not made to wait for completeOrder; the completion screen
                // gets imp_success straight from the response.
                paymentViewModel.completeOrder(
                    OrderComplete(
                        iamPortResponse.imp_uid,
                        iamPortResponse.merchant_uid,
                        iamPortResponse.imp_success,
                        iamPortResponse.error_msg,
                    )
                )
                val bundle = bundleOf("impSuccess" to iamPortResponse.imp_success)
                findNavController().navigate(
                    R.id.action_paymentFragment_to_completeOrderFragment,
                    bundle
                )
            }
        }
    }

    private fun bindGoods() {
        // The image is center cropped and then masked by the background_item_order drawable, with
        // a cross fade; Glide.with(this) ties the load to this fragment.
        Glide.with(this)
            .load(goods.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        MaskTransformation(R.drawable.background_item_order)
                    )
                )
            )
            .into(binding.imageN1)
        binding.textP1.text = goods.displayName
        // One line per option, for example "2ea / Red" and "1ea / Blue".
        binding.textO1.text =
            goodsOptions.joinToString("\n") { "${it.quantity}ea / ${it.name}" }
    }

    /**
     * A null info means no card is registered. Each emission of billingInfoState rebinds the
     * icons, the labels and the click action of layoutD1.
     */
    private fun bindBillingInfo(info: BillingInfo?) {
        val hasBilling = info != null
        billingCardSelected = hasBilling
        binding.imageW1.visibility = if (hasBilling) View.GONE else View.VISIBLE
        binding.imageV1.visibility = if (hasBilling) View.VISIBLE else View.GONE
        binding.textF1.visibility = if (hasBilling) View.VISIBLE else View.GONE
        if (hasBilling) {
            // A registered card selects the card tab at once, so it becomes the highlighted method
            // whenever billing state arrives.
            selectCardTab()
            binding.textH.apply {
                text = info?.cardName
                setTextColor(resources.getColor(com.melvotra.sdk.R.color.black, null))
            }
            binding.textI.text = info?.cardNumber
            binding.textE1.apply {
                setText(R.string.paymentMethodsBilling)
                setTextColor(resources.getColor(com.melvotra.sdk.R.color.white, null))
            }
            binding.layoutD1.setOnClickListener { onCardSelectClick(it) }
        } else {
            binding.textH.apply {
                setText(R.string.emptyBilling)
                setTextColor(resources.getColor(R.color.primaryOrange, null))
            }
            binding.textE1.apply {
                setText(R.string.cardRegister)
                setTextColor(resources.getColor(R.color.primaryOrange, null))
            }
            // Without a card, tapping the row opens the manage card screen to register one.
            binding.layoutD1.setOnClickListener { onCardRegisterClick(it) }
        }
    }

    private fun onCardRegisterClick(view: View) {
        navigateToManageCard()
    }

    fun navigateToManageCard() {
        findNavController().navigate(R.id.action_paymentFragment_to_manageCardFragment)
    }

    private fun onCardSelectClick(view: View) {
        selectCardTab()
    }

    /**
     * Highlights the card row and resets the deposit and credit tabs to their plain look;
     * depositSelected is not changed here.
     */
    private fun selectCardTab() {
        cardTabSelected = true
        binding.layoutD1.setBackgroundResource(R.drawable.background_edittext_select)
        binding.textE1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.white)
        )
        binding.textH1.setBackgroundResource(R.drawable.background_edittext)
        binding.textG1.setBackgroundResource(R.drawable.background_edittext)
        binding.textH1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
        )
        binding.textG1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
        )
    }

    /**
     * Example: fixed 2500, sale 2300 and fee 60 show delivery 60, price 2500, discount 200 and
     * total 2360. If the fragment is not attached, activity is null and each text is set to null.
     */
    private fun bindPriceSummary(deliveryFee: Int) {
        val context = activity
        binding.textX2.text = context?.getString(R.string.paymentDelivery, formatPrice(deliveryFee))
        binding.textR1.text =
            context?.getString(R.string.paymentTHB, formatPrice(totalFixedPrice))
        binding.textZ.text =
            context?.getString(R.string.paymentDiscount, formatPrice(totalFixedPrice - totalSalePrice))
        binding.textX1.text =
            context?.getString(R.string.paymentTHB, formatPrice((totalSalePrice + deliveryFee)))
    }

    private fun setupTextWatchers() {
        val plainWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateBuyButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        val emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The email error label textB2 shows while the text is not a full match of the
                // email pattern.
                binding.textB2.visibility = if (!isValidEmail(s.toString())) View.VISIBLE else View.GONE
                updateBuyButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        // Formats input with the platform phone formatter for the TH region; the length check
        // counts every character, separators included.
        val phoneWatcher = object : PhoneNumberFormattingTextWatcher("TH") {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.textC2.visibility = if (s.toString().length < 10) View.VISIBLE else View.GONE
                updateBuyButton()
            }
        }

        val recipientPhoneWatcher = object : PhoneNumberFormattingTextWatcher("TH") {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.textD2.visibility = if (s.toString().length < 10) View.VISIBLE else View.GONE
                updateBuyButton()
            }
        }

        binding.inputR.addTextChangedListener(plainWatcher)
        binding.inputN.addTextChangedListener(emailWatcher)
        binding.inputT.addTextChangedListener(phoneWatcher)
        binding.inputS1.addTextChangedListener(plainWatcher)
        binding.inputX1.addTextChangedListener(plainWatcher)
        binding.inputA1.addTextChangedListener(plainWatcher)
        binding.inputY1.addTextChangedListener(plainWatcher)
        binding.inputM1.addTextChangedListener(recipientPhoneWatcher)

        // Uses the same rule as updateBuyButton, so ticking the agreement over a valid form turns
        // the button ready.
        binding.checkBoxJ.setOnCheckedChangeListener { _, isChecked ->
            if (isFormValid(false) && isChecked) {
                binding.actionText.setBackgroundResource(R.drawable.background_ok)
            } else {
                binding.actionText.setBackgroundResource(R.drawable.background_ready)
            }
        }
    }

    /**
     * Changes only the background; a tap still goes to onPayClick, which checks everything again.
     */
    private fun updateBuyButton() {
        if (isFormValid(false) && binding.checkBoxJ.isChecked) {
            binding.actionText.setBackgroundResource(R.drawable.background_ok)
        } else {
            binding.actionText.setBackgroundResource(R.drawable.background_ready)
        }
    }

    /**
     * Index 0 is deposit and index 1 is credit; the spinner is disabled, so the user cannot change
     * it.
     */
    private fun setupSpinner() {
        val options = listOf(getString(R.string.payment_deposit), getString(R.string.payment_credit))
        val adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, options.filterNotNull())
        adapter.setDropDownViewResource(R.layout.item_dropdown_spinner)
        
        binding.spinner.apply {
            isEnabled = false
            this.adapter = adapter
            setSelection(0, false)
            onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Looks up the chosen payment method; the result is not used.
                    val selectedOption = options.firstOrNull { it == binding.spinner.selectedItem.toString() }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {

                }
            }
        }
    }

    private fun setupAddressSearch() {
        // A tap on the container closes an open suggestion list.
        binding.containerL.setOnClickListener {
            addressSearchHelper?.let { helper ->
                if (helper.isSuggestionsShowing()) helper.dismissSuggestions()
            }
        }
        // The helper is bound to the zip, road part 1 and road part 2 fields, and a chosen address
        // is written back into the same three fields.
        addressSearchHelper = AddressSearchHelper(requireActivity()).apply {
            bindViews(
                binding.inputA1,
                binding.inputX1,
                binding.inputY1
            )
            setAnchorView(binding.root)
            setListener(object : AddressSearchHelper.AddressSelectionListener {
                override fun onAddressSelected(address: RoadAddress) {
                    binding.inputA1.setText(address.zipNo)
                    binding.inputX1.setText(address.roadAddrPart1)
                    binding.inputY1.setText(address.roadAddrPart2)
                }
            })
        }
    }

    /**
     * The saved recipient name and phone fill both the recipient and the orderer fields.
     */
    private fun fillRoadAddress(info: RoadAddressInfo) {
        binding.inputS1.setText(info.recipient)
        binding.inputM1.setText(info.phone)
        binding.inputA1.setText(info.zipNo)
        binding.inputX1.setText(info.roadAddrPart1)
        binding.inputY1.setText(info.roadAddrPart2)
        binding.inputR.setText(info.recipient)
        binding.inputN.setText(info.email)
        binding.inputT.setText(info.phone)
    }

    /**
     * Only a true flag shows the loading view and sends the carrier message; the GetBillingOrder
     * event hides the loading view again.
     */
    private fun handleDepositAccount(selected: Boolean) {
        if (selected) {
            binding.loadingView.show()
            paymentViewModel.updateCarrierMessage(if (selfDeliverySelected) binding.inputQ.text.toString() else binding.textY.text.toString())
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, so at most one toast is shown;
     * live checks pass false to stay silent.
     */
    private fun validateCustomer(showToast: Boolean): Boolean {
        if (binding.inputR.text.isEmpty()) {
            if (showToast) showToastResource(R.string.name_condition)
            return false
        }
        if (!isValidEmail(binding.inputN.text.toString())) {
            if (showToast) showToastResource(R.string.email_condition)
            return false
        }
        // Length counts the formatted text, so the phone watcher's separators count toward the 10
        // characters.
        if (binding.inputT.text.length < 10) {
            if (showToast) showToastResource(R.string.mobile_condition)
            return false
        }
        return true
    }

    /**
     * Name, then zip or road part 1, then road part 2, then phone; the first failure decides which
     * toast is shown.
     */
    private fun validateRecipient(showToast: Boolean): Boolean {
        if (binding.inputS1.text.isEmpty()) {
            if (showToast) showToastResource(R.string.recipient_name_condition)
            return false
        }
        if (binding.inputA1.text.isEmpty() || binding.inputX1.text.isEmpty()) {
            if (showToast) showToastResource(R.string.recipient_address_condition)
            return false
        }
        if (binding.inputY1.text.isEmpty()) {
            if (showToast) showToastResource(R.string.address2_waring)
            return false
        }
        if (binding.inputM1.text.length < 10) {
            if (showToast) showToastResource(R.string.recipient_mobile_condition)
            return false
        }
        return true
    }

    private fun isFormValid(showToast: Boolean): Boolean {
        // Recipient checks run only after the customer passes, so their toasts never stack.
        if (!validateCustomer(showToast)) return false
        if (!validateRecipient(showToast)) return false
        return true
    }

    private fun isValidEmail(email: String): Boolean {
        // Uses the platform email pattern and needs the whole string to match, so an empty string
        // fails.
        val pattern: Pattern = Patterns.EMAIL_ADDRESS
        return pattern.matcher(email).matches()
    }

    private suspend fun collectBillingInfo() {
        // Nothing to collect.
    }

    /**
     * The clicked view must be a TextView, because the cast fails for any other view; its text
     * becomes the chosen preset message.
     */
    fun onDeliveryMessageSelected(view: View) {
        val messageText = view as TextView
        deliveryMessageExpanded = false
        presetMessageSelected = true
        selfDeliverySelected = false
        binding.textY.text = messageText.text
        binding.imageL.setBackgroundResource(R.drawable.ic_arrow_down_black)
        binding.layoutT1.visibility = View.GONE
        binding.inputQ.visibility = View.GONE
        updateBuyButton()
    }

    /**
     * The self-entry text is copied into deliveryMessage at click time. handleDepositAccount later
     * sends the text typed into the self-entry field instead.
     */
    fun clickSelfDeliveryMessage() {
        // Shows the textI2 label in textY and makes inputQ visible and focusable for typing.
        deliveryMessageExpanded = false
        presetMessageSelected = false
        selfDeliverySelected = true
        binding.textY.text = binding.textI2.text
        binding.layoutT1.visibility = View.GONE
        binding.imageL.setBackgroundResource(R.drawable.ic_arrow_down_black)
        binding.inputQ.visibility = View.VISIBLE
        binding.inputQ.isFocusableInTouchMode = true
        updateBuyButton()
    }

    fun toggleDeliveryMessage() {
        // Each call flips the list open or closed and hides the keyboard.
        deliveryMessageExpanded = !deliveryMessageExpanded
        binding.layoutT1.visibility = if (deliveryMessageExpanded) View.VISIBLE else View.GONE
        if (deliveryMessageExpanded) {
            binding.imageL.setBackgroundResource(R.drawable.ic_arrow_up_black)
        } else {
            binding.imageL.setBackgroundResource(R.drawable.ic_arrow_down_black)
        }
        hideKeyboard(this, binding.textY)
    }

    /**
     * Highlights the deposit tab and resets the credit tab and the card row to their plain look.
     */
    fun selectDepositTab() {
        cardTabSelected = false
        depositSelected = true
        binding.textH1.setBackgroundResource(R.drawable.background_edittext_select)
        binding.textH1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.white)
        )
        binding.textG1.setBackgroundResource(R.drawable.background_edittext)
        binding.layoutD1.setBackgroundResource(R.drawable.background_edittext)
        binding.textG1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
        )
        binding.textE1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
        )
    }

    fun onPayClick() {
        // Shows a toast for the first invalid field; a valid form still needs the agreement box
        // ticked before submitting.
        if (isFormValid(true)) {
            if (binding.checkBoxJ.isChecked) {
                buildMemberInfo()
                submitOrder()
            } else {
                showToastResource(R.string.toastCheckPaymentConditionFail)
            }
        }
    }

    private fun submitOrder() {
        val orderer = Orderer(
            binding.inputN.text.toString(),
            binding.inputT.text.toString(),
            binding.inputR.text.toString()
        )
        // Arguments in constructor order: road part 1, road part 2, an empty string, recipient
        // phone, recipient name and zip.
        val recipient = Recipient(
            binding.inputX1.text.toString(),
            binding.inputY1.text.toString(),
            "",
            binding.inputM1.text.toString(),
            binding.inputS1.text.toString(),
            binding.inputA1.text.toString()
        )
        // The outcome returns as PaymentAction events handled in handlePaymentAction.
        paymentViewModel.createOrder(goods, goodsOptions, orderer, recipient)
    }

    /**
     * Builds a Member from the orderer's name, phone and email.
     */
    private fun buildMemberInfo() {
        val name = binding.inputR.text.toString()
        val mobile = binding.inputT.text.toString()
        val email = binding.inputN.text.toString()
        Member(phoneNumber = mobile, username = name, email = email)
    }

    /**
     * Highlights the credit tab and sets depositSelected to false.
     */
    fun selectCreditTab() {
        cardTabSelected = false
        depositSelected = false
        binding.textG1.setBackgroundResource(R.drawable.background_edittext_select)
        binding.textG1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.white)
        )
        binding.textH1.setBackgroundResource(R.drawable.background_edittext)
        binding.layoutD1.setBackgroundResource(R.drawable.background_edittext)
        binding.textH1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
        )
        binding.textE1.setTextColor(
            ContextCompat.getColor(requireContext(), com.melvotra.sdk.R.color.black)
        )
    }

    private fun showLeaveDialog() {
        val params = CommonDialogParams(
            requireContext(),
            getString(R.string.alerts),
            getString(R.string.order_leave_alert),
            getString(R.string.yes),
            getString(R.string.no)
        )
        val dialog = CommonDialog(params)
        // Only the OK action is set here; confirming leaves the screen through navigateUp.
        dialog.setOkAction {
            findNavController().navigateUp()
        }
        dialog.show()
    }

    fun refreshPayment() {
        // Delegates to the view model's decreaseQuantity.
        paymentViewModel.decreaseQuantity()
    }

    fun cancelPayment() {
        // Delegates to the view model's increaseQuantity.
        paymentViewModel.increaseQuantity()
    }

    fun btnBack() {
        // Opens the same leave dialog as the system back button.
        showLeaveDialog()
    }
}
