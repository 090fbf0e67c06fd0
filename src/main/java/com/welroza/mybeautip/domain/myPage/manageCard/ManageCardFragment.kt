/*
 * Shows the user's registered payment card and drives registering or deleting it. The view
 * collects the view model's billing info to draw the card: its background, logo, split number and
 * button label. It also sets a flag that sends the single card button to either delete or
 * register. Registering asks the view model to load billing; the payment request it then emits is
 * passed to Iamport.payment, and on success the view model completes billing while the card
 * password dialog waits for onResume through showDialogOnResume.
 */
package com.welroza.mybeautip.domain.myPage.manageCard

import address.search.BuildEnvironmentKt.isProduction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import billing.CardCompany
import app.billing.CardPasswordDialog
import app.billing.PasswordChangeDialog
import app.binding.ManageCardBindingBase
import com.melvotra.sdk.data.sdk.IamPortRequest
import com.melvotra.sdk.data.sdk.IamPortResponse
import com.melvotra.sdk.domain.core.Iamport
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SystemBarsFragment
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class ManageCardFragment : SystemBarsFragment() {

    /**
     * activityViewModels shares this view model with the host activity, so its state outlives this
     * fragment's view.
     */
    private val viewModel: ManageCardViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; every view update below goes through it, so nothing may touch it
     * before then.
     */
    lateinit var binding: ManageCardBindingBase

    /**
     * Set only by the payment callback and read once in onResume: true after a successful payment,
     * so the password dialog opens when the fragment is back in front.
     */
    private var showDialogOnResume = false

    /**
     * Chooses delete over register in onCardButtonClick; set by showRegisteredCard and cleared by
     * resetCardView.
     */
    private var isDeleteMode = false

    fun onCardButtonClick() {
        if(isDeleteMode) deleteCard() else requestCardRegistration()
    }

    private fun requestCardRegistration() {
        // No payment starts here: the view model's later paymentRequestState emission, collected
        // in observe, is what reaches requestPayment.
        viewModel.loadBilling()
    }

    private fun requestPayment(request: IamPortRequest) {

        // The user code depends on the build environment.
        val tag = if (isProduction()) "<iamport-user-code-a>" else "<iamport-user-code-b>"

        Iamport.payment(
            userCode = tag,
            iamPortRequest = request
            , paymentResultCallback = { response: IamPortResponse? ->
                // 결제(요청) 결과정보를 전달받는 callback
                response?.let { iamPortResponse ->
                    if (iamPortResponse.success == false) {
                        showDialogOnResume = false
                        // For an error_msg of "[X] [1251] text", substringAfter gives "1251] text"
                        // and substringBefore gives "1251". A null message yields a null code.
                        val errorCode = iamPortResponse.error_msg?.substringAfter("] [")?.substringBefore("]")
                        showToastResource(getCardErrorResId(errorCode))
                        // Each branch, null response included, closes the payment screen before
                        // the fragment goes on.
                        Iamport.close()
                    } else {
                        showDialogOnResume = true
                        Iamport.close()
                        // Billing is completed only after a success; the dialog itself waits until
                        // onResume.
                        viewModel.completeBilling()
                    }
                } ?: let {
                    showDialogOnResume = false
                    showToastResource(R.string.toastRegisterCardFail)
                    Iamport.close()
                }
            }
        )
    }

    /**
     * Null or unknown codes fall through to the card-number message.
     */
    private fun getCardErrorResId(errorCode: String?): Int {
        return when(errorCode) {
            "1251" -> R.string.toastWrongSecurityNumber
            "1223" -> R.string.toastWrongValidityNumber
            else -> R.string.toastWrongCardNumber
        }
    }

    private fun deleteCard() {
        // The success toast is shown only from the callback handed to the view model.
        viewModel.deleteCard { showToastResource(R.string.toastDeleteCardSuccess) }
    }

    /**
     * Restores the empty grey card and puts the button back into register mode.
     */
    private fun resetCardView() {
        binding.cardBackground.setBackgroundResource(R.drawable.background_card_grey)
        binding.cardLogo.visibility = View.GONE
        binding.changePassword.visibility = View.GONE
        binding.icChangePassword.visibility = View.GONE
        binding.changePasswordSubtitle.visibility = View.GONE
        binding.cardButton.setText(R.string.registerCard)

        isDeleteMode = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_card, container, false)
        binding.setFragment(this)
        // Hands this fragment to the payment library while the view is built, before observe can
        // deliver any request.
        Iamport.init(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if(showDialogOnResume) {
            // Cleared before showing, so a later resume does not open the dialog again.
            showDialogOnResume = false
            showCardRegisterDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    private fun observe() {
        // Two launches, because the billing collection never returns and would otherwise block the
        // payment-request collector.
        collectInViewLifecycleOrDefault {
            it.launch {
                loadBillingInfo()
            }
            // Requests are collected once, with the view, while it is at least STARTED, and null
            // emissions are skipped. The request the view model already holds is an earlier one.
            it.launch {
                viewModel.paymentRequestState.drop(1).collect { it?.let { request ->
                    requestPayment(request)
                } }
            }
        }
    }

    private suspend fun loadBillingInfo() {
        // Every emission repaints the card; a null value goes through showRegisteredCard(null) to
        // resetCardView.
        viewModel.billingInfoState.collect {
            binding.cardName.text = it?.cardName
            setCardNumberText(it?.cardNumber)
            showRegisteredCard( it?.cardName)
        }
    }

    private fun showRegisteredCard(cardName: String?) {
        // Delete mode and the password controls are switched on first; the null branch then undoes
        // all of it.
        isDeleteMode = true

        binding.cardLogo.visibility = View.VISIBLE
        binding.changePassword.visibility = View.VISIBLE
        binding.icChangePassword.visibility = View.VISIBLE
        binding.changePasswordSubtitle.visibility = View.VISIBLE
        binding.cardButton.setText(R.string.deleteCard)

        // Matches against each CardCompany entry's company string; a name matching none keeps the
        // grey background and leaves the logo view as it was.
        when(cardName) {
            CardCompany.BC_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_bc)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_bc)
            }
            CardCompany.HANA_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_hana)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_hana)
            }
            CardCompany.KB_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_kb)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_kb)
            }
            CardCompany.SHINHAN_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_shinhan)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_shinhan)
            }
            CardCompany.HYUNDAI_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_hyundai)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_hyundai)
            }
            CardCompany.SAMSUNG_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_samsung)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_samsung)
            }
            CardCompany.LOTTE_CARD.company -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_lotte)
                binding.cardLogo.setBackgroundResource(R.drawable.ic_card_logo_lotte)
            }
            null -> { resetCardView() }
            else -> {
                binding.cardBackground.setBackgroundResource(R.drawable.background_card_grey)
            }
        }
    }

    private fun setCardNumberText(cardNumber: String?) {
        // Null or blank puts placeholders in all four groups and empties the full-number text.
        if(cardNumber.isNullOrBlank()) {
            binding.cardNumber1.setText(R.string.initPasswordNumber)
            binding.cardNumber2.setText(R.string.initPasswordNumber)
            binding.cardNumber3.setText(R.string.initPasswordNumber)
            binding.cardNumber4.setText(R.string.initPasswordNumber)
            binding.cardNumberText.setText(R.string.blank)
            return
        }

        // Needs at least 12 characters: "1234567812345678" gives "1234", "5678", "1234", "5678",
        // and the last group takes whatever follows index 12.
        binding.cardNumber1.text = cardNumber.substring(0, 4)
        binding.cardNumber2.text = cardNumber.substring(4, 8)
        binding.cardNumber3.text = cardNumber.substring(8, 12)
        binding.cardNumber4.text = cardNumber.substring(12)
        // If the fragment has no activity, getString is never called and the text is set to null.
        binding.cardNumberText.text =
            activity?.getString(R.string.cardNumber,
                cardNumber.substring(0, 4),
                cardNumber.substring(4, 8),
                cardNumber.substring(8, 12),
                cardNumber.substring(12))
    }

    fun btnBack() {
        findNavController().navigateUp()
    }

    private fun showCardRegisterDialog() {
        // The dialog is shown on the activity's fragment manager, so it is not tied to this
        // fragment's own child manager.
        CardPasswordDialog().let { dialog ->
            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
        }
    }

    fun showCardDeleteDialog() {
        // Uses this fragment's tag as the dialog tag.
        PasswordChangeDialog().show(requireActivity().supportFragmentManager, tag)
    }
}
