/*
 * Shows a bottom sheet keypad that collects a six-digit password into the activity-scoped
 * ManageCardViewModel and reacts to the check result. Keypad taps go through appendDigit. The view
 * model's digitsState flow is watched, and once it holds six characters the string is passed to
 * checkPassword. passwordState then either closes this sheet and opens NewCardPasswordDialog, or
 * shows a failure toast with the error count; every branch clears the stored password. cardCount
 * is written by both the cardList observer and the digit collector, and is read on detach to
 * decide whether to warn.
 */
package app.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.PasswordBindingBase
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel
import com.welroza.mybeautip.models.entity.BillingPassword
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToast
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class PasswordChangeDialog : ScreenTrackingBottomSheet() {

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Only calls deleteDigit on the view model; no local state such as cardCount is changed here.
     */
    fun resetPassword() {
        viewModel.deleteDigit()
    }

    /**
     * Scoped to the host activity, so its digit and password state outlive this sheet and are
     * shared with the activity's other fragments, which is why password state is cleared
     * explicitly in several places.
     */
    private val viewModel by activityViewModels<ManageCardViewModel>()

    lateinit var binding: PasswordBindingBase

    /**
     * Last known length, read in onDetach; an empty or null input does not reset it, because
     * collectPasswordInput skips those values.
     */
    private var cardCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_password_change, container, false)
        // Hands this instance to the binding before the root view is returned.
        binding.setDialog(this)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Runs on every detach, including after a successful check. There cardCount is 6, so no
        // toast appears; closing after four digits leaves cardCount at 4 and shows the failure
        // toast.
        handleCheckResult(cardCount)
        viewModel.clearPassword()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        observeCardList()
        observe()
    }

    private fun setupAdapter() {
        val adapter = PasswordPadAdapter().apply {
            setItemClickListener(object : PasswordPadAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    selectCard(position)
                }
            })
        }

        binding.recyclerView.apply {
            // Four columns with vertical scrolling hold the keypad keys.
            layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
            this.adapter = adapter
        }
    }

    private fun observeCardList() {
        // Bound to viewLifecycleOwner, so updates stop when this sheet's view is destroyed.
        viewModel.cardList.observe(viewLifecycleOwner) {
            updateIndicators(it.size)

            cardCount = it.size
        }
    }

    // Turns on one indicator per entered digit
    private fun updateIndicators(size: Int) {
        // Apart from 0, each case turns on only the indicator at that position and turns off the
        // next one. The display therefore follows the count when it changes by one step at a time;
        // going from 1 to 3 leaves indicator 2 untouched. Sizes outside 0..6 change nothing.
        when (size) {
            0 -> {
                binding.indicator1.setBackgroundResource(R.drawable.ic_circle_off)
                binding.indicator2.setBackgroundResource(R.drawable.ic_circle_off)
                binding.indicator3.setBackgroundResource(R.drawable.ic_circle_off)
                binding.indicator4.setBackgroundResource(R.drawable.ic_circle_off)
                binding.indicator5.setBackgroundResource(R.drawable.ic_circle_off)
                binding.indicator6.setBackgroundResource(R.drawable.ic_circle_off)
            }
            1 -> {
                binding.indicator1.setBackgroundResource(R.drawable.ic_circle_on)
                binding.indicator2.setBackgroundResource(R.drawable.ic_circle_off)
            }
            2 -> {
                binding.indicator2.setBackgroundResource(R.drawable.ic_circle_on)
                binding.indicator3.setBackgroundResource(R.drawable.ic_circle_off)
            }
            3 -> {
                binding.indicator3.setBackgroundResource(R.drawable.ic_circle_on)
                binding.indicator4.setBackgroundResource(R.drawable.ic_circle_off)
            }
            4 -> {
                binding.indicator4.setBackgroundResource(R.drawable.ic_circle_on)
                binding.indicator5.setBackgroundResource(R.drawable.ic_circle_off)
            }
            5 -> {
                binding.indicator5.setBackgroundResource(R.drawable.ic_circle_on)
                binding.indicator6.setBackgroundResource(R.drawable.ic_circle_off)
            }
            6 -> {
                binding.indicator6.setBackgroundResource(R.drawable.ic_circle_on)
            }
        }
    }

    private fun selectCard(index: Int) {
        // Passes the tapped adapter position unchanged to appendDigit.
        viewModel.appendDigit(index)
    }

    private fun observe() {
        // Each collector gets its own coroutine because collect suspends; in one coroutine, the
        // second flow would wait until the first flow ended.
        collectInViewLifecycleOrDefault {
            it.launch {
                collectPasswordInput()
            }
            it.launch {
                collectBillingPassword()
            }
        }
    }

    private suspend fun collectPasswordInput() {
        viewModel.digitsState.collect { input ->
            if (!input.isNullOrEmpty()) {
                cardCount = input.length
                // Only exactly six characters trigger the check. For example, "12345" just sets
                // cardCount to 5, while "123456" also calls checkPassword.
                if (input.length == 6) {
                    submitPassword(input)
                }
            }
        }
    }

    private suspend fun collectBillingPassword() {
        viewModel.passwordState.collect { billingPassword: BillingPassword? ->
            if (billingPassword != null) {
                if (billingPassword.validity) {
                    dismiss()
                    viewModel.clearPassword()
                    // Opens the next dialog on the activity's fragment manager, reusing this
                    // sheet's tag, after this sheet is dismissed.
                    NewCardPasswordDialog().show(requireActivity().supportFragmentManager, tag)
                } else {
                    showToast(getString(R.string.toastCountPasswordFail, billingPassword.errorCount))
                    viewModel.clearPassword()
                }
            } else {
                // A null state is also cleared, so every emission leaves the password state empty.
                viewModel.clearPassword()
            }
        }
    }

    private fun handleCheckResult(size: Int) {
        // Any count other than six, including zero, shows the failure toast.
        if (size != 6) {
            showToastResource(R.string.toastCheckPasswordFail)
        }
    }

    private fun submitPassword(password: String) {
        viewModel.checkPassword(password)
    }

}
