/*
 * Shows a list of LiveData sections where each row holds its own nested RecyclerView of live
 * shows, goods or VOD items. The section's type ordinal is the view type, so it picks the holder
 * in onCreateViewHolder and the bind method in onBindViewHolder. Each bind builds a fresh inner
 * adapter and sends clicks through the shared action callback. The horizontal offsets of live and
 * goods rows go into the caller's scrollStates map, keyed by adapter position. They are saved on
 * detach, when scrolling goes idle, or on demand, and are restored on bind. The update methods
 * change items in place and then redraw every row.
 */
package com.welroza.mybeautip.domain.live

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveGoodsBinding2
import app.binding.LiveMainItemBinding
import app.binding.VodMainItemBinding
import com.welroza.mybeautip.models.dto.LiveCountInfo
import com.welroza.mybeautip.models.dto.LiveData
import com.welroza.mybeautip.models.dto.LiveDataType
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.VodCountInfo
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.runSafely
import feed.LiveItemAdapter
import feed.VodAdapter
import app.goods.GoodsAdapter
import address.search.GridSpacingItemDecoration
import address.search.LimitedPagerSnapHelper

/**
 * scrollStates is passed in rather than created here, so its entries can outlive this adapter
 * instance.
 */
class LiveAdapter(
    val scrollStates: HashMap<Int, Parcelable?>,
    val action: (LiveAction) -> Unit
) : ListAdapter<LiveData, RecyclerView.ViewHolder>(DIFF_CALLBACK_INSTANCE) {

    class DiffCallback : DiffUtil.ItemCallback<LiveData>() {
        override fun areItemsTheSame(
            oldItem: LiveData, newItem: LiveData
        ): Boolean = isItemSame(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: LiveData, newItem: LiveData
        ): Boolean = isContentSame(oldItem, newItem)

        /**
         * Identity is the section type alone, so two sections with the same type count as the same
         * row.
         */
        fun isItemSame(
            oldItem: LiveData, newItem: LiveData
        ): Boolean = oldItem.type == newItem.type

        /**
         * The update methods below change nested items without calling submitList, so this check
         * never sees those changes and they redraw with notifyDataSetChanged instead.
         */
        fun isContentSame(
            oldItem: LiveData, newItem: LiveData
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the LiveDataType ordinal from getItemViewType. LIVE and LIVE_GOODS get their
        // own holders, and every other type, VOD included, falls through to the VOD layout.
        return if (viewType == LiveDataType.LIVE.ordinal) {
            LiveViewHolder(binding = LiveMainItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
            )
        } else if (viewType == LiveDataType.LIVE_GOODS.ordinal) {
            GoodsViewHolder(binding = ItemLiveGoodsBinding2.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
            )
        } else {
            VodViewHolder(binding = VodMainItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // This when must match the choice in onCreateViewHolder, or the cast to the holder class
        // throws ClassCastException.
        when (getItem(position).type) {
            LiveDataType.LIVE -> (holder as LiveViewHolder).bindLive(getItem(position))
            LiveDataType.LIVE_GOODS -> (holder as GoodsViewHolder).bindGoods(getItem(position))
            else -> (holder as VodViewHolder).bindVod(getItem(position))
        }
    }

    /**
     * View types follow the enum declaration order.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    inner class VodViewHolder(
        private val binding: VodMainItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val vodRecyclerView: RecyclerView = binding.rvVod
        private val spacing: Int =
            binding.root.context.resources.getDimensionPixelSize(R.dimen.home_vod_item_space)

        fun bindVod(liveData: LiveData) {
            // A new VodAdapter is made on every bind, and VOD rows have no saved scroll state to
            // restore.
            val adapter = VodAdapter(action)
            binding.rvVod.apply {
                this.adapter = adapter
                layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                // Holder views are recycled, so without the count check each rebind would stack
                // one more spacing decoration.
                if (itemDecorationCount == 0)
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            spacing = spacing
                        )
                    )
            }
            // Generic element types are erased, so the safe cast returns null only when items is
            // null or not a List. submitList(null) then clears the grid.
            adapter.submitList(liveData.items as? List<Vod>)
            // For null items the test is null != true, which hides the empty image. For an empty
            // list it is true != true, which shows the image.
            binding.ivEmpty.visibility = if (liveData.items?.isEmpty() != true)
                View.GONE else View.VISIBLE
            binding.moreText.setOnClickListener { action(LiveAction.VodNone) }
        }
    }

    inner class GoodsViewHolder(private val binding: ItemLiveGoodsBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        val goodsRecyclerView: RecyclerView = binding.goodsList
        private val spacing: Int =
            binding.root.context.resources.getDimensionPixelSize(R.dimen.home_vod_item_space)

        fun bindGoods(liveData: LiveData) {
            // A goods click sends only that goods id.
            val adapter = GoodsAdapter { goods: Goods -> action(LiveAction.LiveGoodsDetail(goods.id)) }
            binding.goodsList.run {
                this.adapter = adapter
                // onFlingListener stays null until a snap helper is attached, so it marks a view
                // that was already set up. Attaching a second snap helper would throw.
                if (onFlingListener == null) {
                    initLayoutManager(this, dpToPixels(SPACING))
                    LimitedPagerSnapHelper().attachToRecyclerView(this)
                }
                // Looks up the offset saved for this row's current position, if any.
                scrollStates[bindingAdapterPosition]?.let { scrollState ->
                    layoutManager?.onRestoreInstanceState(scrollState)
                }
            }
            adapter.submitList(liveData.items as? List<Goods>)
        }

    }

    companion object {

        private val DIFF_CALLBACK_INSTANCE = DiffCallback()
        /**
         * The value is in dp and is converted with dpToPixels before use.
         */
        const val SPACING = 8
    }

    private fun initLayoutManager(
        view: RecyclerView, spacing: Int
    ) {
        view.run {
            layoutManager =
                object : LinearLayoutManager(context, HORIZONTAL, false) {
                    /**
                     * 각 아이템 폭을 RecyclerView 폭에서 좌우 spacing 만큼 뺀 크기로 맞춘다.
                     */
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        // Each child is as wide as the list minus spacing on both sides. For
                        // example, a 360px list with 16px spacing gives 328px children. Returning
                        // true accepts every params object after resizing it.
                        lp.width = width - spacing * 2
                        return true
                    }
                }
        }
    }

    inner class LiveViewHolder(
        private val binding: LiveMainItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val liveRecyclerView: RecyclerView = binding.rvLive
        private val spacing: Int =
            binding.root.context.resources.getDimensionPixelSize(R.dimen.home_vod_item_space)

        fun bindLive(liveData: LiveData) {
            val adapter = LiveItemAdapter(action)
            binding.rvLive.run {
                this.adapter = adapter
                // A new layout manager is set on every bind and starts at offset zero, so the
                // restore below is what brings the saved position back.
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // The same one-time guard as the goods row keeps the decoration and scroll
                // listener from piling up on a recycled view.
                if (onFlingListener == null) {
                    LimitedPagerSnapHelper().attachToRecyclerView(this)
                    /**
                     * Home VOD 와 같이 좌, 우 item space 해야할 판이라 여기서 제어한다.
                     */
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            spacing = spacing
                        )
                    )
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                         override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                             super.onScrollStateChanged(recyclerView, newState)
                             if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                 // Saves the offset each time a fling or drag settles, under the
                                 // holder's position at that moment.
                                 scrollStates[bindingAdapterPosition] = binding.rvLive.layoutManager?.onSaveInstanceState()
                             }
                         }
                     })
                }
                // This runs after the layout manager is replaced, so the restored state applies to
                // the new one.
                scrollStates[bindingAdapterPosition]?.let { scrollState ->
                    layoutManager?.onRestoreInstanceState(scrollState)
                }
            }
            adapter.submitList(liveData.items as? List<Live>)
            binding.ivEmpty.visibility = if (liveData.items?.isEmpty() != true)
                View.GONE else View.VISIBLE
            // The more button sends LiveNone regardless of which item is shown.
            binding.tvMore.setOnClickListener { action(LiveAction.LiveNone) }
        }
    }

    // 모든 홀더의 스크롤 상태를 저장
    fun saveAllScrollStates() {
        // Saves rows that are still on screen, since only detached rows have been saved so far.
        attachedHolders.forEach { holder ->
            saveScrollState(holder)
        }
    }

    // 현재 화면에 붙어 있는 홀더 목록
    private val attachedHolders = mutableListOf<RecyclerView.ViewHolder>()

    /**
     * The holder is tracked only while it is attached, so saveAllScrollStates reaches just the
     * visible rows.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachedHolders.add(holder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // 스크롤 상태 저장
        saveScrollState(holder)
        // The holder is removed only after its state is saved, while it still has its adapter
        // position.
        attachedHolders.remove(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun saveScrollState(holder: RecyclerView.ViewHolder) {
        // VOD holders are not saved, matching bindVod, which never restores.
        when (holder) {
            is LiveViewHolder -> {
                val position = holder.bindingAdapterPosition
                scrollStates[position] = holder.liveRecyclerView.layoutManager?.onSaveInstanceState()
            }
            is GoodsViewHolder -> {
                val position = holder.bindingAdapterPosition
                scrollStates[position] = holder.goodsRecyclerView.layoutManager?.onSaveInstanceState()
            }
        }
    }

    fun updateLiveAlarm(liveAlarm: LiveAlarm) {
        runSafely {
            // The lookup assumes the live section sits at index LIVE.ordinal of currentList. The
            // cast is unchecked on element type.
            val currentItems = currentList[LiveDataType.LIVE.ordinal].items as List<Live>
            // Only the first item with a matching id is changed. When nothing matches, nothing is
            // redrawn.
            currentItems.find { it.id == liveAlarm.id }?.let { updatedLive ->
                updatedLive.relationInfo?.isNotifyNeeded = liveAlarm.isNotifyNeeded
                // Redraws every row, and rebinding recreates each nested adapter.
                notifyDataSetChanged()
            }
        }
    }

    fun updateLiveCount(liveCountInfo: LiveCountInfo) {
        runSafely {
            val currentItems = currentList[LiveDataType.LIVE.ordinal].items as List<Live>
            currentItems.find { it.id == liveCountInfo.id }?.let { updatedLive ->
                updatedLive.heartCount = liveCountInfo.likeCount
                updatedLive.viewerCount = liveCountInfo.viewCount
                notifyDataSetChanged()
            }
        }
    }

    fun updateVodCount(vodCountInfo: VodCountInfo) {
        runSafely {
            // Reads the section at index VOD.ordinal, with the same positional assumption as the
            // live updates.
            val currentItems = currentList[LiveDataType.VOD.ordinal].items as List<Vod>
            currentItems.find { it.id == vodCountInfo.id }?.let { updatedVod ->
                updatedVod.heartCount = vodCountInfo.likeCount
                updatedVod.viewCount = vodCountInfo.viewCount
                notifyDataSetChanged()
            }
        }
    }

    fun updateVodScrap(scrapInfo: ScrapInfo) {
        runSafely {
            val currentItems = currentList[LiveDataType.VOD.ordinal].items as List<Vod>
            currentItems.find { it.id == scrapInfo.id }?.let { updatedVod ->
                updatedVod.relationInfo?.isScrap = scrapInfo.isScrap
                notifyDataSetChanged()
            }
        }
    }
}
