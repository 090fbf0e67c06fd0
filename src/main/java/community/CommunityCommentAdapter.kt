/*
 * Shows paged community comments as list rows, each with an author (hidden in blind categories),
 * text, date, an optional photo, like, more and reply controls, and an inline list of replies.
 * CommentViewHolder.bind sets up the reply list through its own CommunityCommentAdapter2, then
 * calls bindComment and applyLikeState. Taps leave the adapter only through the two nullable
 * listeners, so a tap before they are set does nothing. Opening replies is a round trip: the
 * toggle flips the item's expanded flag and calls onNestedToggle, and the caller later passes the
 * loaded replies to notifyNestedChanged, which stores them on the parent and rebinds that row.
 */
package community

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.dto.ItemCommunityComment
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.canComment
import com.welroza.mybeautip.util.canWriteComment
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.increaseHitArea
import com.welroza.mybeautip.util.isBlindCategory
import jp.wasabeef.glide.transformations.MaskTransformation

/**
 * The category is fixed for the adapter's lifetime; it decides author visibility and is handed to
 * every nested reply adapter.
 */
class CommunityCommentAdapter(val category: CommunityCategory) :
    PagingDataAdapter<ItemCommunityComment, CommunityCommentAdapter.CommentViewHolder>(DIFF_CALLBACK) {

    /**
     * Tapping a row's photo is reported as onReplyClick. onEtcClick gets a null parentId for
     * top-level rows; for replies, the nested wrapper in bind passes the top-level comment's id
     * instead.
     */
    interface CommentClickListener {
        fun onReplyClick(comment: ItemCommunityComment)
        fun onLikeClick(comment: ItemCommunityComment)
        fun onEtcClick(comment: ItemCommunityComment, parentId: Long? = null)
    }

    interface NestedRegisterListener {
        fun onNestedRegister(comment: ItemCommunityComment, parentId: Long? = null)
        /**
         * Receives the binding adapter position and the id of the comment whose replies were
         * toggled.
         */
        fun onNestedToggle(position: Int, id: Long)
    }

    private var itemClickListener: CommentClickListener? = null
    private var nestedRegisterListener: NestedRegisterListener? = null

    /**
     * Sets only the enabled state of the like button and its count, from canWriteComment; the like
     * click listener is attached in bindComment.
     */
    private fun applyLikeState(comment: ItemCommunityComment, likeButton: ImageView, likeCountText: TextView) {
        val isEnabled = comment.reportCount.canWriteComment(comment.relationInfo, comment.status)

        likeButton.isEnabled = isEnabled
        likeCountText.isEnabled = isEnabled
    }

    private fun bindComment(comment: ItemCommunityComment, binding: ItemCommentBinding, requestManager: RequestManager) {
        // When the category is blind, the avatar load and name assignment are skipped entirely, so
        // a recycled row may still hold an earlier author but keeps it hidden.
        val isVisible = category.isBlindCategory().not()

        binding.userName.isVisible = isVisible
        binding.userProfile.isVisible = isVisible

        if (isVisible) {
            // The avatar is center-cropped and then cut by the square mask drawable; the
            // placeholder shows until the load finishes.
            requestManager
                .load(comment.member.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_square_mask))))
                .placeholder(R.drawable.ic_profile_default)
                .into(binding.userProfile)

            binding.userName.text = comment.member.username
        }

        binding.commentContent.text = comment.contents
        binding.commentDate.text = comment.createdAt.formatDateStringOrDefault()

        binding.btnLike.setOnClickListener {
            itemClickListener?.onLikeClick(comment)
        }

        // 더보기 버튼 클릭 영역 확대
        binding.commentEtc.increaseHitArea(right = 20, bottom = 20)
        binding.commentEtc.setOnClickListener {
            itemClickListener?.onEtcClick(comment)
        }

        binding.btnNestedComment.setOnClickListener {
            nestedRegisterListener?.onNestedRegister(comment)
        }

        binding.ivPhoto.setOnClickListener {
            itemClickListener?.onReplyClick(comment)
        }

        // The reply button uses canComment, a different check from the canWriteComment used for
        // likes.
        binding.btnNestedComment.isEnabled = comment.reportCount.canComment(comment.relationInfo, comment.status)
    }

   /**
    * nestedComments must not be empty, because the parent is found through the first reply's
    * parentId. Matching loaded items have their nestedComments set in place, and map is used only
    * for that side effect. position should be the row of that same parent.
    */
   fun notifyNestedChanged(nestedComments: List<ItemCommunityComment>, position: Int) {
       snapshot()
           .filter { it?.id == nestedComments[0].parentId }
           .map { it?.nestedComments = nestedComments }

       // Because the item is changed in place, the diff callback cannot see the change, so the row
       // is rebound explicitly.
       notifyItemChanged(position)
    }

    inner class CommentViewHolder(private val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        private val requestManager = Glide.with(binding.root.context)

        /**
         * One nested adapter per holder, reused on every rebind of that holder.
         */
        private val nestedAdapter = CommunityCommentAdapter2(category)

        fun bind(itemCommunityComment: ItemCommunityComment) {
            // Rows without replies hide the count button and clear its listener, so a recycled row
            // cannot toggle a comment that has no replies.
            if (itemCommunityComment.commentCount > 0) {
                binding.nestedRecyclerView.apply {
                    adapter = nestedAdapter
                    layoutManager = LinearLayoutManager(context)
                }

                // Like and photo taps pass through unchanged, while etc taps are tagged with this
                // row's id as parentId.
                nestedAdapter.setItemClickListener(object : CommentClickListener {
                    override fun onReplyClick(item: ItemCommunityComment) {
                        itemClickListener?.onReplyClick(item)
                    }

                    override fun onLikeClick(item: ItemCommunityComment) {
                        itemClickListener?.onLikeClick(item)
                    }

                    override fun onEtcClick(item: ItemCommunityComment, parentId: Long?) {
                        itemClickListener?.onEtcClick(item, itemCommunityComment.id)
                    }
                })

                binding.nestedComment.let {
                    it.isVisible = true
                    it.isEnabled = itemCommunityComment.reportCount.canComment(itemCommunityComment.relationInfo, itemCommunityComment.status)

                    // A count of 99 or more shows the fixed "over" string, so 150 gives that
                    // string, while 42 is formatted into nestedCommentCount.
                    it.text =
                        when (itemCommunityComment.commentCount) {
                            in 99..Int.MAX_VALUE -> it.context.getString(R.string.nestedCommentCountOver)
                            else -> it.context.getString(R.string.nestedCommentCount, itemCommunityComment.commentCount)
                        }

                    it.setOnClickListener {
                        // 펼침, 닫기 상태 토글
                        itemCommunityComment.expanded = itemCommunityComment.expanded.not()

                        nestedRegisterListener?.onNestedToggle(bindingAdapterPosition, itemCommunityComment.id)
                    }
                }
            } else {
                binding.nestedRecyclerView.isVisible = false
                binding.nestedComment.isVisible = false
                binding.nestedComment.setOnClickListener(null)
            }

            // This check runs after the count branch and decides the final visibility of the reply
            // list. An expanded list is made visible only in the submitList commit callback, once
            // the new replies have been applied.
            if (itemCommunityComment.nestedComments.isNullOrEmpty()) {
                binding.nestedRecyclerView.isVisible = false
            } else {
                if (itemCommunityComment.expanded) {
                    nestedAdapter.submitList(itemCommunityComment.nestedComments) {
                        binding.nestedRecyclerView.isVisible = true
                    }
                } else {
                    binding.nestedRecyclerView.isVisible = false
                }
            }

            // Runs after the reply setup; it binds the author, text, date and all click listeners
            // for the row itself.
            bindComment(itemCommunityComment, binding, requestManager)
            applyLikeState(itemCommunityComment, binding.btnLike, binding.tvLike)

            // The photo appears only when fileUrl is non-empty and relationInfo.isReport is false;
            // its corners use a radius of 10 dp, converted to pixels.
            if (itemCommunityComment.fileUrl.isNullOrEmpty().not() && itemCommunityComment.relationInfo.isReport.not()) {
                binding.ivPhoto.isVisible = true

                Glide.with(binding.root.context)
                        .load(itemCommunityComment.fileUrl)
                        .transform(CenterCrop(), RoundedCorners(dpToPixels(10)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.ivPhoto)
            } else {
                binding.ivPhoto.isVisible = false
            }
        }
    }

    fun setItemClickListener(itemClickListener: CommentClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setNestedRegisterListener(itemClickListener: NestedRegisterListener) {
        this.nestedRegisterListener = itemClickListener
    }

    companion object {
        const val MAX_DEPTH = 8

        /**
         * Items are matched by id and compared by equals; changes to replies made in place are
         * signalled instead by notifyNestedChanged.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemCommunityComment>() {
            override fun areContentsTheSame(oldItem: ItemCommunityComment, newItem: ItemCommunityComment): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: ItemCommunityComment, newItem: ItemCommunityComment): Boolean = oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // attachToRoot must be false, since RecyclerView attaches the row view itself.
        val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet; such rows are left
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }
}
