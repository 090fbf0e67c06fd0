/*
 * Builds a popup menu of post actions whose buttons are shown or hidden from the three constructor
 * flags, and passes each button click on to a MenuAction the caller registers through a setter.
 * BasePopup is given the layout and width through the overridden hooks, and initViews wires each
 * button to a private handler that calls the matching stored listener if one is set. Since each
 * handler reads its field at click time, listeners may be set before or after the views are
 * initialised. No show or dismiss animator is supplied.
 */
package address.search

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.TextView
import com.welroza.mybeautip.plus.app.R
import popup.BasePopup

class EtcPopupMenu(
    ctx: Context,
    private val isOwner: Boolean,
    private val isRestricted: Boolean,
    private val isBlockEnabled: Boolean): BasePopup(ctx) {
    /**
     * All listeners start null, so clicking a button whose listener was never set does nothing.
     */
    private var modifyClickListener: MenuAction? = null
    private var deleteClickListener: MenuAction? = null
    private var reportClickListener: MenuAction? = null
    private var reportUserClickListener: MenuAction? = null
    private var blockClickListener: MenuAction? = null
    private var cancelBlockClickListener: MenuAction? = null

    override fun layoutResId(): Int {
        return R.layout.popup_menu_etc
    }

    override fun popupWidth(): Int {
        return -1
    }

    override fun initViews() {
        // findView may return null, and the safe call then skips that button's setup.
        findView<TextView>(R.id.btnBlock)?.apply {
            // Block and report-user share one rule: visible only to a non-owner, and only when
            // blocking is enabled.
            visibility = if(!isOwner && isBlockEnabled) View.VISIBLE else View.GONE
            setOnClickListener(::onBlockClicked)
        }
        findView<TextView>(R.id.btnReportUser)?.apply {
            visibility = if(!isOwner && isBlockEnabled) View.VISIBLE else View.GONE
            setOnClickListener(::onReportUserClicked)
        }
        findView<TextView>(R.id.btnDelete)?.apply {
            // Delete and modify are shown only to the owner, regardless of the other two flags.
            visibility = if(isOwner) View.VISIBLE else View.GONE
            setOnClickListener(::onDeleteClicked)
        }
        findView<TextView>(R.id.btnModify)?.apply {
            visibility = if(isOwner) View.VISIBLE else View.GONE
            setOnClickListener(::onModifyClicked)
        }
        findView<TextView>(R.id.btnReport)?.apply {
            // Report appears for a non-owner only when isRestricted is true, so a non-owner with
            // both flags false sees no buttons.
            visibility = if(!isOwner && isRestricted) View.VISIBLE else View.GONE
            setOnClickListener(::onReportClicked)
        }
    }

    override fun createDismissAnimator(view: View): Animator? {
        return null
    }

    override fun createShowAnimator(view: View): Animator? {
        return null
    }

    override fun onInit() {
    }

    private fun onBlockClicked(v: View) {
        blockClickListener?.onClick()
    }

    private fun onReportUserClicked(v: View) {
        reportUserClickListener?.onClick()
    }

    private fun onDeleteClicked(v: View) {
        deleteClickListener?.onClick()
    }

    private fun onModifyClicked(v: View) {
        modifyClickListener?.onClick()
    }

    private fun onReportClicked(v: View) {
        reportClickListener?.onClick()
    }

    fun setBlockClickListener(blockClickListener: MenuAction) {
        this.blockClickListener = blockClickListener
    }

    fun setCancelBlockClickListener(cancelBlockClickListener: MenuAction) {
        this.cancelBlockClickListener = cancelBlockClickListener
    }

    fun setDeleteClickListener(deleteClickListener: MenuAction) {
        this.deleteClickListener = deleteClickListener
    }

    fun setModifyClickListener(modifyClickListener: MenuAction) {
        this.modifyClickListener = modifyClickListener
    }

    fun setReportClickListener(reportClickListener: MenuAction) {
        this.reportClickListener = reportClickListener
    }

    fun setReportUserClickListener(reportUserClickListener: MenuAction) {
        this.reportUserClickListener = reportUserClickListener
    }

    /**
     * The callback takes no arguments, so a listener gets no reference to the popup or the clicked
     * view.
     */
    interface MenuAction {
        fun onClick()
    }
}
