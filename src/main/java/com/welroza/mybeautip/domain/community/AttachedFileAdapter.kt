/*
 * Shows a post's attached files in a RecyclerView: image entries get a Glide-loaded photo cell and
 * every other type gets a video player cell. getItemViewType passes the file type's ordinal to
 * onCreateViewHolder, and onBindViewHolder casts the holder by the same type check, so the two
 * must stay in step. Video preview playback goes through playbackCallback. bind starts a preview
 * only while autoPlay is set by onCenterItemChanged, attach resumes it when the window's lifecycle
 * is resumed, and detach pauses it by the holder's last bound url. Taps on either cell report the
 * current adapter position through action.
 */
package com.welroza.mybeautip.domain.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.priviRen.PriviRenListener
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.plus.app.R
import app.binding.CommunityVideoItemBinding
import app.binding.ItemCommunityPhotoBinding

/**
 * Every playbackCallback call uses a safe call, so with null no preview ever starts and video
 * cells fall back to tap-to-open.
 */
class AttachedFileAdapter(
    val playbackCallback: PriviRenListener?,
    private val category: CommunityCategory?,
    val action: (pos: Int) -> Unit
) : ListAdapter<FeedAttachedFile, RecyclerView.ViewHolder>(AttachedFileDiffCallback()),
    CommunityContentAdapter.CenterItemListener {

    class AttachedFileDiffCallback : DiffUtil.ItemCallback<FeedAttachedFile>() {
        /**
         * Items match by url alone, so two files sharing a url are treated as one item whose
         * contents may have changed.
         */
        override fun areItemsTheSame(oldItem: FeedAttachedFile, newItem: FeedAttachedFile): Boolean {
            return oldItem.url == newItem.url
        }

        /**
         * Contents are compared with ==, so any differing field makes DiffUtil rebind that row.
         */
        override fun areContentsTheSame(oldItem: FeedAttachedFile, newItem: FeedAttachedFile): Boolean {
            return oldItem == newItem
        }
    }

    inner class ImageViewHolder(private val binding: ItemCommunityPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One Glide request manager per holder, taken from the item view's context and reused on
         * every bind.
         */
        private val glide = Glide.with(binding.root.context)

        fun bind(feedAttachedFile: FeedAttachedFile) {
            // A second load of the same url at a quarter of the target size, with the same center
            // crop, is shown as a thumbnail until the full-size load finishes; the placeholder
            // covers the wait before either arrives.
            glide
                .load(feedAttachedFile.url)
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                .placeholder(R.drawable.background_community_placeholder)
                .thumbnail(
                    glide
                        .load(feedAttachedFile.url)
                        .sizeMultiplier(0.25f)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                )
                .into(binding.ivPhoto)

            // bindingAdapterPosition is read when the click happens, not when the row is bound, so
            // action gets the item's current position even after the list shifts.
            binding.root.setOnClickListener { action(bindingAdapterPosition) }
        }
    }

    inner class VideoViewHolder(
        private val binding: CommunityVideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up once inside the player view; its selected state stands for muted, as bind sets
         * and toggles it.
         */
        private var speakerButton =
            binding.playerView.findViewById<ImageView>(R.id.ic_speaker)

        private var fullscreenButton =
            binding.playerView.findViewById<ImageView>(com.welroza.flipflop.R.id.exo_fullscreen)

        /**
         * Set from the view tree while the item is attached and cleared on detach by the listeners
         * below; isLifecycleResumed reads it.
         */
        var lifecycleOwner: LifecycleOwner? = null
        /**
         * Last url passed to bind; onViewDetachedFromWindow hands it to pauseVideoPreview.
         */
        var currentUrl: String? = null
            private set

        /**
         * Removes itself on attach after capturing the owner, and hands over to a detach listener.
         */
        private inner class LifecycleAttachListener(
            private val itemView: View,
            private val holder: VideoViewHolder
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                itemView.removeOnAttachStateChangeListener(this)
                holder.lifecycleOwner = holder.itemView.findViewTreeLifecycleOwner()
                // Each listener removes itself and registers the other, so the holder carries
                // exactly one of the two at a time and the owner follows every attach and detach.
                itemView.addOnAttachStateChangeListener(LifecycleDetachListener(itemView, holder))
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }

        /**
         * Removes itself on detach after dropping the owner, and hands over to an attach listener.
         */
        private inner class LifecycleDetachListener(
            private val itemView: View,
            private val holder: VideoViewHolder
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                itemView.removeOnAttachStateChangeListener(this)
                holder.lifecycleOwner = null
                itemView.addOnAttachStateChangeListener(LifecycleAttachListener(itemView, holder))
            }
        }

        // Track the lifecycle owner of the window the item is attached to, clearing it once detached
        init {
            // Already attached: take the owner now and register only the detach listener. Not
            // attached: register only the attach listener and leave the owner null.
            if (ViewCompat.isAttachedToWindow(itemView)) {
                lifecycleOwner = itemView.findViewTreeLifecycleOwner()
            } else {
                itemView.addOnAttachStateChangeListener(LifecycleAttachListener(itemView, this))
            }

            if (ViewCompat.isAttachedToWindow(itemView)) {
                itemView.addOnAttachStateChangeListener(LifecycleDetachListener(itemView, this))
            } else {
                lifecycleOwner = null
            }
        }

        fun bind(feedAttachedFile: FeedAttachedFile) {
            // autoPlay is true only while this adapter's row is centered; the player handed back
            // by the callback is attached to this cell's view.
            if (autoPlay) {
                playbackCallback?.showVideoPreview(feedAttachedFile.url) {
                    binding.playerView.player = it
                }
            }

            currentUrl = feedAttachedFile.url

            // With a preview playing, the fullscreen button or a tap that hides the controller
            // opens the item (the controller doesn't hide by itself); otherwise a tap on the item does.
            if (playbackCallback?.isPreviewPlaying() == true) {
                binding.playerView.useController = true
                binding.playerView.controllerShowTimeoutMs = 0
                // Volume 0f gives selected true; a tap flips it to false and calls
                // setPreviewMuted(false), and the next tap mutes again.
                speakerButton.isSelected =
                    binding.playerView.player?.volume == 0f
                speakerButton.setOnClickListener {
                    speakerButton.isSelected = !speakerButton.isSelected
                    playbackCallback?.setPreviewMuted(speakerButton.isSelected)
                }
                fullscreenButton.setOnClickListener {
                    action(bindingAdapterPosition)
                }
                binding.playerView.setControllerVisibilityListener {
                    if (it != View.VISIBLE) {
                        action(bindingAdapterPosition)
                    }
                }
            } else {
                binding.playerView.useController = false
                binding.root.setOnClickListener {
                    action(bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Shared by all holders; a change only reaches rows once they are rebound.
     */
    var autoPlay: Boolean = false

    /**
     * notifyDataSetChanged rebinds every row so each video bind sees the new autoPlay value and
     * starts or skips its preview.
     */
    override fun onCenterItemChanged(isCentered: Boolean) {
        autoPlay = isCentered
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only IMAGE's ordinal gets a photo cell; every other ordinal from getItemViewType gets a
        // video cell.
        return if (viewType == MultipartItemType.IMAGE.ordinal) {
            ImageViewHolder(
                ItemCommunityPhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            VideoViewHolder(
                CommunityVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = getItem(position)
        when (file.type) {
            // The casts hold because onCreateViewHolder splits on the same IMAGE check as this
            // when.
            MultipartItemType.IMAGE -> (holder as ImageViewHolder).bind(file)
            else -> (holder as VideoViewHolder).bind(file)
        }
    }

    /**
     * False when autoPlay is off, when no owner was captured, or when the owner is only created or
     * started.
     */
    private fun isLifecycleResumed(holder: VideoViewHolder) = autoPlay &&
        holder.lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder && isLifecycleResumed(holder)) {
            playbackCallback?.resumeVideoPreview()
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is VideoViewHolder) {
            // Pauses by url regardless of autoPlay, so a preview stops once its row leaves the
            // window.
            playbackCallback?.pauseVideoPreview(holder.currentUrl)
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal
}
