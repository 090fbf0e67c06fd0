/*
 * A RecyclerView adapter shows attached photos and videos as rounded thumbnails, each with a close
 * icon. getItemViewType returns the item type's ordinal. onCreateViewHolder builds an image holder
 * for the IMAGE ordinal and a video holder for anything else. onBindViewHolder casts by that same
 * type, so the two choices must stay in step. Tapping a close icon passes the item's url to the
 * action callback, and the shared closeVisible flag decides whether every holder shows its icon.
 */
package app.oblerex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachedVideoItemBinding
import app.binding.ItemAttachedPhotoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.formatMinutesSeconds

class MultipartAdapter(val action: (String) -> Unit) : ListAdapter<MultipartItem, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Only hideCloseButtons changes this flag, and nothing sets it back to true.
     */
    var closeVisible = true
        private set

    fun hideCloseButtons() {
        closeVisible = false
        // This rebinds every row so icons already on screen pick up the new flag; otherwise only
        // rows bound later would hide theirs.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.type) {
            // The cast is sound only because getItemViewType picked the holder from this same
            // type; every non-IMAGE type, such as a video, goes to VideoViewHolder.
            MultipartItemType.IMAGE -> (holder as ImageViewHolder).bind(item)
            else -> (holder as VideoViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both sides compare ordinals, so reordering the enum constants keeps them consistent.
        return if (viewType == MultipartItemType.IMAGE.ordinal) {
            ImageViewHolder(
                ItemAttachedPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            VideoViewHolder(
                AttachedVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    inner class ImageViewHolder(private val binding: ItemAttachedPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MultipartItem) {
            // The photo is cropped to fill the view, its corners are rounded by 10 dp converted to
            // pixels, and it cross-fades in.
            Glide.with(binding.root.context)
                .load(item.url)
                .transform(CenterCrop(), RoundedCorners(dpToPixels(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivPhoto)

            // The listener is set again on each bind so that a recycled holder reports its current
            // item's url.
            binding.ivClose.setOnClickListener { action(item.url) }
            binding.ivClose.visibility = if (closeVisible) View.VISIBLE else View.GONE
        }
    }

    inner class VideoViewHolder(private val binding: AttachedVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MultipartItem) {
            // The time label is written only when a duration exists, and the value is converted to
            // Long before formatting.
            item.duration?.let {
                binding.tvVideoTime.text = it.toLong().formatMinutesSeconds()
            }

            Glide.with(binding.root.context)
                .load(item.thumbnailUrl)
                .transform(CenterCrop(), RoundedCorners(dpToPixels(10)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivVideoThumb)

            // The close icon reports the video's url, not the thumbnail url used for the image.
            binding.ivClose.setOnClickListener { action(item.url) }
            binding.ivClose.visibility = if (closeVisible) View.VISIBLE else View.GONE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MultipartItem>() {
        // Items are treated as the same entry when their hash codes match
        override fun areItemsTheSame(oldItem: MultipartItem, newItem: MultipartItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: MultipartItem, newItem: MultipartItem): Boolean {
            // When this returns false for an entry judged the same, DiffUtil rebinds that row
            // instead of moving it.
            return oldItem == newItem
        }
    }
}
