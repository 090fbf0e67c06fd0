/*
 * A reusable dialog built from a CommonDialogParams that fills in a title, a subtitle and up to
 * three buttons (close, cancel, OK), each of which dismisses the dialog after running its
 * callback. The layout is inflated when the dialog is constructed. setOkAction writes to the views
 * straight away, while setDialog, called from onCreate, shows the optional buttons and applies
 * cancelability. The close and cancel callbacks are stored in fields and read only when a click
 * happens, so they can be set before or after the dialog is shown.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.binding.CommonDialogBinding
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.plus.app.R

class CommonDialog(private val params: CommonDialogParams,
                   private val isShowCloseButton: Boolean = true,
                   private val isCancelable: Boolean = true): AppCompatDialog(params.context, R.style.MyBeatuipDialog) {
    /**
     * Inflated at construction rather than in onCreate, so setOkAction can reach the OK button
     * before the dialog is ever shown.
     */
    private val binding = CommonDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Nullable, so a click with no action set only dismisses the dialog.
     */
    private var closeAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null


    fun setCloseAction(action: (() -> Unit)?) {
        closeAction = action
    }

    fun setCancelAction(action: (() -> Unit)?) {
        cancelAction = action
    }

    /**
     * Nothing else in this class gives the OK button its text or a click handler, so this call is
     * what wires it up.
     */
    fun setOkAction(action: () -> Unit) {
        with(binding.okButton) {
            text = params.okButtonText
            setOnClickListener { onOkClick(action, this@CommonDialog, it) }
        }
    }

    private fun setDialog() {

        binding.titleText.text = params.title
        binding.contentText.text = params.subTitle

        // The close button is only made visible here, so when the flag is false it keeps whatever
        // visibility the layout gives it.
        if (isShowCloseButton) {
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener {
                onCloseClick(this, it)
            }
        }

        // A null cancelButtonText leaves the cancel button hidden and unwired.
        if (params.cancelButtonText != null) {
            binding.cancelButton.text = params.cancelButtonText
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setOnClickListener {
                onCancelClick(this, it)
            }
        }

        setCancelable(isCancelable)
    }

    private fun onCloseClick(dialog: CommonDialog, view: View) {
        closeAction?.invoke()
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: CommonDialog, view: View) {
        cancelAction?.invoke()
        dialog.dismiss()
    }

    /**
     * The action runs before dismiss, so it still sees the dialog open.
     */
    private fun onOkClick(confirmAction: () -> Unit, dialog: CommonDialog, view: View) {
        confirmAction()
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the views before they are attached as the content view.
        setDialog()
        setContentView(binding.root)
    }
}
