/*
 * Shows Vod items in a RecyclerView with one row layout for every position. Each row is a
 * VodViewHolder given the shared action callback, and new lists are diffed by id, then by
 * equality.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVodBinding
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.entity.Vod
import vod.VodViewHolder

class VodAdapter(private val action: (LiveAction) -> Unit) : ListAdapter<Vod, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Vod>() {
            override fun areContentsTheSame(oldItem: Vod, newItem: Vod) = oldItem == newItem
            // A Vod whose id stays but whose fields change is rebound in place rather than
            // reinserted.
            override fun areItemsTheSame(oldItem: Vod, newItem: Vod) = oldItem.id == newItem.id
        }
    }

    /**
     * The cast holds only while onCreateViewHolder returns VodViewHolder for every viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VodViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VodViewHolder(binding, onAction = action)
    }
}
