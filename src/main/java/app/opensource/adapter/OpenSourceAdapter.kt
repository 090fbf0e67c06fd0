/*
 * Shows ItemOpenSource entries in a RecyclerView, displaying only each item's openSourceTitle.
 * ListAdapter diffs each submitted list with DIFF_CALLBACK, which first matches rows by id and
 * then compares whole items to decide whether a row needs rebinding. onCreateViewHolder inflates a
 * row binding, and onBindViewHolder hands the item at that position to the holder.
 */
package app.opensource.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecyclerviewOpensourceBinding
import com.welroza.mybeautip.models.dto.ItemOpenSource

class OpenSourceAdapter :
    ListAdapter<ItemOpenSource, OpenSourceAdapter.OpenSourceViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemOpenSource>() {
            override fun areItemsTheSame(oldItem: ItemOpenSource, newItem: ItemOpenSource): Boolean {
                // Two entries with the same id count as the same row even if their titles differ,
                // so a changed title becomes an in-place update rather than a removal and an
                // insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ItemOpenSource,
                newItem: ItemOpenSource
            ): Boolean {
                // This relies on ItemOpenSource's equals, and a matched row is rebound only when
                // this returns false.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: OpenSourceViewHolder, position: Int) {
        val openSource = getItem(position)
        holder.apply {
            bind(openSource)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenSourceViewHolder {
        return OpenSourceViewHolder(
            ItemRecyclerviewOpensourceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class OpenSourceViewHolder(private val binding: ItemRecyclerviewOpensourceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemOpenSource) {
            // Only the title is bound, and any other fields of the item are not displayed.
            binding.opensourceTitle.text = item.openSourceTitle
        }
    }


}
