/*
 * Shows nested comments in a RecyclerView, diffing submitted lists by comment id and then by
 * equals. Each row hides the author's name and avatar when the adapter's category is a blind
 * category, and sends like and menu taps to the listener given to setItemClickListener. That
 * listener is read at tap time, not at bind time, so it may be set after rows are already shown.
 */
package community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNestedCommentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welroza.mybeautip.models.dto.ItemCommunityComment
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.isBlindCategory

class CommunityCommentAdapter2(
        private val category: CommunityCategory
) : ListAdapter<ItemCommunityComment, CommunityCommentAdapter2.CommentViewHolder>(DIFF_CALLBACK) {

    /**
     * Uses the listener type of CommunityCommentAdapter; it stays null until set, and taps made
     * before then do nothing.
     */
    private var itemClickListener: CommunityCommentAdapter.CommentClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val binding = ItemNestedCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = holder.bind(getItem(position))

    fun setItemClickListener(itemClickListener: CommunityCommentAdapter.CommentClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class CommentViewHolder(private val binding: ItemNestedCommentBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One Glide request manager per holder, tied to the row view and reused for each avatar
         * load when the holder is rebound.
         */
        private val requestManager: RequestManager = Glide.with(itemView)

        fun bind(items: ItemCommunityComment) {
            // As on the top-level rows, blind categories hide the author's name and avatar.
            val isVisible = category.isBlindCategory().not()
            // Both views are set on every bind, shown or hidden; since category is fixed for the
            // adapter, every row gets the same result.
            binding.userName.isVisible = isVisible
            binding.userProfile.isVisible = isVisible
            if (isVisible) {
                binding.userName.text = items.member.username
                // The default profile drawable is shown while the avatar loads.
                requestManager.load(items.member.avatarUrl).placeholder(R.drawable.ic_profile_default).into(binding.userProfile)
            }
            binding.commentContent.text = items.contents
            binding.commentDate.text = items.createdAt.formatDateStringOrDefault()
            // Each lambda captures this bind's item, so a recycled row reports the comment it
            // shows now, not an earlier one.
            binding.btnLike.setOnClickListener { itemClickListener?.onLikeClick(items) }
            binding.commentEtc.setOnClickListener { itemClickListener?.onEtcClick(items) }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ItemCommunityComment> = object : DiffUtil.ItemCallback<ItemCommunityComment>() {
            // Same id means the same comment moved or changed; only then is areContentsTheSame
            // asked whether the row must be rebound.
            override fun areItemsTheSame(oldItem: ItemCommunityComment, newItem: ItemCommunityComment): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemCommunityComment, newItem: ItemCommunityComment): Boolean = oldItem == newItem
        }
    }
}
