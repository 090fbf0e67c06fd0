/*
 * Shows live chat messages in a RecyclerView list, matching rows across updates by messageId. Each
 * ChatViewHolder hands its message and the adapter's currentParticipant to bindChat, which picks
 * the text, avatar, badge, pin row and menu button visibility, then routes taps to onAction as
 * LiveChatAction values. markReported and updateHidden change a flag on an item already held in
 * currentList and then redraw every row, with no new list submitted.
 */
package com.welroza.mybeautip.domain.live.stream.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.dpToPixels
import app.binding.LiveChatItemBinding
import address.search.setOnSingleClickListener

class LiveChatAdapter(
    val currentParticipant: Participant?,
    val onAction: (LiveChatViewModel.LiveChatAction) -> Unit
) : ListAdapter<LiveChat, LiveChatAdapter.ChatViewHolder>(ChatDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return ChatViewHolder(LiveChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun bindChat(participant: Participant?, liveChat: LiveChat, binding: LiveChatItemBinding) {
        binding.apply {
            Glide.with(root.context)
                .load(liveChat.createdBy?.avatarUrl)
                .transform(CenterCrop(), RoundedCorners(dpToPixels(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_profile_default)
                .into(ivProfile)

            tvNickname.text = liveChat.createdBy?.username
            // Hidden wins over reported, so a message with both flags shows the liveChatHidden
            // text.
            chatMessage.text = when {
                liveChat.isHidden -> root.context.getString(R.string.liveChatHidden)
                liveChat.isReport -> root.context.getString(R.string.liveChatReported)
                else -> liveChat.message
            }

            // A message with no createdBy shows no avatar, nickname or menu button, and its text
            // is drawn selected (see the else branch below).
            ivProfile.isVisible = liveChat.createdBy != null
            // Only viewers with moderation rights get the menu button
            ivEtc.isVisible = liveChat.createdBy != null && participant != null
                    && participant.type != LiveViewerType.MEMBER && participant.type != LiveViewerType.GUEST
            tvNickname.isVisible = liveChat.createdBy != null
            // OWNER and MANAGER authors get the badge plus selected nickname and text; every other
            // author type clears both so a recycled row does not keep an earlier author's styling.
            when (liveChat.createdBy?.type) {
                LiveViewerType.OWNER, LiveViewerType.MANAGER -> {
                    tvNickname.isSelected = true
                    ivBadgeManager.isVisible = true
                    chatMessage.isSelected = true
                }
                else -> {
                    tvNickname.isSelected = false
                    ivBadgeManager.isGone = true
                    chatMessage.isSelected = liveChat.createdBy == null
                }
            }
            llChatPin.isVisible = liveChat.isPin

            // Listeners are set again on each bind so a recycled row always acts on the message it
            // now shows.
            ivEtc.setOnSingleClickListener {
                onAction(LiveChatViewModel.LiveChatAction.ShowEtc(liveChat))
            }

            // The report action is sent only when the adapter has a current participant; returning
            // false leaves the long press unconsumed.
            root.setOnLongClickListener {
                participant?.apply {
                    onAction(LiveChatViewModel.LiveChatAction.ChatReport(liveChat))
                }
                false
            }
        }
    }

    /**
     * If no item has this messageId nothing changes, but every row is still rebound.
     */
    fun markReported(messageId: Long) {
        currentList.find { it.messageId == messageId }?.apply {
            isReport = true
        }
        notifyDataSetChanged()
    }

    fun updateHidden(messageId: Long, hidden: Boolean) {
        currentList.find { it.messageId == messageId }?.apply {
            isHidden = hidden
        }
        notifyDataSetChanged()
    }

    /**
     * Inner so bind can reach bindChat and the adapter's currentParticipant.
     */
    inner class ChatViewHolder(private val binding: LiveChatItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(liveChatItem: LiveChat) {
            bindChat(currentParticipant, liveChatItem, binding)
        }
    }

    class ChatDiffCallback : DiffUtil.ItemCallback<LiveChat>() {
        override fun areItemsTheSame(oldItem: LiveChat, newItem: LiveChat): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: LiveChat, newItem: LiveChat): Boolean {
            // Relies on LiveChat.equals to decide whether a row with the same messageId needs
            // rebinding.
            return oldItem == newItem
        }
    }
}
