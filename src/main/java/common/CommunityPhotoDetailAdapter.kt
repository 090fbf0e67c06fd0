/*
 * Pages through attached files, picking a photo or video holder for each item from its
 * MultipartItemType ordinal. Photos load through Glide, and video pages ask previewPlayer for a
 * player and attach it to their player view. setPreviewPlayer should be called before pages bind:
 * a video page bound while no player is set shows nothing until refresh rebinds it. Items are
 * typed Parcelable, but every method casts them to FeedAttachedFile.
 */
package common

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommunityPhotoDetailBinding
import app.binding.CommunityVideoItemBinding
import com.bumptech.glide.Glide
import com.welroza.mybeautip.domain.priviRen.PriviRenListener
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItemType

/**
 * The full-screen pages of the photo viewer: attached files (FeedAttachedFile) shown one a page,
 * images zoomable, videos played through the preview player.
 */
class CommunityPhotoDetailAdapter :
    ListAdapter<Parcelable, RecyclerView.ViewHolder>(PhotoDiff) {

    /**
     * Null until setPreviewPlayer; while null, video pages skip the preview.
     */
    private var previewPlayer: PriviRenListener? = null

    fun setPreviewPlayer(player: PriviRenListener) {
        previewPlayer = player
    }

    /**
     * Rebinds every page, so a video page asks the player for its preview again.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    inner class PhotoViewHolder(private val binding: CommunityPhotoDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: FeedAttachedFile) {
            Glide.with(binding.root).load(file.url).into(binding.photoImage)
        }
    }

    inner class VideoViewHolder(private val binding: CommunityVideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: FeedAttachedFile) {
            // The player reaches the view only when showVideoPreview calls back with it.
            previewPlayer?.showVideoPreview(file.url) {
                binding.playerView.player = it
            }
        }
    }

    /**
     * The view type is the enum ordinal, so onCreateViewHolder compares against VIDEO.ordinal.
     */
    override fun getItemViewType(position: Int): Int =
        (getItem(position) as FeedAttachedFile).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MultipartItemType.VIDEO.ordinal) {
            VideoViewHolder(CommunityVideoItemBinding.inflate(inflater, parent, false))
        } else {
            PhotoViewHolder(CommunityPhotoDetailBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list must hold only FeedAttachedFile items; any other Parcelable fails this cast.
        val file = getItem(position) as FeedAttachedFile
        when (holder) {
            is VideoViewHolder -> holder.bind(file)
            is PhotoViewHolder -> holder.bind(file)
        }
    }

    private object PhotoDiff : DiffUtil.ItemCallback<Parcelable>() {
        /**
         * Pages are matched by file url, so two files sharing a url count as one item.
         */
        override fun areItemsTheSame(oldItem: Parcelable, newItem: Parcelable): Boolean =
            (oldItem as FeedAttachedFile).url == (newItem as FeedAttachedFile).url

        override fun areContentsTheSame(oldItem: Parcelable, newItem: Parcelable): Boolean = oldItem == newItem
    }
}
