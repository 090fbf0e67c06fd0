/*
 * Collects a new six-digit billing password on a keypad dialog, and when the dialog detaches it
 * either saves the password with updateBillingPassword or shows a failure toast. Taps reach the
 * activity-scoped ManageCardViewModel through sendKey and appendDigit. observePassword reacts to
 * cardList by updating the circles and keeping the latest length and joined digits. Six digits
 * dismiss the dialog, and onDetach reads the last observed length to pick the outcome. Unlike
 * CardPasswordDialog, a short entry here deletes no card.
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
import app.binding.NewPasswordDialogBinding
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class NewCardPasswordDialog : BaseNewCardDialogFragment() {

  private val viewModel: ManageCardViewModel by activityViewModels()
  private var inputLength: Int = 0
  lateinit var binding: NewPasswordDialogBinding
  private lateinit var passwordString: String

  /**
   * Each non-zero length lights its own circle and clears the next one, so adding or deleting one
   * digit keeps the row in step. Length 0 clears all six circles at once.
   */
  private fun updateCircles(length: Int) {
    val on = R.drawable.ic_circle_on
    val off = R.drawable.ic_circle_off
    when (length) {
      0 -> {
        binding.circle1.setBackgroundResource(off)
        binding.circle2.setBackgroundResource(off)
        binding.circle3.setBackgroundResource(off)
        binding.circle4.setBackgroundResource(off)
        binding.circle5.setBackgroundResource(off)
        binding.circle6.setBackgroundResource(off)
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
      6 -> {
        binding.circle6.setBackgroundResource(on)
        // Reaching six digits ends input. The save happens in onDetach, not here.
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
    DataBindingUtil.inflate<NewPasswordDialogBinding>(
      inflater,
      R.layout.dialog_password_new,
      container,
      false,
    ).apply {
      binding = this
      binding.setDialog(this@NewCardPasswordDialog)
    }.root

  /**
   * clearPassword resets the shared view model for the next dialog. A short entry only shows a
   * toast and makes no update call.
   */
  override fun onDetach() {
    super.onDetach()
    viewModel.clearPassword()
    if (inputLength != 6) {
      showToastResource(R.string.toastRegisterCardPasswordFail)
    } else{
      viewModel.updateBillingPassword(passwordString)
      showToastResource(R.string.toastRegisterPasswordSuccess)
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
        // onDetach reads both fields. passwordString stays unset until the observer first fires,
        // but onDetach reads it only when inputLength is 6. Example: [4,0,0,1,2,3] gives "400123".
        inputLength = password.size
        passwordString = password.joinToString("")
      },
    )
  }

  fun close() {
    dismiss()
  }

  /**
   * Removes a digit through the view model. The observer then receives the shorter list and clears
   * the matching circle.
   */
  fun clearInput() {
    viewModel.deleteDigit()
  }
}
