/*
 * Shows a paged list of lives, with an optional search-count header, in a RecyclerView that uses
 * three row layouts. getItemViewType maps each item to a view type, onCreateViewHolder turns that
 * type into a holder, and onBindViewHolder casts the item back to the model that holder expects.
 * The alarm flag is state that is read only when a status row is created. updateAlarm and
 * updateCount change a loaded Live found by id and rebind only that row.
 */
package app.live2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveCalendarDayBinding
import app.binding.ItemLiveCalendarStatusBinding
import app.binding.SearchHeaderBinding
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.models.dto.ItemLiveModel
import com.welroza.mybeautip.models.dto.LiveCountInfo
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.plus.app.R

class LiveAdapter(private val action: (LiveAction) -> Unit) :
    PagingDataAdapter<ItemLiveModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var alarmEnabled: Boolean = false

    fun updateAlarm(liveAlarm: LiveAlarm) {
        // Scans the loaded snapshot. Null placeholders and headers fail the safe cast and are
        // skipped, so only the first ItemLive with a matching id is used.
        val positionInfo: Pair<Int, Live>? = snapshot().withIndex()
            .firstOrNull { indexedValue -> (indexedValue.value as? ItemLiveModel.ItemLive)?.live?.id == liveAlarm.id }
            ?.let { indexedValue -> indexedValue.index to (indexedValue.value as ItemLiveModel.ItemLive).live }

        // When no loaded row matches, nothing happens. Otherwise the flag is written onto that
        // Live only if relationInfo is non-null, and notifyItemChanged rebinds the row.
        positionInfo?.let { (position, ieeLive) ->
            ieeLive.relationInfo?.isNotifyNeeded = liveAlarm.isNotifyNeeded
            notifyItemChanged(position)
        }
    }

    fun updateCount(liveCountInfo: LiveCountInfo) {
        // Uses the same lookup as updateAlarm. For example, likeCount 5 and viewCount 12 set
        // heartCount 5 and viewerCount 12 on the matching Live before it is rebound.
        val positionInfo: Pair<Int, Live>? = snapshot().withIndex()
            .firstOrNull { indexedValue -> (indexedValue.value as? ItemLiveModel.ItemLive)?.live?.id == liveCountInfo.id }
            ?.let { indexedValue -> indexedValue.index to (indexedValue.value as ItemLiveModel.ItemLive).live }

        positionInfo?.let { (position, ieeLive) ->
            ieeLive.heartCount = liveCountInfo.likeCount
            ieeLive.viewerCount = liveCountInfo.viewCount
            notifyItemChanged(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ItemLiveModel.SearchHeader -> {
                // 2 is reserved for the header and must match the 2 branch in onCreateViewHolder;
                // every other item supplies its own type field.
                2
            }
            else -> {
                (getItem(position) as ItemLiveModel.ItemLive).type
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class, so each branch casts the item to the model that holder
        // was created for.
        when (holder) {
            is LiveItemViewHolder -> {
                holder.bind((getItem(position) as ItemLiveModel.ItemLive).live)
            }
            is LiveViewHolder -> {
                holder.bind((getItem(position) as ItemLiveModel.ItemLive).live)
            }
            is SearchHeaderViewHolder -> {
                holder.bind(getItem(position) as ItemLiveModel.SearchHeader)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 inflates the day layout; any value other than 0 and 2 falls through to the
            // status layout.
            0 -> {
                val binding =
                    ItemLiveCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LiveItemViewHolder(binding, action)
            }
            2 -> {
                val binding =
                    SearchHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchHeaderViewHolder(binding)
            }
            else -> {
                val binding =
                    ItemLiveCalendarStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // alarmEnabled is passed into the holder here, so later changes do not reach
                // holders that already exist.
                LiveViewHolder(binding, alarmEnabled, action)
            }
        }
    }

    /**
     * Affects only status rows created after the call, because the value is read in
     * onCreateViewHolder.
     */
    fun setAlarmEnabled(enabled: Boolean) {
        alarmEnabled = enabled
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ItemLiveModel> =
            object : DiffUtil.ItemCallback<ItemLiveModel>() {
                override fun areItemsTheSame(
                    oldItem: ItemLiveModel,
                    newItem: ItemLiveModel
                ): Boolean {
                    // Rows match by live id and headers match by count; an ItemLive and a
                    // SearchHeader are never the same item.
                    return if (oldItem is ItemLiveModel.ItemLive && newItem is ItemLiveModel.ItemLive) {
                        oldItem.live.id == newItem.live.id
                    } else if (oldItem is ItemLiveModel.SearchHeader && newItem is ItemLiveModel.SearchHeader) {
                        oldItem.count == newItem.count
                    } else {
                        false
                    }
                }

                override fun areContentsTheSame(
                    oldItem: ItemLiveModel,
                    newItem: ItemLiveModel
                ): Boolean {
                    return if (oldItem is ItemLiveModel.ItemLive && newItem is ItemLiveModel.ItemLive) {
                        oldItem.live == newItem.live
                    } else if (oldItem is ItemLiveModel.SearchHeader && newItem is ItemLiveModel.SearchHeader) {
                        oldItem.count == newItem.count
                    } else {
                        false
                    }
                }
            }
    }

    inner class SearchHeaderViewHolder(private val binding: SearchHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(searchHeader: ItemLiveModel.SearchHeader) {
            // The count goes into headerCount, while header always gets the fixed liveSearchCount
            // string.
            binding.headerCount.text = searchHeader.count.toString()
            binding.header.text = itemView.resources.getString(R.string.liveSearchCount)
        }
    }
}
