/*
 * Shows a keypad dialog with six circles that collects digits in the activity-scoped
 * ManageCardViewModel, then either sends them with requestBillingAuth or deletes the card once the
 * dialog detaches. Keypad taps go through sendKey to appendDigit. The view model's cardList then
 * drives observePassword, which lights the circles, records the length and joins the digits.
 * Reaching six digits dismisses the dialog, and onDetach chooses the outcome from the last
 * observed length.
 */
package app.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.PasswordBinding
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class CardPasswordDialog : BaseCardDialogFragment() {

  private val viewModel: ManageCardViewModel by activityViewModels()
  private var inputLength: Int = 0
  lateinit var binding: PasswordBinding
  private lateinit var passwordString: String

  /**
   * Each length changes only the circles around it: it lights circle n and clears circle n+1.
   * Adding or removing one digit at a time therefore keeps the row right. For example, length 3
   * lights circle3 and clears circle4. Lengths above 6 change nothing.
   */
  private fun updateCircles(length: Int) {
    var on = R.drawable.ic_circle_on
    var off = R.drawable.ic_circle_off
    when (length) {
      0 -> {
        binding.circle1.setBackgroundResource(off)
      }
      1 -> {
        binding.circle1.setBackgroundResource(on)
        binding.circle2.setBackgroundResource(off)
      }
      2 -> {
        binding.circle2.setBackgroundResource(on)
        binding.circle3.setBackgroundResource(off)
      }
      3 -> {
        binding.circle3.setBackgroundResource(on)
        binding.circle4.setBackgroundResource(off)
      }
      4 -> {
        binding.circle4.setBackgroundResource(on)
        binding.circle5.setBackgroundResource(off)
      }
      5 -> {
        binding.circle5.setBackgroundResource(on)
        binding.circle6.setBackgroundResource(off)
      }
      // Six digits ends input. Dismissing leads to onDetach, which sends the password.
      6 -> {
        binding.circle6.setBackgroundResource(on)
        showToastResource(R.string.toastRegisterCardSuccess)
        dismiss()
      }
    }
  }

  private fun setupKeypad() =
    PasswordPadAdapter()
      .also { adapter ->
        adapter.setItemClickListener(object : PasswordPadAdapter.ItemClickListener {
          override fun onItemClick(number: Int) = sendKey(number)
        })
        // The keypad grid has four columns.
        binding.keypad.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        binding.keypad.adapter = adapter
      }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    DataBindingUtil.inflate<PasswordBinding>(
      inflater,
      R.layout.dialog_password,
      container,
      false,
    ).apply {
      binding = this
      binding.setDialog(this@CardPasswordDialog)
    }.root

  /**
   * This runs on every dismissal, including close(). clearPassword resets the shared view model so
   * the next dialog starts empty. Any length other than six counts as a failed entry and removes
   * the card.
   */
  override fun onDetach() {
    super.onDetach()
    viewModel.clearPassword()
    if (inputLength != 6) {
      showToastResource(R.string.toastCardPasswordFail)
      viewModel.deleteCard()
    } else{
        viewModel.requestBillingAuth(passwordString)
    }

  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupKeypad()
    observePassword()
  }

  private fun sendKey(number: Int) =
    viewModel.appendDigit(number)

  private fun observePassword() {
    viewModel.cardList.observe(
      viewLifecycleOwner,
      Observer { password ->
        updateCircles(password.size)
        // Example: digits [1,2,3,4,5,6] give inputLength 6 and passwordString "123456", which
        // onDetach then passes on.
        inputLength = password.size
        passwordString = password.joinToString("")
      },
    )
  }

  fun close() {
    dismiss()
  }

  fun clearInput() {
    viewModel.deleteDigit()
  }

}
