/*
 * Runs a form for the user's name, phone, email and road address, checks each field as it is
 * typed, and saves through the view model as either a new or an updated address. onViewCreated
 * attaches the watchers and click handlers, then collects viewModel.events. An AddressRetrieved
 * event fills the form from stored info and creates the address-search helper. The phone number
 * must pass viewModel.updatePhone, answered by a PhoneUpdated event, before saving, and any later
 * edit to it clears that state. The save button's background follows updateSaveButtonState, and a
 * click goes through isInputValid, which toasts the first rule that fails.
 */
package com.welroza.mybeautip.domain.myPage.manageMyInfo

import address.search.AddressSearchHelper
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import deliveryaddress.ManageMyInfoFragmentBase
import app.binding.ManageMyInfoBinding
import com.welroza.mybeautip.models.entity.RoadAddress
import com.welroza.mybeautip.models.entity.RoadAddressInfo
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycle
import com.welroza.mybeautip.util.isValidEmail
import com.welroza.mybeautip.util.showConfirmDialog
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class ManageMyInfoFragment : ManageMyInfoFragmentBase() {

    /**
     * Assigned in onCreateView and read by every setup method, so those methods must run after the
     * view is inflated.
     */
    lateinit var binding: ManageMyInfoBinding
    private val viewModel: ManageMyInfoViewModel by viewModels()
    /**
     * Stays null until an AddressRetrieved event arrives, so every use goes through a safe call.
     */
    private var addressSearch: AddressSearchHelper? = null

    /**
     * Decides on save between updateAddress and addAddress. It is set true only when the retrieved
     * event carries stored info.
     */
    private var hasExistingInfo = false
    /**
     * Gates saving. It becomes true after PhoneUpdated or when stored info is loaded, and false
     * after a duplicate or wrong-format result or after any change to the phone text.
     */
    private var phoneVerified = false
    /**
     * Kept so setupPhoneFormatter can remove the previous formatter before adding a new one, which
     * stops two formatters from running on the same field.
     */
    private var phoneFormatter: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ManageMyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the helper bound to this view's edit texts, because those views go away here.
        addressSearch?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops the helper's running jobs while the fragment is not in the foreground.
        addressSearch?.cancelJobs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watchers are attached before the events are observed, so a form filled from an event
        // passes through them and updates the labels and save state.
        setupNameWatcher()
        setupPhoneFormatter()
        addAddressWatchers()
        setupEmailWatcher()
        observe()

        setupVerifyButton()
        setupSearchButton()
        setupLocationResult()
        setupSaveButton()
        btnBack()
        // Paints the first state. With empty fields and phoneVerified false, this is the
        // background_ok_before look.
        updateSaveButtonState()
        registerBackCallback()
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it is removed along with the view.
     */
    private fun registerBackCallback() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback())
    }

    private fun onBackPressedCallback() =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showConfirmDialog(this@ManageMyInfoFragment, R.string.profile_leave_alert)
            }
        }

    private fun observe() {
        collectInViewLifecycle {
            it.launch { collectVerificationState() }
        }
    }

    private fun setupVerifyButton() {
        binding.btnDoubleCheckPhone.setOnClickListener { onPhoneVerifyClick(it) }
    }

    private fun onPhoneVerifyClick(view: View) {
        viewModel.updatePhone(binding.phoneEditText.text.toString())
    }

    private suspend fun collectVerificationState() {
        viewModel.events.collect { state ->
            when (state) {
                is ManageMyInfoEvent.AddressRetrieved -> {
                    // A null info leaves the form empty and hasExistingInfo false, so a later save
                    // calls addAddress. The search helper is set up in both cases.
                    state.info?.let { info ->
                        fillAddressForm(info)
                        hasExistingInfo = true
                        // This runs after fillAddressForm, whose setText on the phone field has
                        // already cleared the flag through the formatter, so the stored number
                        // counts as verified.
                        phoneVerified = true
                        updateSaveButtonState()
                        setModifyButtonText()
                        // Swaps in a fresh formatter instance. The earlier one is removed first
                        // through phoneFormatter.
                        setupPhoneFormatter()
                    }
                    setupAddressSearch()
                }
                is ManageMyInfoEvent.PhoneUpdated -> {
                    // The number was accepted, so the warning is swapped for the valid label and
                    // saving may proceed once the other fields pass.
                    binding.warningPhone.visibility = View.GONE
                    binding.tvValidPhone.visibility = View.VISIBLE
                    phoneVerified = true
                    updateSaveButtonState()
                }
                is ManageMyInfoEvent.ValidatePhoneDuplicated -> {
                    // A duplicate number and a wrong format are handled the same way apart from
                    // the message: show the warning, hide the valid label, and clear verification.
                    binding.warningPhone.apply {
                        text = getString(R.string.duplicatePhone)
                        visibility = View.VISIBLE
                    }
                    binding.tvValidPhone.visibility = View.GONE
                    phoneVerified = false
                    updateSaveButtonState()
                }
                is ManageMyInfoEvent.ValidatePhoneWrongFormat -> {
                    binding.warningPhone.apply {
                        text = getString(R.string.wrong_format_phone)
                        visibility = View.VISIBLE
                    }
                    binding.tvValidPhone.visibility = View.GONE
                    phoneVerified = false
                    updateSaveButtonState()
                }
                is ManageMyInfoEvent.AddressUpdated -> findNavController().navigateUp()
                is ManageMyInfoEvent.ApiError -> showToastResource(R.string.toastNetworkError)
            }
        }
    }

    private fun setupSearchButton() {
        binding.btnFindLocation.setOnClickListener { onSearchLocationClick(it) }
    }

    private fun onSearchLocationClick(view: View) {
        findNavController().navigate(R.id.action_manageMyInfoFragment_to_searchLocationFragment)
    }

    /** The road address picked in SearchLocationFragment comes back as the result "locationInfo". */
    private fun setupLocationResult() {
        setFragmentResultListener("locationInfo") { _, bundle ->
            bundle.getParcelable<RoadAddress>("locationInfo")?.let { address ->
                viewModel.setRoadAddress(address)
                // The view model gets the address first. Each setText then fires addressWatcher,
                // which recomputes the save state.
                binding.etZipcode.setText(address.zipNo)
                binding.etAddress1.setText(address.roadAddrPart1)
                binding.etAddress2.setText(address.roadAddrPart2)
            }
        }
    }

    private fun setupSaveButton() {
        binding.btnManageLocationOk.setOnClickListener { onSaveClick(it) }
    }

    private fun onSaveClick(view: View) {
        // When any check fails, isInputValid has already shown a toast and nothing is sent.
        if (isInputValid()) {
            // The title is fixed to "Home". The phone is sent as shown, including any separators
            // the formatter inserted.
            val info =
                RoadAddressInfo(
                    title = "Home",
                    recipient = binding.myNameEditText.text.toString(),
                    phone = binding.phoneEditText.text.toString(),
                    email = binding.etEmail.text.toString(),
                    zipNo = binding.etZipcode.text.toString(),
                    roadAddrPart1 = binding.etAddress1.text.toString(),
                    roadAddrPart2 = binding.etAddress2.text.toString(),
                )

            if (hasExistingInfo) {
                viewModel.updateAddress(info)
            } else {
                viewModel.addAddress(info)
            }
        }
    }

    private fun fillAddressForm(info: RoadAddressInfo) {
        // Each setText fires that field's watcher, so the name and email labels, the phone
        // validation and the save state all refresh as the form fills.
        binding.myNameEditText.setText(info.recipient)
        binding.etZipcode.setText(info.zipNo)
        binding.etAddress1.setText(info.roadAddrPart1)
        binding.etAddress2.setText(info.roadAddrPart2)
        binding.phoneEditText.setText(info.phone)
        binding.etEmail.setText(info.email)
    }

    private fun setModifyButtonText() {
        binding.btnManageLocationOk.setText(R.string.modifyButton)
    }

    private fun setupAddressSearch() {
        // Scrolling the form or tapping its container hides the suggestion list, but only while it
        // is showing.
        binding.svContainer.setOnScrollChangeListener { _, _, _, _, _ ->
            addressSearch?.takeIf { it.isSuggestionsShowing() }?.dismissSuggestions()
        }

        binding.clContainer.setOnClickListener {
            addressSearch?.takeIf { it.isSuggestionsShowing() }?.dismissSuggestions()
        }

        // The helper is bound to the zip and the two address fields and anchored on the root view.
        // A chosen address is passed to the view model.
        addressSearch =
            AddressSearchHelper(requireActivity()).apply {
                bindViews(binding.etZipcode, binding.etAddress1, binding.etAddress2)
                setAnchorView(binding.root)
                setListener(
                    object : AddressSearchHelper.AddressSelectionListener {
                        override fun onAddressSelected(address: RoadAddress) {
                            viewModel.setRoadAddress(address)
                        }
                    },
                )
            }
    }

    private fun setupNameWatcher() {
        binding.myNameEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // A name needs at least 2 characters after trimming. For example, " a " trims
                    // to "a", length 1, so the warning shows. Both branches recompute the save
                    // state.
                    if (s.toString().trim().length < 2) {
                        binding.tvInvalidName.visibility = View.VISIBLE
                        updateSaveButtonState()
                    } else {
                        binding.tvInvalidName.visibility = View.GONE
                        updateSaveButtonState()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
    }

    private fun addAddressWatchers() {
        binding.etZipcode.addTextChangedListener(addressWatcher)
        binding.etAddress1.addTextChangedListener(addressWatcher)
        binding.etAddress2.addTextChangedListener(addressWatcher)
    }

    /**
     * One shared watcher serves all three address fields, and only afterTextChanged acts. It is a
     * property built with the fragment, so it exists before addAddressWatchers runs.
     */
    private val addressWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        }

    private fun setupEmailWatcher() {
        binding.etEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Shows or hides the email warning on every change, then recomputes the save
                    // state.
                    if (s.toString().isValidEmail()) {
                        binding.tvInvalidEmail.visibility = View.GONE
                        updateSaveButtonState()
                    } else {
                        binding.tvInvalidEmail.visibility = View.VISIBLE
                        updateSaveButtonState()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
    }

    private fun setupPhoneFormatter() {
        val formatter =
            object : PhoneNumberFormattingTextWatcher(TELEPHONY_REGION) {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    super.onTextChanged(s, start, before, count)
                    // Only dashes are stripped, so the length counts the remaining characters. For
                    // example, "081-234-5678" leaves 10, which meets MOBILE_LEN and counts as
                    // valid.
                    val digits = s.toString().replace("-", "")
                    applyPhoneValidation(digits.length >= MOBILE_LEN)
                    // Every text change clears verification, including one caused by setText, so
                    // the number has to be checked again.
                    phoneVerified = false
                    updateSaveButtonState()
                }
            }
        // Without this removal, a repeated call would stack formatters and handlers on the same
        // field.
        phoneFormatter?.let { binding.phoneEditText.removeTextChangedListener(it) }
        phoneFormatter = formatter
        binding.phoneEditText.addTextChangedListener(formatter)
    }

    private fun applyPhoneValidation(valid: Boolean) {
        // The verify button's clickability and background follow the length check.
        binding.btnDoubleCheckPhone.isClickable = valid
        // The valid label is hidden on each edit because the earlier result no longer matches the
        // text.
        binding.tvValidPhone.visibility = View.GONE
        binding.warningPhone.visibility = if (valid) View.GONE else View.VISIBLE

        if (valid) {
            binding.btnDoubleCheckPhone.setBackgroundResource(R.drawable.background_ok)
        } else {
            binding.warningPhone.text = getString(R.string.invaild_phone_number)
            binding.btnDoubleCheckPhone.setBackgroundResource(R.drawable.background_ok_before)
        }
    }

    private fun btnBack() {
        binding.icBackBtn.setOnClickListener { onBackClick(it) }
    }

    private fun updateSaveButtonState() {
        val nameValid = binding.myNameEditText.text.toString().trim().length > 1
        val emailValid = binding.etEmail.text.toString().isValidEmail()
        // This counts the raw text length, dashes included, unlike the formatter's digit count.
        // For example, "081-234-567" is 11 characters and passes here.
        val mobileValid = binding.phoneEditText.text.length >= MOBILE_LEN
        val zipcodeValid = binding.etZipcode.text.isNotBlank()
        val address1Valid = binding.etAddress1.text.isNotBlank()
        val address2Valid = binding.etAddress2.text.isNotBlank()

        // Only the background changes and the button stays clickable, so onSaveClick checks
        // everything again through isInputValid.
        val enabled =
            nameValid &&
                emailValid &&
                mobileValid &&
                zipcodeValid &&
                address1Valid &&
                address2Valid &&
                phoneVerified

        binding.btnManageLocationOk.setBackgroundResource(
            if (enabled) R.drawable.background_ok else R.drawable.background_ok_before,
        )
    }

    /**
     * Checks run in this order. The first failure shows its toast and returns false, so the user
     * sees one message at a time.
     */
    private fun isInputValid(): Boolean =
        when {
            binding.myNameEditText.text
                .toString()
                .trim().length < 2 -> {
                showToastResource(R.string.name_condition)
                false
            }
            binding.phoneEditText.text.length < MOBILE_LEN -> {
                showToastResource(R.string.mobile_condition)
                false
            }
            !phoneVerified -> {
                showToastResource(R.string.unchecked_mobile)
                false
            }
            !binding.etEmail.text.toString().isValidEmail() -> {
                showToastResource(R.string.email_condition)
                false
            }
            // These use isEmpty, so a field holding only spaces passes here even though
            // updateSaveButtonState, which uses isNotBlank, treats it as missing.
            binding.etZipcode.text.isEmpty() ||
                binding.etAddress1.text.isEmpty() -> {
                showToastResource(R.string.address_condition)
                false
            }
            binding.etAddress2.text.isEmpty() -> {
                showToastResource(R.string.address2_waring)
                false
            }
            else -> true
        }

    /**
     * TELEPHONY_REGION is the region code given to the phone formatter. MOBILE_LEN is the minimum
     * phone length used by every phone check.
     */
    private companion object {
        const val TELEPHONY_REGION = "TH"
        const val MOBILE_LEN = 10
    }
}
