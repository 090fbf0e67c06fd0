/*
 * Shows a paged list that mixes a search-count header row with video rows, tagging the header as
 * view type 2 and every other item as type 1 so onCreateViewHolder and onBindViewHolder pick
 * matching holders. updateVodCount and updateScrapState patch a loaded Vod in place:
 * findVodPosition scans the current snapshot for the id, the fields are overwritten, and
 * notifyItemChanged redraws that position. The count flag is read when a video holder is created,
 * so setCountVisible should run before rows are laid out.
 */
package vod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVodBinding
import app.binding.SearchHeaderBinding
import com.welroza.mybeautip.models.dto.ItemVodModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.VodCountInfo
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.plus.app.R

class VodListAdapter(
    private val onItemClick: (LiveAction) -> Unit
) : PagingDataAdapter<ItemVodModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Passed into each VodViewHolder when it is created; holders that already exist keep the value
     * they were given.
     */
    private var countVisible: Boolean = false

    /**
     * Linear scan of the loaded snapshot that returns the first video whose id passes the
     * predicate, together with its position; header items and null placeholders fail the safe cast
     * and are skipped, and null means no loaded row matched.
     */
    private fun findVodPosition(predicate: (Long) -> Boolean): Pair<Int, Vod>? {
        snapshot().forEachIndexed { index, model ->
            (model as? ItemVodModel.ItemVod)?.vod?.let { vod ->
                if (predicate(vod.id)) return index to vod
            }
        }
        return null
    }

    fun updateVodCount(vodCountInfo: VodCountInfo) {
        findVodPosition { it == vodCountInfo.id }?.let { (index, vod) ->
            vod.heartCount = vodCountInfo.likeCount
            vod.viewCount = vodCountInfo.viewCount
            notifyItemChanged(index)
        }
    }

    fun updateScrapState(scrapInfo: ScrapInfo) {
        findVodPosition { it == scrapInfo.id }?.let { (index, vod) ->
            vod.relationInfo?.isScrap = scrapInfo.isScrap
            notifyItemChanged(index)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Null items, such as placeholders, also fall to type 1.
        return when (getItem(position)) {
            is ItemVodModel.SearchHeader -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchHeaderHolder -> holder.bind((getItem(position) as ItemVodModel.SearchHeader))
            is VodViewHolder ->     holder.bind(((getItem(position) as ItemVodModel.ItemVod).vod))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> SearchHeaderHolder(SearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> VodViewHolder(ItemVodBinding.inflate(LayoutInflater.from(parent.context), parent, false), countVisible, onItemClick)
        }
    }

    fun setCountVisible(visible: Boolean) {
        countVisible = visible
    }

    inner class SearchHeaderHolder(private val binding: SearchHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(searchHeader: ItemVodModel.SearchHeader) {
            binding.headerCount.text = searchHeader.count.toString()
            binding.header.text = itemView.resources.getString(R.string.vodSearchCount)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemVodModel>() {
            // Headers count as the same item only when their counts are equal, so a header going
            // from 12 to 15 is treated as a removal plus an insertion rather than a change.
            override fun areItemsTheSame(oldItem: ItemVodModel, newItem: ItemVodModel): Boolean {
                return when {
                    oldItem is ItemVodModel.ItemVod && newItem is ItemVodModel.ItemVod ->
                        oldItem.vod.id == newItem.vod.id
                    oldItem is ItemVodModel.SearchHeader && newItem is ItemVodModel.SearchHeader ->
                        oldItem.count == newItem.count
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: ItemVodModel, newItem: ItemVodModel): Boolean {
                return when {
                    oldItem is ItemVodModel.ItemVod && newItem is ItemVodModel.ItemVod ->
                        oldItem.vod == newItem.vod
                    oldItem is ItemVodModel.SearchHeader && newItem is ItemVodModel.SearchHeader ->
                        oldItem.count == newItem.count
                    else -> false
                }
            }
        }
    }
}
