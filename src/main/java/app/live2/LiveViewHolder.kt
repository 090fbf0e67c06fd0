/*
 * Binds one Live to a calendar-status row by loading the thumbnail itself and passing buttons,
 * status label, groups and date/time to LiveBindings. isOwner is fixed for the holder's life and
 * hides the creator profile group and the alarm button. Row taps and button taps all go to the
 * same action callback.
 */
package app.live2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveCalendarStatusBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class LiveViewHolder(
    private val binding: ItemLiveCalendarStatusBinding,
    private val isOwner: Boolean,
    private val action: (LiveAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One RequestManager tied to the row's context serves both the thumbnail and the avatar.
     */
    private val glide = Glide.with(binding.root.context)

    fun bind(live: Live) {

        glide.load(live.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_community_event))))
            .placeholder(R.drawable.background_community_placeholder)
            .into(binding.ivThumbnail)
        // A translucent colour filter is set on every bind and darkens the thumbnail.
        binding.ivThumbnail.setColorFilter(binding.root.context.resources.getColor(R.color.color_1a000000, null))

        binding.groupProfile.visibility = if (isOwner) View.GONE else View.VISIBLE

        // For owners the profile views are left unset, since their group is hidden anyway.
        if (!isOwner) {
            LiveBindings.loadProfileImage(glide, live.createdBy.avatarUrl, binding.ivProfile)
            binding.tvNickName.text = live.createdBy.username
        }

        binding.tvTitle.text = live.title
        binding.tvCategory.text = live.category.title

        // bindActions compares this id with createdBy.id to decide whether the settings button
        // shows.
        val me = SessionManager.memberId
        LiveBindings.bindActions(live, me, binding.ivAlarm, binding.ivSetting, action)
        LiveBindings.setStatusLabel(live.status, binding.tvStatus)
        LiveBindings.setGroupVisibility(live.status, binding.groupMeta, binding.groupDate, binding.groupLike)

        val displayTime = LiveBindings.getDisplayTime(live)
        // A null time clears the date and time views.
        LiveBindings.setDateTime(displayTime, binding.tvDate, binding.tvTime)

        // This has to come after bindActions, which makes the alarm visible for SCHEDULED lives;
        // running it earlier would be overwritten.
        if (isOwner) {
            binding.ivAlarm.visibility = View.GONE
        }

        binding.tvParticipant.text = live.viewerCount.toString()
        binding.tvLikeCount.text = live.heartCount.toString()

        // The listener is replaced on each bind, so a tap sends the Live currently shown in the
        // row.
        binding.root.setOnClickListener {
            onItemClick(it, live)
        }
    }

    private fun onItemClick(view: View, live: Live) {
        action(LiveAction.LiveStream(live))
    }

}
