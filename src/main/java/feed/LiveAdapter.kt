/*
 * Shows Live items in a RecyclerView with one row layout for every position. Each row is a
 * LiveItemViewHolder given the shared action callback, and new lists are diffed by id, then by
 * equality.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveCalendarDayBinding
import app.live2.LiveItemViewHolder
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.entity.Live

class LiveItemAdapter(private val action: (LiveAction) -> Unit) : ListAdapter<Live, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Live>() {
            override fun areContentsTheSame(oldItem: Live, newItem: Live) = oldItem == newItem
            // A Live that keeps its id but changes fields is rebound in place, not removed and
            // reinserted.
            override fun areItemsTheSame(oldItem: Live, newItem: Live) = oldItem.id == newItem.id
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates LiveItemViewHolder; a second view
     * type would need a check here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LiveItemViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveItemViewHolder(binding, action)
    }
}
