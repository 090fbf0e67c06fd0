/*
 * Renders one community post as the only row of a RecyclerView, either as a swipeable photo or
 * video pager or as a two-option vote, depending on the post's category and whether it has votes.
 * The adapter and its inner view holders share the single `item` passed to the constructor, so
 * `updateVote` changes that object and rebinds row 0. Attached holders are tracked so the host can
 * reach the photo pager from outside through `notifyCenterItemChanged` and `scrollPhotoPager`.
 * User actions (vote, page change, more menu, photo tap) are forwarded to an optional
 * `ItemClickListener`. If no listener is set, those actions do nothing.
 */
package com.welroza.mybeautip.domain.community.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.CommunityDetailItemBinding
import app.binding.CommunityVoteDetailItemBinding
import app.binding.PollOptionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.community.AttachedFileAdapter
import com.welroza.mybeautip.domain.community.CommunityContentAdapter
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.domain.priviRen.PriviRenListener
import com.welroza.mybeautip.models.dto.ItemCommunityDetail
import com.welroza.mybeautip.models.entity.VoteResponse
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.canViewCommunityItem
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.increaseHitArea
import com.welroza.mybeautip.util.isBlindCategory

class CommunityDetailAdapter(val item: ItemCommunityDetail) : RecyclerView.Adapter<CommunityDetailAdapter.DetailViewHolder>() {
    /**
     * Holds the holders that are currently attached to the window. It is filled and emptied in
     * `onViewAttachedToWindow` and `onViewDetachedFromWindow`, so the lookups below find nothing
     * while the row is off screen.
     */
    private val viewHolders = mutableListOf<DetailViewHolder>()

    /**
     * Stays null until `setItemClickListener` is called. Every call goes through `?.`, so clicks
     * that happen before then are dropped.
     */
    private var itemClickListener: ItemClickListener? = null
    /**
     * Passed to each new `AttachedFileAdapter` when it is created in `PhotoViewHolder.bind`. Set
     * it before the row is bound, or that adapter gets null.
     */
    private var videoPreviewListener: PriviRenListener? = null

    interface ItemClickListener {
        fun onVote(itemId: Long, voteId: Long)
        fun onPageChanged(position: Int)
        fun onMoreClick(view: View)
        fun onPhotoClick(index: Int)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setVideoPreviewListener(videoPreviewListener: PriviRenListener) {
        this.videoPreviewListener = videoPreviewListener
    }

    /**
     * Every position gets the same type, because the row's layout depends only on the post. A VOTE
     * category whose `votes` is null falls back to the photo layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (item.category.type == CommunityCategoryType.VOTE && item.votes != null) VIEW_TYPE_VOTE_DETAIL
        else VIEW_TYPE_PHOTO_DETAIL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val holder = if (viewType == VIEW_TYPE_VOTE_DETAIL) {
            val binding = CommunityVoteDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VoteViewHolder(binding)
        } else {
            val binding = CommunityDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PhotoViewHolder(binding)
        }

        return holder
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bind(item)
    }

    /**
     * The adapter always shows exactly one row, so position 0 is the only one ever used.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onViewAttachedToWindow(holder: DetailViewHolder) {
        viewHolders.add(holder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: DetailViewHolder) {
        viewHolders.remove(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Updates the shared `item` in place instead of making a copy. Rebinding row 0 then shows the
     * counts, highlights the chosen option and clears the vote click listeners through
     * `bindVoteListeners`.
     */
    fun updateVote(voteResponse: VoteResponse) {
        item.votes = voteResponse.votes
        item.userVoted = true

        notifyItemChanged(0)
    }

    /**
     * Does nothing if no `PhotoViewHolder` is attached, or if that holder has not yet bound a
     * pager adapter.
     */
    fun notifyCenterItemChanged() {
        (viewHolders.firstOrNull { it is PhotoViewHolder } as? PhotoViewHolder)?.centerItemListener?.onCenterItemChanged(true)
    }

    /**
     * Jumps without animation (`false`). Like `notifyCenterItemChanged`, this is a no-op while the
     * photo row is detached.
     */
    fun scrollPhotoPager(position: Int) {
        (viewHolders.firstOrNull { it is PhotoViewHolder } as? PhotoViewHolder)?.photoPager?.setCurrentItem(position, false)
    }

    inner class PhotoViewHolder(private val binding: CommunityDetailItemBinding) : DetailViewHolder(binding.root) {
        private val requestManager = Glide.with(binding.root.context)

        /**
         * Exposed so the adapter can scroll the pager from outside.
         */
        val photoPager: ViewPager2 = binding.photoPager
        /**
         * Holds the `AttachedFileAdapter` from the latest bind, so `notifyCenterItemChanged` can
         * tell it that the row is centred.
         */
        var centerItemListener: CommunityContentAdapter.CenterItemListener? = null
            private set

        override fun bind(itemCommunityDetail: ItemCommunityDetail) {
            // `isWin` is nullable, so a null value is treated the same as false.
            if (itemCommunityDetail.isWin == true) {
                binding.dripBadge.visibility = View.VISIBLE
            } else {
                binding.dripBadge.visibility = View.GONE
            }

            bindProfile(requestManager, itemCommunityDetail, binding.profileImage, binding.nickNameText, binding.blindTitle)
            bindDateAndTitle(binding.contentText, binding.dateText, binding.viewCountText, itemCommunityDetail)
            bindMoreButton(binding.menuButton, itemCommunityDetail)

            // Reported posts hide their attachments even when files exist. A null or empty file
            // list also hides both the pager and the indicator.
            if (!itemCommunityDetail.files.isNullOrEmpty() && !itemCommunityDetail.relationInfo.isReport) {
                photoPager.visibility = View.VISIBLE
                // A new pager adapter is built on every bind. Each page change is forwarded as an
                // index to `onPageChanged`.
                val photoPagerAdapter = AttachedFileAdapter(videoPreviewListener, itemCommunityDetail.category) {
                    itemClickListener?.onPageChanged(it)
                }
                photoPager.adapter = photoPagerAdapter
                photoPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                photoPager.clipToOutline = true
                // The indicator only appears with two or more files. For example, 1 file hides it
                // and 3 files attach it to the pager.
                if ((itemCommunityDetail.files?.size ?: 0) <= 1)
                    binding.photoIndicator.visibility = View.GONE
                else {
                    binding.photoIndicator.visibility = View.VISIBLE
                    binding.photoIndicator.setViewPager2(photoPager)
                }

                // Assigned before `submitList`, so the outer adapter can already reach this pager
                // adapter while the list is loading.
                centerItemListener = photoPagerAdapter
                photoPagerAdapter.submitList(itemCommunityDetail.files)
                photoPagerAdapter.autoPlay = true
            } else {
                photoPager.visibility = View.GONE
                binding.photoIndicator.visibility = View.GONE
            }
        }
    }

    inner class VoteViewHolder(private val binding: CommunityVoteDetailItemBinding) : DetailViewHolder(binding.root) {
        private val requestManager = Glide.with(binding.root.context)

        override fun bind(itemCommunityDetail: ItemCommunityDetail) {
            // The two-photo area is shown only when there are votes and the post is not reported.
            // The visibility set here then decides whether the photos below are bound.
            binding.layoutPhoto.root.visibility = if (itemCommunityDetail.votes.isNullOrEmpty() || itemCommunityDetail.relationInfo.isReport) View.GONE else View.VISIBLE

            if (binding.layoutPhoto.root.visibility == View.VISIBLE) {
                val votePhotoImages = mutableListOf<ImageView>()
                with(binding.layoutPhoto) {
                    votePhotoImages.add(ivLeft)
                    votePhotoImages.add(ivRight)
                }

                // Vote index 0 goes to the left image and index 1 to the right one, matching the
                // two-element `votePhotoImages`.
                itemCommunityDetail.votes?.forEachIndexed { idx, it ->
                    bindPhoto(requestManager, votePhotoImages[idx], it.fileUrl)
                    bindVotePhotos(itemCommunityDetail, votePhotoImages[idx], binding, idx)
                }
            }

            // Runs after the photo loop. In the unvoted case that loop hides the percentage and
            // people labels, and this call shows and fills them once the user has voted.
            if (itemCommunityDetail.userVoted) {
                bindVoteCounts(binding)
            }
            // Uses the adapter's `item` rather than the bound argument. The two refer to the same
            // object, because `onBindViewHolder` always passes `item`.
            bindVoteListeners(item, binding)
            // Passes null for the blind title, so in a blind category this layout hides the avatar
            // and nickname and shows no title in their place.
            bindProfile(requestManager, itemCommunityDetail, binding.profileImage, binding.nickNameText, null)
            bindDateAndTitle(binding.contentText, binding.dateText, binding.viewCountText, itemCommunityDetail)
            bindMoreButton(binding.moreButton, itemCommunityDetail)
        }
    }

    private fun bindDateAndTitle(contentTextView: TextView, dateTextView: TextView, viewCountTextView: TextView, itemCommunityDetail: ItemCommunityDetail) {
        contentTextView.text = itemCommunityDetail.contents
        dateTextView.text = itemCommunityDetail.createdAt.formatDateStringOrDefault()
        viewCountTextView.text = itemCommunityDetail.viewCount.toString()
    }

    private fun bindProfile(
        requestManager: RequestManager,
        itemCommunityDetail: ItemCommunityDetail,
        profileImage: ImageView,
        nickNameText: TextView,
        blindTitleText: TextView?
    ) {
        // In a blind category the author is hidden and the post title is shown instead. Otherwise
        // the avatar and nickname are shown and the title view is hidden.
        val isBlindCategory = itemCommunityDetail.category.isBlindCategory()
        profileImage.isVisible = !isBlindCategory
        nickNameText.isVisible = !isBlindCategory
        blindTitleText?.isVisible = isBlindCategory

        // The avatar is centre-cropped and then masked with the `background_profile` drawable's
        // shape. It cross-fades in over the default profile placeholder.
        if (!isBlindCategory) {
            requestManager.load(itemCommunityDetail.member.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_profile))))
                .placeholder(R.drawable.ic_profile_default)
                .into(profileImage)
            nickNameText.text = itemCommunityDetail.member.username
        } else {
            blindTitleText?.text = itemCommunityDetail.title
        }
    }

    /**
     * Reads the counts from the first two entries of `item.votes`, so it expects at least two
     * votes. Each side's percentage is computed against the other side's count.
     */
    private fun bindVoteCounts(binding: CommunityVoteDetailItemBinding) {
        val leftVoteCount = item.votes!![0].count
        val rightVoteCount = item.votes!![1].count

        with(binding.layoutPhoto.layoutLeftBackground) {
            tvPercent.visibility = View.VISIBLE
            tvPeople.visibility = View.VISIBLE
            tvPercent.text = binding.root.context.getString(R.string.votePercent, percent(leftVoteCount, rightVoteCount))
            tvPeople.text = binding.root.context.getString(R.string.voteNum, leftVoteCount)
        }

        with(binding.layoutPhoto.layoutRightBackground) {
            tvPercent.visibility = View.VISIBLE
            tvPeople.visibility = View.VISIBLE
            tvPercent.text = binding.root.context.getString(R.string.votePercent, percent(rightVoteCount, leftVoteCount))
            tvPeople.text = binding.root.context.getString(R.string.voteNum, rightVoteCount)
        }
    }

    /**
     * Photo taps always report index 0 for left and 1 for right, whether or not the user has
     * voted.
     */
    private fun bindVoteListeners(item: ItemCommunityDetail, binding: CommunityVoteDetailItemBinding) {
        binding.layoutPhoto.ivLeft.setOnClickListener { itemClickListener?.onPhotoClick(0) }
        binding.layoutPhoto.ivRight.setOnClickListener { itemClickListener?.onPhotoClick(1) }

        //투표 후에는 투표하구 버튼 클릭 안되게
        if (!item.userVoted) {
            binding.layoutPhoto.layoutLeftBackground.ivCheck.setOnClickListener { itemClickListener?.onVote(item.id, item.votes!![0].id) }
            binding.layoutPhoto.layoutRightBackground.ivCheck.setOnClickListener { itemClickListener?.onVote(item.id, item.votes!![1].id) }
        } else {
            // Clears listeners set by an earlier bind before voting, so a rebind after
            // `updateVote` leaves the check buttons inert.
            binding.layoutPhoto.layoutLeftBackground.ivCheck.setOnClickListener(null)
            binding.layoutPhoto.layoutRightBackground.ivCheck.setOnClickListener(null)
        }
    }

    /**
     * Runs once per vote, so both option backgrounds are made visible on every pass.
     */
    private fun bindVotePhotos(item: ItemCommunityDetail, imageView: ImageView, binding: CommunityVoteDetailItemBinding, index: Int) {
        binding.layoutPhoto.layoutLeftBackground.root.visibility = View.VISIBLE
        binding.layoutPhoto.layoutRightBackground.root.visibility = View.VISIBLE

        if (item.userVoted) {
            val pollOption = if (index == 0) binding.layoutPhoto.layoutLeftBackground else binding.layoutPhoto.layoutRightBackground
            setVoteColor(imageView, pollOption, item.votes!![index].isVoted)

        } else {
            // Before voting, both photos are dimmed and all counts are hidden, so results stay
            // hidden until the user votes.
            imageView.setColorFilter(imageView.context.resources.getColor(R.color.voteDimColor, null))
            binding.layoutPhoto.layoutLeftBackground.tvPercent.visibility = View.GONE
            binding.layoutPhoto.layoutLeftBackground.tvPeople.visibility = View.GONE
            binding.layoutPhoto.layoutRightBackground.tvPercent.visibility = View.GONE
            binding.layoutPhoto.layoutRightBackground.tvPeople.visibility = View.GONE
        }
    }

    /**
     * The chosen option gets `voteColor` and the `ic_vote_on` check. The other option is dimmed,
     * and its check is made INVISIBLE rather than GONE, so its space in the layout is kept.
     */
    private fun setVoteColor(imageView: ImageView, pollOption: PollOptionBinding, isVoted: Boolean) {
        if (isVoted) {
            imageView.setColorFilter(imageView.context.resources.getColor(R.color.voteColor, null))
            pollOption.ivCheck.setImageResource(R.drawable.ic_vote_on)
        } else {
            imageView.setColorFilter(imageView.context.resources.getColor(R.color.voteDimColor, null))
            pollOption.ivCheck.visibility = View.INVISIBLE
        }
    }

    /**
     * Integer division truncates, so the two sides can add up to less than 100. For example, 2 and
     * 1 votes give 200/3 = 66 and 100/3 = 33. With no votes at all the first branch returns 0 ×
     * 100 = 0 and avoids dividing by zero.
     */
    private fun percent(leftVoteCount: Int, rightVoteCount: Int): Int {
        return if (leftVoteCount + rightVoteCount == 0) leftVoteCount * 100 else leftVoteCount * 100 / (leftVoteCount + rightVoteCount)
    }

    /**
     * A quarter-size thumbnail of the same URL, with 4 dp corners, is shown while the full image
     * with 10 dp corners loads.
     */
    private fun bindPhoto(requestManager: RequestManager, imageView: ImageView, url: String?) {
        requestManager.load(url)
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(dpToPixels(10)))))
            .placeholder(R.drawable.background_community_placeholder)
            .thumbnail(
                requestManager.load(url)
                    .sizeMultiplier(0.25f)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(dpToPixels(4)))))
            )
            .into(imageView)
    }

    /**
     * The click hands the tapped view to `onMoreClick`, for example so the host can anchor a menu
     * to it.
     */
    private fun bindMoreButton(moreButton: View, itemCommunityDetail: ItemCommunityDetail) {
        moreButton.setOnClickListener {
            itemClickListener?.onMoreClick(it)
        }

        moreButton.increaseHitArea(0, 0, 20, 20)

        // Visibility comes from `canViewCommunityItem`, which is given the category type, report
        // count, status and author.
        moreButton.visibility = if (canViewCommunityItem(itemCommunityDetail.category.type, itemCommunityDetail.reportCount, itemCommunityDetail.status, itemCommunityDetail.member)) View.VISIBLE else View.GONE
    }

    /**
     * Both layouts share this base type, so `onBindViewHolder` can call `bind` without knowing
     * which one it has.
     */
    abstract class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ItemCommunityDetail)
    }

    /**
     * These are the view type values returned by `getItemViewType` and checked in
     * `onCreateViewHolder`. Any value other than the vote type produces the photo holder.
     */
    companion object {
        const val VIEW_TYPE_PHOTO_DETAIL = 0
        const val VIEW_TYPE_VOTE_DETAIL = 4
    }
}
