/*
 * Binds one video entry to a list row and reports taps as actions. isOwner picks between two
 * layouts: owners see a public/private badge but no profile or scrap button, and other viewers see
 * the reverse. Clicks reach onAction as scrap-toggle or stream actions, and listeners are set
 * again on each bind.
 */
package vod

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVodBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.plus.app.R
import app.live2.LiveBindings.loadProfileImage
import app.live2.LiveBindings.setDateTime

class VodViewHolder(
    private val binding: ItemVodBinding,
    private val isOwner: Boolean = false,
    private val onAction: (LiveAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One Glide request manager from the row's context, shared by the thumbnail and avatar loads.
     */
    private val glide = Glide.with(binding.root.context)

    private fun onScrapClick(vod: Vod, view: View) {
        // The requested scrap state is the opposite of the icon's current selection. This method
        // does not change the selection itself.
        onAction(LiveAction.VodScrap2(vod.id, !binding.ivScrap.isSelected))
    }

    private fun onItemClick(vod: Vod, view: View) {
        onAction(LiveAction.VodStream(vod))
    }

    private fun applyVisibilityTint(isVisible: Boolean?, imageView: ImageView) {
        // Only an explicit false gets the first filter; true and null share the other tint.
        if (isVisible == false) {
            imageView.setColorFilter(binding.root.context.resources.getColor(R.color.color_232323, null))
        } else {
            imageView.setColorFilter(binding.root.context.resources.getColor(R.color.color_1a000000, null))
        }
    }

    private fun bindStatusLabel(isVisible: Boolean?, textView: TextView) {
        // The background is wrapped so DrawableCompat can tint it across API levels, and the
        // wrapped drawable is then set back on the view.
        val wrapDrawable = DrawableCompat.wrap(textView.background)
        textView.visibility = if (isOwner) View.VISIBLE else View.GONE
        // Unlike the thumbnail tint, a null visibility is shown here as private.
        if (isVisible == true) {
            textView.text = textView.context.getString(R.string.vodPublic)
            DrawableCompat.setTint(wrapDrawable, textView.context.getColor(R.color.color_05c817))
        } else {
            textView.text = textView.context.getString(R.string.vodPrivate)
            DrawableCompat.setTint(wrapDrawable, textView.context.getColor(com.melvotra.sdk.R.color.black))
        }
        textView.background = wrapDrawable
    }

    fun bind(vod: Vod) {
        glide.load(vod.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    MaskTransformation(R.drawable.background_community_event)
                )
            ))
            .placeholder(R.drawable.background_community_placeholder)
            .into(binding.ivVodThumbnail)

        // Visibility is set in both branches because holders are recycled. Owner rows also skip
        // loading the avatar.
        binding.groupProfile.visibility = if (isOwner) View.GONE else View.VISIBLE
        if (isOwner.not()) {
            loadProfileImage(glide, vod.member.avatarUrl, binding.ivProfile)
            binding.tvNickName.text = vod.member.username
        }

        binding.tvTitle.text = vod.title
        binding.tvCategory.text = vod.category?.title
        binding.tvViewCount.text = "${vod.viewCount}"
        binding.tvLikeCount.text = "${vod.heartCount}"
        // Missing relation info shows the entry as not scrapped.
        binding.ivScrap.isSelected = vod.relationInfo?.isScrap ?: false
        binding.ivScrap.visibility = if (isOwner) View.GONE else View.VISIBLE

        bindStatusLabel(vod.isVisible, binding.tvVodOpen)
        applyVisibilityTint(vod.isVisible, binding.ivVodThumbnail)
        setDateTime(vod.transcodeAt, binding.tvDate, binding.tvTime)

        // These listeners capture this vod and replace those set by any earlier bind of the
        // recycled holder.
        binding.ivScrap.setOnClickListener { view -> onScrapClick(vod, view) }
        binding.root.setOnClickListener { view -> onItemClick(vod, view) }
    }
}
