/*
 * Shows a bottom sheet where the user enters a six-digit payment password on a keypad. Each keypad
 * tap is appended to PaymentViewModel's selected ids. An observer on selectedIdsLiveData then
 * redraws six indicator circles and records the current length. When the sixth digit arrives, the
 * digits are joined into a string and checked through requestBillingPassword. A valid result marks
 * the agreement as checked and dismisses the sheet. An invalid result shows the failure count and
 * clears the entry, and a null result only clears it. The view model is scoped to the parent
 * fragment, so the selection and agreement state are shared with that fragment.
 */
package app.commerce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.PasswordPadAdapter
import app.binding.PasswordInputBindingBase
import com.welroza.mybeautip.domain.store.payment.PaymentViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class PaymentPasswordDialog : ScreenTrackingBottomSheet() {
    // The view model is shared with the parent fragment
    private val owner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * The parent fragment supplies the store, creation extras and factory. The extras and factory
     * fall back to empty extras and this sheet's own factory when the parent has no default
     * factory.
     */
    private val viewModel: PaymentViewModel by viewModels({ owner }, {
        if (owner is HasDefaultViewModelProviderFactory) {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }, {
        if (owner is HasDefaultViewModelProviderFactory) {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } else {
            defaultViewModelProviderFactory
        }
    })

    lateinit var binding: PasswordInputBindingBase

    /**
     * Holds the size of the most recently observed selection, so onDetach can check whether the
     * entry was complete.
     */
    private var passwordLength = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_password_payment, container, false)
        binding.setDialog(this)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // The failure toast appears unless exactly six digits were last observed. Clearing
        // afterwards means the shared selection starts empty the next time the sheet opens.
        showPasswordError(passwordLength)
        requirePaymentViewModel().clearSelectedIds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observePasswords()
    }

    private fun setupRecyclerView() {
        val adapter = PasswordPadAdapter()
        adapter.setItemClickListener(PasswordPadAdapter.ItemClickListener { number: Int ->
            onPasswordDigitSelected(number)
        })
        // Four spans lay the keypad out as a grid four columns wide.
        val layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    /**
     * Updates are incremental: for n digits only circle n turns on and circle n+1 turns off. For
     * example, going from 3 digits to 2 lights circle2 and turns off circle3. This assumes the
     * count changes one step at a time, except for 0, which resets all six circles. Counts outside
     * 0 to 6 change nothing.
     */
    private fun setCircleBackgrounds(digits: Int) {
        when (digits) {
            0 -> {
                binding.circle1.setBackgroundResource(R.drawable.ic_circle_off)
                binding.circle2.setBackgroundResource(R.drawable.ic_circle_off)
                binding.circle3.setBackgroundResource(R.drawable.ic_circle_off)
                binding.circle4.setBackgroundResource(R.drawable.ic_circle_off)
                binding.circle5.setBackgroundResource(R.drawable.ic_circle_off)
                binding.circle6.setBackgroundResource(R.drawable.ic_circle_off)
            }
            1 -> {
                binding.circle1.setBackgroundResource(R.drawable.ic_circle_on)
                binding.circle2.setBackgroundResource(R.drawable.ic_circle_off)
            }
            2 -> {
                binding.circle2.setBackgroundResource(R.drawable.ic_circle_on)
                binding.circle3.setBackgroundResource(R.drawable.ic_circle_off)
            }
            3 -> {
                binding.circle3.setBackgroundResource(R.drawable.ic_circle_on)
                binding.circle4.setBackgroundResource(R.drawable.ic_circle_off)
            }
            4 -> {
                binding.circle4.setBackgroundResource(R.drawable.ic_circle_on)
                binding.circle5.setBackgroundResource(R.drawable.ic_circle_off)
            }
            5 -> {
                binding.circle5.setBackgroundResource(R.drawable.ic_circle_on)
                binding.circle6.setBackgroundResource(R.drawable.ic_circle_off)
            }
            6 -> {
                binding.circle6.setBackgroundResource(R.drawable.ic_circle_on)
            }
        }
    }

    private fun onPasswordDigitSelected(number: Int) {
        requirePaymentViewModel().addSelectedId(number)
    }

    private fun showPasswordError(length: Int) {
        if (length != 6) {
            showToastResource(R.string.toastCheckPasswordFail)
        }
    }

    private fun requirePaymentViewModel(): PaymentViewModel {
        return viewModel
    }

    private fun verifyPassword(password: String) {
        lifecycleScope.launch {
            // This runs in lifecycleScope, so a request still pending when the sheet's lifecycle
            // is destroyed is cancelled.
            val result = requirePaymentViewModel().requestBillingPassword(password = password)
            if (result == null) {
                requirePaymentViewModel().clearSelectedIds()
            } else {
                if (result.validity) {
                    requirePaymentViewModel().setAgreementChecked(true)
                    dismiss()
                } else {
                    // The server's errorCount is formatted into the message before the selection
                    // is cleared for another attempt.
                    Toast.makeText(requireActivity(), getString(R.string.toastCountPasswordFail, result.errorCount), Toast.LENGTH_SHORT).show()
                    requirePaymentViewModel().clearSelectedIds()
                }
            }
        }
    }

    private fun observePasswords() {
        requirePaymentViewModel().selectedIdsLiveData.observe(viewLifecycleOwner) {
            setCircleBackgrounds(it.size)
            passwordLength = it.size
            // A full six-digit entry is sent for verification
            if (passwordLength == 6) {
                // Digits are concatenated in tap order, so [1, 2, 3, 4, 5, 6] becomes "123456".
                verifyPassword(password = it.joinToString(""))
            }
        }
    }

    /**
     * Public so that the layout, which receives this sheet through setDialog, can call it.
     */
    fun closeDialog() = dismiss()

    /**
     * Unlike clearSelectedIds, this goes through deselectAll. The observer redraws the circles
     * from the resulting list.
     */
    fun resetPassword() = requirePaymentViewModel().deselectAll()
}
