/*
 * Bottom sheet that copies two text inputs into SessionManager and then opens CardPasswordDialog;
 * leaving it any other way makes the activity-scoped ManageCardViewModel delete the card. The
 * saved flag is the only link between onConfirm and onDetach.
 */
package app.billing

import app.binding.BindingBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet
import com.welroza.mybeautip.util.SessionManager

class CustomerInfoDialog : ScreenTrackingBottomSheet() {

    lateinit var binding: BindingBase
    /**
     * False unless onConfirm ran; onDetach reads it to keep or delete the card.
     */
    private var saved = false
    private val manageCardViewModel: ManageCardViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_customer_info, container, false)

        // The dialog itself is bound as the layout's viewModel variable.
        binding.viewModel = this

        return binding.root
    }

    private fun saveInfo() {
        SessionManager.userName = binding.memoInput.text.toString()
        SessionManager.email = binding.searchInput.text.toString()
    }

    override fun onDetach() {
        super.onDetach()
        if (!saved) {
            manageCardViewModel.deleteCard()
        }
    }

    fun onCancel() {
        dismiss()
    }

    fun onConfirm() {
        saveInfo()
        // Set before dismiss so the detach that follows keeps the card.
        saved = true
        dismiss()
        val dialog = CardPasswordDialog()
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }
}
