/*
 * Shows a paged list of comment rows, each with text, date, a deletion marker and an optional file
 * thumbnail. Pages arrive through submitData, and diffCallback decides which rows changed.
 * onCreateViewHolder inflates one row binding per holder, and onBindViewHolder fills it, skipping
 * positions with no item yet. Every bound row reports taps to the action given to the constructor.
 */
package commenthistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommentHistoryBinding
import com.bumptech.glide.Glide
import com.welroza.mybeautip.models.entity.CommentHistory
import com.welroza.mybeautip.models.entity.CommunityStatus

/**
 * Paged list of my comments. A tap hands the row's item to action.
 */
class CommentHistoryAdapter(
    val action: (CommentHistory) -> Unit
) : PagingDataAdapter<CommentHistory, CommentHistoryAdapter.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows count as the same entry when their ids match, and are redrawn only when the items
         * differ by equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CommentHistory>() {
            override fun areItemsTheSame(oldItem: CommentHistory, newItem: CommentHistory) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CommentHistory, newItem: CommentHistory) = oldItem == newItem
        }
    }

    inner class ViewHolder(private val binding: ItemCommentHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CommentHistory) {
            // The listener is set again on each bind, so a recycled holder reports the item it
            // shows now, not one from an earlier position.
            binding.root.setOnClickListener { action(item) }
            binding.comment.text = item.contents
            binding.date.text = item.createdAt
            // Visibility is set both ways because holders are reused: a deleted row's marker would
            // otherwise stay on the next row bound to it.
            binding.deleteStatus.visibility = if (item.status == CommunityStatus.DELETE) View.VISIBLE else View.GONE
            // The thumbnail shows only when the comment carries a file.
            binding.thumbnail.visibility = if (item.fileUrl != null) View.VISIBLE else View.GONE
            item.fileUrl?.let { Glide.with(binding.root.context).load(it).into(binding.thumbnail) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCommentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem gives null for a position that is not loaded yet; such a holder keeps whatever
        // it showed last.
        getItem(position)?.let { holder.bind(it) }
    }
}
