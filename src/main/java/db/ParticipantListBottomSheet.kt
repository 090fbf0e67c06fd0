/*
 * Shows a bottom sheet listing the participants of one live stream, paged from the stream view
 * model, and lets the user act on a tapped participant. Both view models are scoped to the parent
 * fragment. Actions chosen in the options dialog go to the chat view model, and its chatState
 * emissions come back to update rows in the adapter. Every request uses the live id read in
 * onCreate.
 */
package db

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLiveViewerBinding
import app.livechat.ParticipantAdapter
import app.livechat.ParticipantOptionsDialog
import com.welroza.mybeautip.domain.live.stream.LiveStreamViewModel
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel.LiveChatAction
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ParticipantListBottomSheet : ScreenTrackingBottomSheet() {
    lateinit var binding: FragmentLiveViewerBinding
    /**
     * Scoped to requireParentFragment, so this sheet must be added as a child fragment and shares
     * these view models with its parent.
     */
    private val chatViewModel: LiveChatViewModel by viewModels({ requireParentFragment() })
    private val streamViewModel: LiveStreamViewModel by viewModels({ requireParentFragment() })

    lateinit var liveViewerAdapter: ParticipantAdapter

    var liveId: Long = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When "liveId" is absent or is not a Long, the sheet dismisses itself and liveId stays 0.
        liveId = arguments?.get("liveId") as? Long ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the container at 550 dp, converted to pixels, so a long list scrolls inside the
        // sheet instead of growing it.
        binding.container.maxHeight = 550.dpToPixels()
        // The lateinit adapter has to be assigned before either observer starts, because both
        // collectors call into it.
        setupParticipantList()
        observeViewers()
        observe()
    }

    private fun setupParticipantList() {
        // The boolean passed to the dialog becomes true once the adapter counts three or more
        // managers; for example, 2 gives false and 3 gives true.
        liveViewerAdapter = ParticipantAdapter { participant ->
            val popup = ParticipantOptionsDialog(
                requireContext(),
                participant,
                liveViewerAdapter.countManagers() >= 3
            ) {
                // Each chosen action is sent with the current liveId, and any other action type is
                // ignored.
                when (it) {
                    is LiveChatAction.ExileUser -> chatViewModel.exileUser(liveId, participant)
                    is LiveChatAction.ManagerUpdate ->
                        chatViewModel.updateManager(liveId, participant, it.manager)

                    is LiveChatAction.ChatSuspendUpdate ->
                        chatViewModel.updateChatSuspend(liveId, participant, it.suspended)

                    else -> {}
                }
            }
            popup.window?.setGravity(Gravity.BOTTOM)
            popup.setCancelable(true)
            popup.show()
        }

        with(binding.viewerList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = liveViewerAdapter
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            chatViewModel.chatState.collectLatest {
                when (it) {
                    is LiveChatAction.ManagerUpdate -> {
                        liveViewerAdapter.updateManager(it.participant.memberId, it.manager)
                    }

                    is LiveChatAction.ChatSuspendUpdate -> {
                        liveViewerAdapter.updateChatSuspend(it.participant.memberId, it.suspended)
                    }

                    is LiveChatAction.ExileUser -> {
                        liveViewerAdapter.refresh()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeViewers() {
        // Collection runs in the view lifecycle scope, so it stops when the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            streamViewModel.getChatPagingData(liveId)
                // errors from the paging flow are ignored
                .catch { }
                .collectLatest { liveViewerAdapter.submitData(it) }
        }
    }
}
