/*
 * Shows the statistics of a live stream that has ended and asks whether to keep it as a VOD. The
 * live id comes from the arguments. onViewCreated wires both buttons, starts collecting the
 * fragment-scoped view model's state flow and then requests statistics. A GetLiveStatistics action
 * fills the text fields. A CreateVod action, produced after either button calls createVod, may
 * post a feed refresh to the activity-scoped view model and then navigates up.
 */
package app.live.repository

import address.search.FeedContentType
import address.search.UiEvent
import address.search.setOnSingleClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.DialogLiveExitBinding
import com.welroza.mybeautip.domain.live.stream.LiveStreamViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.LiveStatistics
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.formatDuration
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveEndDialog : HiltFragmentBaseA() {
    lateinit var binding: DialogLiveExitBinding

    /**
     * Scoped to this fragment, so its state flow carries only this dialog's results, while the
     * activity view model is shared with the host and receives the refresh event.
     */
    private val liveStreamViewModel: LiveStreamViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Stays 0 when the arguments are missing or lack the key.
     */
    private var liveId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps cannot close the dialog, so navigating up after CreateVod
        // is the only way out shown here.
        isCancelable = false
        liveId = arguments?.getLong("liveId") ?: 0
        // Clears the session's in-progress live id as soon as the dialog is created, before the
        // user has chosen anything.
        SessionManager.instance.setInProgressLiveId(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveExitBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpClickListener()
        observe()

        // Requested only after observe() has started collecting, so the resulting
        // GetLiveStatistics action is handled by this dialog.
        liveStreamViewModel.fetchLiveStatistics(liveId)
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch {
                collectStreamEvents()
            }
        }
    }

    private suspend fun collectStreamEvents() {
        liveStreamViewModel.stateFlow.collectLatest { action ->
            when (action) {
                is LiveStreamViewModel.LiveStreamAction.GetLiveStatistics -> {
                    showStatistics(action.liveStatistics)
                }

                is LiveStreamViewModel.LiveStreamAction.CreateVod -> {
                    // Only a visible VOD triggers the VOD feed refresh, and navigation up happens
                    // in either case.
                    if (action.vodVisibility.isVisible) {
                        activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.VOD))
                    }
                    findNavController().navigateUp()
                }

                else -> { }
            }
        }
    }

    private fun showStatistics(data: LiveStatistics) {
        // The duration is multiplied by 1000 before formatting, so a value of 90 is passed as
        // 90000.
        binding.liveTime.text = formatDuration(data.duration * 1000)
        binding.totalViewerCount.text = getString(R.string.liveTotalViewerCount, formatPrice(data.maxViewerCount))
        binding.totalLikeCount.text = getString(R.string.liveTotalLikeCount, formatPrice(data.heartCount))
    }

    private fun setUpClickListener() {
        binding.actvOk.setOnSingleClickListener {
            requestVod(true)
        }

        binding.actvNo.setOnSingleClickListener {
            requestVod(false)
        }
    }

    /**
     * Both buttons make this same call with a different flag, and the dialog closes only when the
     * matching CreateVod action comes back.
     */
    private fun requestVod(isCreate: Boolean) {
        liveStreamViewModel.createVod(liveId, isCreate)
    }
}
