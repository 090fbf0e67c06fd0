/*
 * Shows a paged list of live-chat participants, each row with an avatar, a nickname, a manager
 * badge and an options button that hands the row's participant to the `action` callback.
 * `findParticipant` scans the current snapshot so that `updateManager` and `updateChatSuspend` can
 * change one loaded participant in place and redraw only that row. `countManagers` reads the same
 * snapshot. Rows are matched by member id, and contents are compared by equality.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.LiveViewerItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.dpToPixels

class ParticipantAdapter(
    val action: (participant: Participant) -> Unit
) : PagingDataAdapter<Participant, ParticipantAdapter.ParticipantViewHolder>(diffCallback) {

    // Returns the position and the participant whose member id matches the predicate.
    private fun findParticipant(predicate: (memberId: Long) -> Boolean): Pair<Int, Participant>? {
        // Placeholders that are not loaded yet are null in the snapshot and are skipped, so only
        // loaded participants can match.
        snapshot().forEachIndexed { i, participant ->
            if ((participant != null) && predicate(participant.memberId)) {
                return i to participant
            }
        }
        return null
    }

    fun countManagers(): Int {
        var count = 0
        // Null placeholders give a null type and are not counted. For example, a snapshot of
        // [MANAGER, null, MEMBER, MANAGER] returns 2.
        snapshot().forEach {
            if (it?.type == LiveViewerType.MANAGER) {
                count++
            }
        }
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LiveViewerItemBinding.inflate(layoutInflater, parent, false)
        return ParticipantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    fun updateManager(memberId: Long, isManager: Boolean) {
        // Inside `run` the receiver is the (position, participant) pair. Inside `apply`, `this` is
        // the position, while `second` still refers to the pair's participant.
        findParticipant { it == memberId }?.run {
            first.apply {
                // The participant object is changed in place rather than swapped for a new one.
                // `notifyItemChanged` is what makes the row rebind and show the new badge.
                second.type = if (isManager) LiveViewerType.MANAGER else LiveViewerType.MEMBER
                notifyItemChanged(this)
            }
        }
    }

    fun updateChatSuspend(memberId: Long, isMute: Boolean) {
        findParticipant { it == memberId }?.run {
            first.apply {
                second.isChatSuspend = isMute
                notifyItemChanged(this)
            }
        }
    }

    inner class ParticipantViewHolder(
        private val binding: LiveViewerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val glide = Glide.with(binding.root.context)

        fun bind(participant: Participant) {
            Glide.with(binding.root.context)
                .load(participant.avatarUrl)
                .transform(CenterCrop(), RoundedCorners(dpToPixels(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_profile_default)
                .into(binding.profileImage)
            binding.nicknameText.text = participant.username

            binding.ivEtc.isVisible = participant.type != LiveViewerType.GUEST
            binding.ivBadgeManager.isVisible = participant.type == LiveViewerType.MANAGER

            // The listener is set again on every bind, so a recycled holder reports the
            // participant it is showing now rather than an earlier one.
            binding.ivEtc.setOnClickListener {
                action(participant)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Participant>() {
            // Rows count as the same item when the member id matches, even if the type or mute
            // flag has changed.
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                return oldItem.memberId == newItem.memberId
            }

            override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                return oldItem == newItem
            }
        }
    }
}
