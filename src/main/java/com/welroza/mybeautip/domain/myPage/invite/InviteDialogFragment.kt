/*
 * Shows an invite dialog that fills in the invite code from the session and, when the Kakao or
 * copy control is tapped, passes that control's view id to InviteViewModel.loadInvite. The view
 * model answers on its shared flow. A Loaded result makes the fragment build a short dynamic link
 * from the returned info and the code currently in the field, and the info's buttonType then picks
 * Kakao sharing or a clipboard copy. Errors show a network toast. Every helper uses the binding,
 * so all of them are wired from onViewCreated after the view is inflated.
 */
package com.welroza.mybeautip.domain.myPage.invite

import app.binding.DialogEventInviteBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import com.welroza.mybeautip.models.dto.ItemDynamicLink
import com.welroza.mybeautip.models.dto.ItemEvent
import com.welroza.mybeautip.models.dto.ItemInviteInfo
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.copyToClipboard
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import sb.BaseDialogFragment
import sb.LoadState2
import share.DynamicLinkCreator
import share.KakaoShareHelper

@StabilityInferred(parameters = 0)
class InviteDialogFragment : BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: DialogEventInviteBinding
    private val viewModel: InviteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because a dialog fragment applies it when its dialog is built,
        // which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MyBeatuipDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogEventInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInviteCode()
        btnBack()
        // Collection is started before the click listeners are attached.
        observe()
        setClickListeners()
    }

    private fun shareItem(event: ItemEvent, shareId: Int) {
        // The branch is chosen by the buttonType from the loaded info, not by the tapped view. An
        // id matching neither constant does nothing and leaves the dialog open.
        if (shareId == LoadState2.KAKAO.id) {
            // Kakao sharing is skipped entirely when no short link came back, and the dialog stays
            // open.
            if (event.link == null) {
                return
            }
            showShareDialog(event) {
                context?.startActivity(it)
                dismiss()
            }
        } else if (shareId == LoadState2.CLIP_BOARD.id) {
            copyToClipboard(event.link.toString(), requireContext())
            dismiss()
        }
    }

    /**
     * The code is read back from the view at this point, so it reflects whatever the field holds,
     * not necessarily SessionManager.tag.
     */
    private fun createInviteLink(info: ItemInviteInfo, buttonType: Int) {
        val link = ItemDynamicLink(
            pathPrefix = "links",
            key = "resource_type",
            resourceType = "invite",
            key2 = "id",
            resourceId = binding.inviteCode.text.toString(),
            rectangleImageUrl = info.shareRectangleImageUrl,
            title = info.title,
            description = info.description
        )
        // Sharing continues only in the success callback. If the short link cannot be created,
        // nothing is shared and the dialog stays open.
        DynamicLinkCreator.createShortLink(link).addOnSuccessListener {
            val itemEvent = ItemEvent(
                code = binding.inviteCode.text.toString(),
                title = info.title,
                description = info.description,
                thumbnail = info.shareRectangleImageUrl,
                link = it.shortLink
            )
            shareItem(itemEvent, buttonType)
        }
    }

    private suspend fun collectState() {
        viewModel.state.collect {
            when (it) {
                is InviteEvent.Loaded -> {
                    val info = it.info
                    createInviteLink(info, info.buttonType)
                }

                is InviteEvent.Error -> {
                    showToastResource(R.string.toastNetworkError)
                }

                else -> {

                }
            }
        }
    }

    private fun setClickListeners() {
        binding.shareKakaoLayout.setOnClickListener(this)
        binding.copyButton.setOnClickListener(this)
    }

    private fun btnBack() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun bindInviteCode() {
        binding.inviteCode.setText(SessionManager.tag)
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault(this) {
            collectState()
        }
    }

    private fun showShareDialog(itemEvent: ItemEvent, onIntent: (Intent) -> Unit) {
        val shareHelper = KakaoShareHelper(requireContext())
        shareHelper.shareFeed(KakaoShareHelper(requireContext()).buildFeedTemplate(itemEvent)) {
            onIntent(it)
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            // The clicked view's id is sent as the request id. A null view sends nothing.
            viewModel.loadInvite(it.id)
        }
    }
}
