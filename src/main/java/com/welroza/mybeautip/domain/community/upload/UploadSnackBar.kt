/*
 * Shows a snackbar-style fragment that mirrors the state of a post upload held by the
 * activity-scoped MainActivityViewModel. Once the view exists, it collects upload events from the
 * view model's event bus. For each state it shows or hides the progress bar, close icon and retry
 * area and sets the status text. The close icon, retry and cancel buttons call back into the same
 * view model, so the fragment only reflects state and passes user choices on.
 */
package com.welroza.mybeautip.domain.community.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.RetryStateBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import app.dialog.CommonDialog
import address.search.UiEvent
import address.search.UploadState
import app.drabero.BaseUploadSnackBarFragment
import app.drabero.PostUpdateAction
import app.drabero.UploadPhase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class UploadSnackBar : BaseUploadSnackBarFragment() {
    /**
     * Scoped to the activity, so this fragment's cancel and retry calls reach the same view model
     * instance that publishes the upload events.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    private val binding by viewBinding(RetryStateBinding::bind)

    /**
     * Only the OK action cancels; choosing no just closes the dialog and leaves the upload
     * running.
     */
    private fun showCancelDialog() {
        CommonDialog(
            CommonDialogParams(
                requireContext(),
                getString(R.string.alerts),
                getString(R.string.confirmCancelPostUpload),
                getString(R.string.yes),
                getString(R.string.no)
            )
        ).apply {
            setOkAction {
                activityViewModel.cancelUpload()
            }
        }.show()
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener { showCancelDialog() }
        // Unlike the close icon, the cancel button in the retry area cancels at once with no
        // confirmation dialog.
        binding.tvRetryCancel.setOnClickListener { activityViewModel.cancelUpload() }
        binding.tvRetry.setOnClickListener { activityViewModel.retryUpload() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upload_snacbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so the inflated view and its binding exist before
        // collection and listeners touch them.
        observeUploadProgress()
        bindClickListeners()
    }

    private fun observeUploadProgress() {
        launchOnViewLifecycleOrDefault {
            observeUploadState()
        }
    }

    private suspend fun observeUploadState() {
        // filterIsInstance drops every event on the shared bus that is not an upload event.
        activityViewModel.eventBus.events.filterIsInstance<UiEvent.UploadEvent>().collectLatest {
            when (it.status) {
                // Progress shows the root again, since SUCCESS or CANCEL may have hidden it, and
                // hides any retry area left from an earlier error.
                UploadState.PROGRESS -> {
                    binding.pbLoading.isVisible = true
                    binding.apply {
                        root.isVisible = true
                        ivClose.isVisible = true
                        clRetry.isVisible = false
                    }

                    // Both phases format the same percentage into their own string, so a
                    // percentage of 40 during TRANSCODING shows the transcoding text with 40. Any
                    // other phase keeps the previous text.
                    when (it.progressType) {
                        UploadPhase.UPLOAD -> {
                            binding.tvPostStatus.text = getString(R.string.postProgress, it.percentage)
                        }
                        UploadPhase.TRANSCODING -> {
                            binding.tvPostStatus.text = getString(R.string.transcodingProgress, it.percentage)
                        }
                        else -> Unit
                    }
                }
                UploadState.SUCCESS -> {
                    // Hides the whole bar; the toast differs for a newly registered post and a
                    // modified one.
                    binding.root.isVisible = false
                    if (it.postType == PostUpdateAction.REGISTER) {
                        showToastResource(R.string.success_feed_upload)
                    } else {
                        showToastResource(R.string.success_feed_modify)
                    }
                }
                // Error replaces the progress bar and close icon with the retry area, leaving
                // retry or cancel as the only actions.
                UploadState.ERROR -> {
                    binding.root.isVisible = true
                    binding.apply {
                        clRetry.isVisible = true
                        pbLoading.isVisible = false
                        ivClose.isVisible = false
                        tvPostStatus.text = getString(R.string.postUploadError)
                    }
                }
                // Root visibility is left unchanged here so the cancel message stays on screen
                // until the delayed hide below.
                UploadState.CANCEL -> {
                    binding.tvPostStatus.text = getString(R.string.postUploadCancel)
                    binding.pbLoading.isVisible = false
                    binding.ivClose.isVisible = false
                    binding.clRetry.isVisible = false

                    // 글 업로드 snack bar 업로드 취소 중 닫힘
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Runs in its own coroutine on the view lifecycle scope, so this 1000 ms
                        // wait does not hold up the event collector.
                        delay(1000)
                        binding.root.isVisible = false
                    }
                }
                else -> Unit
            }
        }
    }
}
