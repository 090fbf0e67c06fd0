/*
 * Shows a paged list of videos in which only the item flagged isPlay gets a live preview from the
 * PriviRenListener, while other rows show a background image. Rows are matched by videoId and
 * their contents are compared with equals. updatePlayState and updateCounts change items of the
 * current snapshot in place, then call notifyItemChanged so bind runs again with the new values.
 * setPreviewPlayer has to be called before a playing row is bound, or no preview is requested for
 * it. Taps on the category, the mask image or the background go out through the action callback as
 * TextureSource values.
 */
package com.welroza.mybeautip.domain.priviRen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.dto.ItemVideo
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.util.getMaskDrawableRes
import app.binding.ItemVideoBinding
import com.google.android.exoplayer2.Player
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class PriviRenAdapter(
    val action: (s: TextureSource) -> Unit
)
    : PagingDataAdapter<ItemVideo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * A reloaded page that still holds the same video keeps its row, and the row is rebound
         * only when equals reports a difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemVideo>() {
            override fun areItemsTheSame(oldItem: ItemVideo, newItem: ItemVideo): Boolean = isSameItem(oldItem, newItem)
            override fun areContentsTheSame(oldItem: ItemVideo, newItem: ItemVideo): Boolean = isSameContent(oldItem, newItem)

            private fun isSameContent(
                oldItem: ItemVideo,
                newItem: ItemVideo
            ) = oldItem == newItem

            private fun isSameItem(
                oldItem: ItemVideo,
                newItem: ItemVideo
            ) = oldItem.videoId == newItem.videoId
        }
    }

    /**
     * Stays null until setPreviewPlayer is called; while it is null, bind skips the preview even
     * for the playing item.
     */
    private var player: PriviRenListener? = null

    fun setPreviewPlayer(player: PriviRenListener?) {
        this.player = player
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ItemVideo)
    }

    /**
     * Goes through the snapshot in order and returns the first loaded item whose videoId passes,
     * paired with its index. Null placeholders are skipped, and null is returned when nothing
     * matches.
     */
    private fun findItemPosition(predicate: (Long) -> Boolean): Pair<Int, ItemVideo>? {
        snapshot().forEachIndexed { index, itemVideo ->
            if (itemVideo != null) {
                if (predicate(itemVideo.videoId)) {
                    return index to itemVideo
                }
            }
        }
        return null
    }

    /**
     * Reads from snapshot() and not getItem, so a lookup does not trigger page loads. An empty
     * snapshot or NO_POSITION gives null.
     */
    fun peekVideo(position: Int): ItemVideo? {
        val snapshot = snapshot()

        return if (snapshot.isEmpty()) {
            null
        } else if (position != RecyclerView.NO_POSITION) {
            snapshot[position]
        } else null
    }

    /**
     * Clears isPlay on the old row and sets it on the new one, then notifies both so bind attaches
     * or drops the preview. Example: moving from 2 to 5 rebinds rows 2 and 5, while a
     * previousPosition of NO_POSITION rebinds only row 5.
     */
    fun updatePlayState(previousPosition: Int, playPosition: Int) {
        val snapshot = snapshot()

        if (snapshot.isEmpty()) {
            return
        }

        if (previousPosition != RecyclerView.NO_POSITION) {
            snapshot[previousPosition]?.let {
                it.isPlay = false
            }

            notifyItemChanged(previousPosition)
        }

        snapshot[playPosition]?.let {
            it.isPlay = true
        }

        notifyItemChanged(playPosition)
    }

    /**
     * Copies the counts onto the loaded item with the same id, and the server's viewCount goes
     * into playCount. If that video is not in the snapshot, nothing changes.
     */
    fun updateCounts(videoCountInfo: VideoCountInfo) {
        val (index, item) = findItemPosition { videoCountInfo.id == it } ?: return

        item.likeCount = videoCountInfo.likeCount
        item.commentCount = videoCountInfo.commentCount
        item.playCount = videoCountInfo.viewCount

        notifyItemChanged(index)
    }

    /**
     * Null placeholders are not bound, so a recycled holder keeps its earlier content until its
     * item loads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            (holder as BaseViewHolder).bind(item)
        }
    }

    /**
     * viewType is ignored, so every row is a VideoViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    internal inner class VideoViewHolder(
        private val binding: ItemVideoBinding
    ) : BaseViewHolder(binding.root) {
        /**
         * Holds the player and listener from the last preview callback so the next bind can detach
         * them. Without this, a recycled row would keep reacting to the earlier player's state
         * changes.
         */
        private var boundPlayer: Player? = null
        private var playbackListener: Player.Listener? = null

        private fun onPlayClick(
            itemVideo: ItemVideo,
            adapter: PriviRenAdapter,
            view: View
        ) {
            itemVideo.category?.let {
                adapter.action(TextureSource.CategoryClick(it))
            }
        }

        private fun onThumbnailClick(
            adapter: PriviRenAdapter,
            itemVideo: ItemVideo,
            view: View
        ) {
            adapter.action(TextureSource.ItemClick(itemVideo))
        }

        private fun onBackgroundClick(
            adapter: PriviRenAdapter,
            itemVideo: ItemVideo,
            view: View
        ) {
            adapter.action(TextureSource.ItemClick(itemVideo))
        }

        private fun applyPlaybackVisibility(binding: ItemVideoBinding, integer: Int?) {
            // the player view replaces the background only in these two playback states
            if (integer == 3 || integer == 2) {
                binding.playerView.visibility = View.VISIBLE
                binding.ivBackground.visibility = View.GONE
            } else {
                binding.playerView.visibility = View.GONE
                binding.ivBackground.visibility = View.VISIBLE
            }
        }

        override fun bind(itemVideo: ItemVideo) {
            val url = itemVideo.url

            // Every bind starts with the background shown, and only the preview callback switches
            // to the player view.
            binding.playerView.visibility = View.GONE
            binding.ivBackground.visibility = View.VISIBLE

            playbackListener?.let { boundPlayer?.removeListener(it) }
            boundPlayer = null
            playbackListener = null

            if (itemVideo.isPlay) {
                // Any listener left by an earlier callback is removed first, so at most one is
                // attached. If the callback passes a null player, the background stays visible.
                player?.showVideoPreview(url) { p ->
                    playbackListener?.let { boundPlayer?.removeListener(it) }
                    val listener = object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            applyPlaybackVisibility(binding, playbackState)

                            super.onPlaybackStateChanged(playbackState)
                        }
                    }
                    p?.addListener(listener)
                    boundPlayer = p
                    playbackListener = if (p != null) listener else null

                    if (p != null) {
                        // Applies the current state right away, because the listener only hears
                        // later changes.
                        applyPlaybackVisibility(binding, p.playbackState)
                    } else {
                        applyPlaybackVisibility(binding, null)
                    }

                    binding.playerView.player = p
                }
            }

            binding.apply {
                tvPlayCount.text = itemVideo.playCount.toString()
                tvLikeCount.text = itemVideo.likeCount.toString()
                tvCommentCount.text = itemVideo.commentCount.toString()
                tvTitle.text = itemVideo.videoTitle
                // With a null category the label is cleared, and tapping it sends nothing, because
                // onPlayClick skips the action.
                tvCategory.text = itemVideo.category?.title

                // Click listeners are set again on every bind, so taps always refer to the item
                // bound last.
                tvCategory.setOnClickListener {
                    onPlayClick(itemVideo, this@PriviRenAdapter, it)
                }

                Glide.with(root.context)
                    .load(getMaskDrawableRes(itemVideo))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                    .into(ivShapeBackground)

                Glide.with(root.context)
                    .load(itemVideo.videoBackground)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                    .into(ivBackground)

                ivShapeBackground.setOnClickListener {
                    onThumbnailClick(this@PriviRenAdapter, itemVideo, it)
                }

                ivBackground.setOnClickListener {
                    onBackgroundClick(this@PriviRenAdapter, itemVideo, it)
                }
            }
        }
    }
}
