package com.welroza.mybeautip.util

import address.search.findHostNavController
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialog
import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingFragment
import com.welroza.mybeautip.domain.login.WebViewDialog
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R

/*
 * Dialogs that take constructor arguments are shown on the fragment's child fragment manager; the
 * additional-info dialog is a destination of the outer graph.
 */

/** Opens the report form for type; listener hears the result. */
fun showReportDialog(fragment: Fragment, type: ReportType, listener: ReportDialog.ReportListener? = null) {
    val dialog = ReportDialog(type).apply { this.listener = listener }
    dialog.show(fragment.childFragmentManager, ReportDialog::class.java.simpleName)
}

fun Fragment.showReportDialogOrDefault(type: ReportType, listener: ReportDialog.ReportListener? = null) =
    showReportDialog(this, type, listener)

fun Fragment.openReportDialog(type: ReportType, listener: ReportDialog.ReportListener? = null) =
    showReportDialog(this, type, listener)

/** Opens the additional information (personalization) form. */
fun Fragment.showAdditionalInfoDialog() {
    findHostNavController().navigate(R.id.action_global_additionalInformationFragment)
}

/**
 * Opens the broadcast settings sheet: a new broadcast without live, else the settings of live.
 * Ending a running live there also forgets it as the live in progress.
 */
fun Fragment.showInfluencerDialog(live: Live? = null) {
    val dialog = LiveInfoSettingFragment {
        if (live != null && SessionManager.inProgressLiveId == live.id) SessionManager.setInProgressLiveId(0)
    }.apply { arguments = bundleOf("liveInfo" to live) }
    dialog.show(childFragmentManager, LiveInfoSettingFragment::class.java.simpleName)
}

fun Fragment.showInfluencerDialogOrDefault(live: Live? = null) = showInfluencerDialog(live)

/** The settings sheet of the running live; ending the live there calls onEnd with END first. */
fun Fragment.showLiveSetting(live: Live, onEnd: (LiveStatus) -> Unit) {
    val dialog = LiveInfoSettingFragment { onEnd(LiveStatus.END) }.apply { arguments = bundleOf("liveInfo" to live) }
    dialog.show(childFragmentManager, LiveInfoSettingFragment::class.java.simpleName)
}

/** Tells the streamer that the live has ended; its button runs onConfirm. */
fun Fragment.showLiveDialog(onConfirm: () -> Unit) {
    val params = CommonDialogParams(
        requireContext(),
        getString(R.string.live_ended_dialog_title),
        "",
        getString(R.string.live_ended_dialog_ok)
    )
    CommonDialog(params, isShowCloseButton = false, isCancelable = false).apply {
        setOkAction(onConfirm)
    }.show()
}

/** Shows the web page at url in a full-screen dialog. */
fun showWebViewDialog(fragment: Fragment, url: String) {
    WebViewDialog(url).show(fragment.childFragmentManager, WebViewDialog::class.java.simpleName)
}

/** Asks to confirm message; confirming runs onConfirm, by default leaving the screen. */
fun showConfirmDialog(
    fragment: Fragment,
    @StringRes message: Int,
    onConfirm: () -> Unit = { fragment.findNavController().navigateUp() }
) {
    val params = CommonDialogParams(
        fragment.requireContext(),
        fragment.getString(message),
        "",
        fragment.getString(R.string.confirm_dialog_ok),
        fragment.getString(R.string.confirm_dialog_cancel)
    )
    CommonDialog(params).apply { setOkAction(onConfirm) }.show()
}

fun Fragment.showConfirmDialogOrDefault(@StringRes message: Int) = showConfirmDialog(this, message)
