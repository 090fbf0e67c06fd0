/*
 * Runs a report dialog where the user picks a preset reason or types a custom one, then sends the
 * report for the target held in the fragment arguments. Once the view is created, the setup wires
 * the click and radio listeners, shows the custom-reason controls only for some report types,
 * attaches a text watcher and starts collecting the view model's state. Radio changes and typing
 * update reportText and reasonIndex, which decide whether the submit control is enabled.
 * Submitting dispatches on the report type, and a collected ReportStatus shows a toast, notifies
 * the listener and closes the dialog.
 */
package com.welroza.mybeautip.domain.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.report.ReportBaseFragment
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.ReportReason
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import app.binding.ReportBinding
import kotlinx.coroutines.launch

class ReportDialog() : ReportBaseFragment() {
  // The type is kept in the arguments, so a dialog that the system recreates reports the same target.
  constructor(reportType: ReportType) : this() { arguments = bundleOf("reportType" to reportType) }
  /**
   * Read from the arguments on every access, so using the no-argument constructor without
   * arguments makes requireArguments throw.
   */
  private val reportType: ReportType get() = requireArguments().getParcelable("reportType")!!

  companion object {}

  lateinit var binding: ReportBinding
  /**
   * Holds either the chosen preset label or the typed custom text; the submit check reads only its
   * length.
   */
  var reportText = ""
  /**
   * Ranges from 0 to 5 in radio-button order and is sent as a string, so radioBtn3 becomes "2".
   */
  private var reasonIndex = 0
  var listener: ReportListener? = null

  private val reportViewModel: ReportViewModel by viewModels()

  interface ReportListener {
    fun onReportResult(isSuccess: Boolean, reportType: ReportType)
  }

  private fun showErrorToast(errorResponse: ErrorResponse?) {
    try {
      // A description containing "already" in any letter case, such as "Already reported", picks
      // the report-fail toast; any other description, or a null response, picks the network-error
      // toast.
      val coolDownDisabled =
        errorResponse?.errorDescription?.lowercase()?.contains("already") == true

      if (coolDownDisabled) {
        showToastResource(R.string.toastReportFail)
      } else {
        showToastResource(R.string.toastNetworkError)
      }
    } catch (e: Exception) {
    }
  }

  private fun configureOptions() {
    binding.optionGroup.setOnCheckedChangeListener { group, checkedId ->
      onReasonChecked(group, checkedId)
    }

    // Only VOD, live and live-chat reports show the sixth option, so reasonIndex can reach 5 only
    // for those three types.
    when (reportType) {
      is ReportType.ReportVod -> {
        binding.apply {
          optionSix.visibility = View.VISIBLE
          reasonInput.visibility = View.VISIBLE
          cancelText.visibility = View.VISIBLE
        }
      }

      is ReportType.ReportLive -> {
        binding.apply {
          optionSix.visibility = View.VISIBLE
          reasonInput.visibility = View.VISIBLE
          cancelText.visibility = View.VISIBLE
        }
      }

      is ReportType.ReportLiveChat -> {
        binding.apply {
          optionSix.visibility = View.VISIBLE
          reasonInput.visibility = View.VISIBLE
          cancelText.visibility = View.VISIBLE
        }
      }

      else -> {
        binding.apply {
          optionSix.visibility = View.GONE
          reasonInput.visibility = View.GONE
          cancelText.visibility = View.GONE
        }
      }
    }
  }

  private fun onReasonChecked(group: RadioGroup, checkId: Int) {
    // Clearing the input fires the text watcher, which sets reportText to empty before the branch
    // below assigns the new value, so custom text never carries over to another choice.
    binding.reasonInput.apply {
      isEnabled = false
      text.clear()
    }

    when (checkId) {
      R.id.radioBtn1 -> {
        reportText = binding.optionOne.text.toString()
        reasonIndex = 0
      }

      R.id.radioBtn2 -> {
        reportText = binding.optionTwo.text.toString()
        reasonIndex = 1
      }

      R.id.radioBtn3 -> {
        reportText = binding.optionThree.text.toString()
        reasonIndex = 2
      }

      R.id.radioBtn4 -> {
        reportText = binding.optionFour.text.toString()
        reasonIndex = 3
      }

      R.id.radioBtn5 -> {
        reportText = binding.optionFive.text.toString()
        reasonIndex = 4
      }

      R.id.radioBtn6 -> {
        // The input is enabled only after it has been cleared, so reportText starts empty and
        // submit stays off until the user types a reason.
        binding.reasonInput.isEnabled = true
        reportText = binding.reasonInput.text.toString()
        reasonIndex = 5
      }

      else -> {
        reportText = ""
        reasonIndex = 0
      }

    }

    updateSubmitEnabled()
  }

  private fun setListeners() {
    binding.cancelText.setOnClickListener {
      onCancelClicked(it)
    }

    // submitText is the submit control; updateSubmitEnabled toggles its enabled state.
    binding.submitText.setOnClickListener {
      onSubmitClicked(it)
    }
  }

  private fun onCancelClicked(view: View?) {
    dismiss()
  }

  private fun onSubmitClicked(view: View?) {
    submitByReportType()
  }

  private suspend fun submitReportSuspend() {
    // A success or a failure both notify the listener and close the dialog; any other action is
    // ignored.
    reportViewModel.state.collect {
      when (it) {
        is ReportAction.ReportStatus -> {
          if (it.isSuccess) {
            showToastResource(R.string.toastReportSuccess)
            listener?.onReportResult(true, reportType)
            dialog?.dismiss()
          } else {
            // failure
            showErrorToast(it.error)
            listener?.onReportResult(false, reportType)
            dialog?.dismiss()
          }
        }
        else -> {
          //ignore
        }
      }
    }
  }

  private fun submitByReportType() {
    when (val reportType = reportType) {
      is ReportType.ReportPostUser, is ReportType.ReportCommentUser, is ReportType.ReportVideoUser -> {
        listener?.onReportResult(true, reportType)
        dialog?.dismiss()
      }

      is ReportType.ReportFeed -> {
        // A feed report is sent through reportUser with the feed id as the target.
        reportViewModel.reportUser(reportType.feedId, reasonIndex.toString())
      }

      is ReportType.ReportComment -> {
        reportViewModel.reportComment(
          reportType.commentType,
          reportType.parentId,
          reportType.commentId,
          reasonIndex.toString()
        )
      }

      is ReportType.ReportVideo -> {
        // Only video reports wrap the index in ReportReason; every other call passes the plain
        // string.
        reportViewModel.reportVideo(
          reportType.videoId,
          ReportReason(reasonIndex.toString())
        )
      }

      is ReportType.ReportVod -> {
        reportViewModel.reportStory(
          reportType.vodId,
          reasonIndex.toString()
        )
      }

      is ReportType.ReportLive -> {
        // Live and live-chat reports hand over the whole type object rather than a single id.
        reportViewModel.reportLive(
          reportType,
          reasonIndex.toString()
        )
      }

      is ReportType.ReportLiveChat -> {
        reportViewModel.reportLiveChat(
          reportType,
          reasonIndex.toString()
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called in onCreate because the style must be set before the dialog is built.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyBeatuipDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_report, container, false)
    // Exposes this dialog to the layout's data-binding expressions.
    binding.report = this
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // These calls all use the lateinit binding, so they must run after onCreateView has inflated
    // it.
    setListeners()
    configureOptions()
    bindTextWatcher()
    observe()
  }

  private fun observe() {
    launchOnViewLifecycleOrDefault {
      launch {
        submitReportSuspend()
      }
    }
  }


  private fun bindTextWatcher() {
    binding.reasonInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs for programmatic clears as well as for typing, so it also resets reportText when
        // the reason changes.
        reportText = s.toString()
        updateSubmitEnabled()
      }

    })
  }

  // A custom reason needs at least 10 characters; a preset reason only needs to be chosen
  private fun updateSubmitEnabled() {
    // With option six checked, the custom reason "too loud" has 8 characters and keeps submit
    // disabled; a checked preset passes as soon as its label is non-empty.
    binding.submitText.isEnabled =
      if (binding.optionSix.isChecked) {
        reportText.length >= 10
      } else reportText.isNotEmpty()
  }

  fun btnBack() {
    // Closes the dialog without calling the listener.
    dialog?.dismiss()
  }

}
