/*
 * Shows one live chat message in a bottom sheet and lets the viewer report it. onCreate reads the
 * LiveChat from the "liveChat" argument, and onViewCreated fills the layout through bindData.
 * Report sends a ChatReport action to the constructor's callback and then closes the sheet.
 */
package com.welroza.mybeautip.domain.live.stream.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LiveChatReportBinding
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.util.ScreenTrackingBottomSheet

class ChatDetailDialog(
    private val action: (LiveChatViewModel.LiveChatAction) -> Unit
) : ScreenTrackingBottomSheet() {

    lateinit var binding: LiveChatReportBinding
    lateinit var liveChat: LiveChat

    fun bindData() = binding.run {
        tvNickname.text = liveChat.createdBy?.username
        tvLiveChatMsg.text = liveChat.message
        tvLiveChatReport.setOnClickListener { onActionClick(it) }
        tvClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onActionClick(view: View) {
        action(LiveChatViewModel.LiveChatAction.ChatReport(liveChat))
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is absent, the sheet dismisses itself and liveChat stays uninitialized,
        // which onViewCreated checks for.
        liveChat = arguments?.getParcelable("liveChat") ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveChatReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is skipped when onCreate found no chat, because reading liveChat would then
        // throw.
        if (!::liveChat.isInitialized) return
        bindData()
    }
}
