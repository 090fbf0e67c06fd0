/*
 * Shows the waiting screen before a scheduled live stream goes on air. onCreate reads a Live from
 * the arguments; once the view exists, the screen shows its title and counts down to five minutes
 * past the scheduled start. The start and cancel buttons open confirmation dialogs, and their OK
 * actions send a LIVE or CANCEL status through a view model shared with the parent fragment. The
 * camera button ends the stream through a second shared view model. Each pause disables the start
 * button, and only an outside call to showStartReady enables it again.
 */
package app.live.repository

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.binding.LiveReadyBinding
import app.dialog.CommonDialog
import com.welroza.mybeautip.domain.live.stream.LiveStreamViewModel
import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingViewModel
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.createCountDownTimer
import com.welroza.mybeautip.util.formatDuration
import com.welroza.mybeautip.util.parseDateMillis

class LiveReadyFragment() : HiltFragmentBaseC() {

    /**
     * Scoped to the parent fragment's store, so this fragment and the parent share one instance.
     * It is created lazily on first use, and requireParentFragment throws if there is no parent
     * fragment.
     */
    private val infoViewModel: LiveInfoSettingViewModel by createViewModelLazy(
        LiveInfoSettingViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelCreationExtras },
        { requireParentFragment().defaultViewModelProviderFactory })

    private val streamViewModel: LiveStreamViewModel by createViewModelLazy(
        LiveStreamViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelCreationExtras },
        { requireParentFragment().defaultViewModelProviderFactory }
    )

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveReadyBinding

    private var countDownTimer: CountDownTimer? = null

    /**
     * Assigned only when the arguments hold a "liveInfo" parcel; without it, bindLiveInfo in
     * onViewCreated throws on the first access.
     */
    lateinit var live: Live

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LiveReadyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        bindLiveInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<Live>("liveInfo")?.let {
            live = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer from ticking further once the fragment is destroyed.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Turns the start button off and puts back the waiting message on every pause.
        disableStartButton()
    }

    private fun setClickListeners() {
        binding.ivClose.setOnClickListener {
            navigateBack()
        }
        binding.actvNo.setOnClickListener {
            showCancelDialog()
        }
        binding.actvOk.setOnClickListener {
            showStartDialog()
        }
        binding.ivCamera.setOnClickListener {
            streamViewModel.endLive()
        }
    }

    private fun bindLiveInfo() {
        // For example, a start parsed as 10:00:00 gives a limit of 10:05:00, so opening the screen
        // at 10:02:00 leaves three minutes on the clock.
        val startedAt = live.startedAt.parseDateMillis()
        // The countdown runs until five minutes after the scheduled start
        val second = 60 * 5 * 1000L
        val limitTime = startedAt + second
        startCountdown(limitTime)
        binding.tvLiveTitle.text = live.title
    }

    private fun showCancelDialog() {
        val cancelDialog =
            CommonDialog(
                CommonDialogParams(
                    requireContext(),
                    getString(R.string.liveCancel),
                    getString(R.string.liveCancelPrompts),
                    getString(R.string.liveCancel),
                    getString(R.string.close)
                )
            )
        cancelDialog.setOkAction {
            // Only the OK action changes state; the close button just dismisses the dialog.
            infoViewModel.updateStatus(live.id, LiveStatus.CANCEL)
        }
        cancelDialog.show()
    }

    private fun showStartDialog() {
        val startDialog =
            CommonDialog(
                CommonDialogParams(
                    requireContext(),
                    getString(R.string.liveStart),
                    getString(R.string.liveStartPrompts),
                    getString(R.string.liveStart),
                    getString(R.string.close)
                )
            )
        startDialog.setOkAction {
            infoViewModel.updateStatus(live.id, LiveStatus.LIVE)
        }
        startDialog.show()
    }

    private fun startCountdown(limitTime: Long) {
        val currentTime = System.currentTimeMillis()
        // The time label becomes visible only while the limit is still ahead. A timer is still
        // created when the limit has already passed.
        if (limitTime > currentTime) {
            binding.tvLiveTime.visibility = View.VISIBLE
        }
        // Cancelling any earlier timer keeps two timers from writing to the same label.
        countDownTimer?.cancel()
        countDownTimer =
            createCountDownTimer(limitTime) {
                binding.tvLiveTime.text = formatDuration(it)
            }.apply { start() }
    }

    private fun enableStartButton() {
        binding.tvLiveStatusMsg.text = getString(R.string.liveStartMsg)
        binding.actvOk.isEnabled = true
    }

    private fun disableStartButton() {
        binding.tvLiveStatusMsg.text = getString(R.string.liveActiveReady)
        binding.actvOk.isEnabled = false
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Public entry point that lets code outside this fragment enable the start button.
     */
    fun showStartReady() {
        enableStartButton()
    }
}
