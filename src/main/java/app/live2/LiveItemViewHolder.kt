/*
 * Fills the day-layout row for one Live and sends taps back as LiveAction values. The thumbnail is
 * loaded with Glide. The profile image, alarm and setting buttons, status label, group visibility
 * and date text are handed to LiveBindings, and the remaining text and counts are set directly.
 */
package app.live2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveCalendarDayBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import jp.wasabeef.glide.transformations.MaskTransformation

class LiveItemViewHolder(
    private val binding: ItemLiveCalendarDayBinding,
    private val action: (LiveAction) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One RequestManager per holder, taken from the root view's context and reused on every bind.
     */
    private val glide: RequestManager = Glide.with(binding.root.context)

    fun bind(live: Live) {
        // CenterCrop runs before the mask, so the image fills the view and is then clipped to the
        // shape of background_live_big_thumb. The crossfade plays when the image arrives.
        glide.load(live.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_live_big_thumb))
                )
            )
            .into(binding.ivThumbnail)
        binding.ivThumbnail.setColorFilter(binding.root.context.resources.getColor(R.color.color_1a000000, null))
        LiveBindings.loadProfileImage(glide, live.createdBy.avatarUrl, binding.ivProfile)
        binding.tvNickName.text = live.createdBy.username
        binding.tvTitle.text = live.title
        binding.tvCategory.text = live.category.title

        // Read on every bind, so bindActions gets the current session's member id.
        val userId = SessionManager.instance.memberId

        LiveBindings.bindActions(live, userId, binding.ivAlarm, binding.ivSetting, action)
        LiveBindings.setStatusLabel(live.status, binding.tvStatus)
        LiveBindings.setGroupVisibility(live.status, binding.groupMeta, binding.groupDate, binding.groupLike)

        val date = LiveBindings.getDisplayTime(live)
        LiveBindings.setDateTime(date, binding.tvDate, binding.tvTime)
        binding.tvParticipant.text = live.viewerCount.toString()
        binding.tvLikeCount.text = live.heartCount.toString()

        // The listener is replaced on each bind, so a recycled row reports the Live it now shows.
        binding.root.setOnClickListener { action(LiveAction.LiveStream(live)) }
    }
}
