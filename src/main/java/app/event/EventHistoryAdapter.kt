/*
 * Shows paged event history in a RecyclerView. Each row inflates its own item binding, and binding
 * copies an entry's title, description and creation time into three text views. The diff callback
 * decides whether a changed entry is redrawn in place or replaced.
 */
package app.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.EventHistoryItemBinding
import com.welroza.mybeautip.models.entity.EventHistory

class EventHistoryAdapter : PagingDataAdapter<EventHistory, EventHistoryAdapter.ViewHolder>(
    itemCallback
) {

    companion object {
        /**
         * Rows count as the same item only when equals holds for the whole entry, and as unchanged
         * when createdAt matches, so any edited entry is removed and reinserted rather than
         * redrawn.
         */
        private val itemCallback = object : DiffUtil.ItemCallback<EventHistory>() {
            override fun areItemsTheSame(
                oldItem: EventHistory,
                newItem: EventHistory
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: EventHistory,
                newItem: EventHistory
            ): Boolean {
                return oldItem.createdAt == newItem.createdAt
            }
        }
    }

    inner class ViewHolder(private val binding: EventHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(eventHistory: EventHistory) {
            bindEventHistory(binding, eventHistory)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ViewHolder(EventHistoryItemBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder position, and such a row is left unbound.
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    /**
     * createdAt arrives already formatted by the paging source, so it is shown as is.
     */
    fun bindEventHistory(binding: EventHistoryItemBinding, eventHistory: EventHistory) {
        binding.eventHistoryTitle.text = eventHistory.title
        binding.eventHistoryResult.text = eventHistory.description
        binding.createAtText.text = eventHistory.createdAt
    }
}
