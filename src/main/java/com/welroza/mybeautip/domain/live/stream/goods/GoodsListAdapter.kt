/*
 * Shows the chosen goods as a horizontal row of thumbnails and turns taps on them into actions for
 * the caller. The caller submits each new list; DiffUtil matches rows by goods id and rebinds only
 * those whose contents changed. Each bound row loads a masked thumbnail, shows a badge when the
 * goods is the main one, and wires two click targets: the row itself requests making it main, the
 * remove control requests dropping it. The adapter keeps no selection state of its own; the list
 * it shows is whatever was last submitted.
 */
package com.welroza.mybeautip.domain.live.stream.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import app.binding.LiveGoodsSelectedBinding
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * action receives every click from every row; the adapter never acts on a click itself.
 */
class GoodsListAdapter(val action: (LiveGoodsViewModel.LiveGoodsAction) -> Unit) :
    ListAdapter<Goods, GoodsListAdapter.GoodsViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        return GoodsViewHolder(
            LiveGoodsSelectedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * getItem reads from the list last submitted through submitList, after diffing has been
     * applied.
     */
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val goods = getItem(position)
        holder.bind(goods)
    }

    inner class GoodsViewHolder(private val binding: LiveGoodsSelectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val glideRequestManager: RequestManager = Glide.with(binding.root.context)

        fun bind(goods: Goods) {
            // The bitmap is centre-cropped first and then clipped to the mask drawable's shape, in
            // that order; the placeholder shows until loading finishes, then the image cross-fades
            // in.
            Glide.with(binding.root.context)
                .load(goods.thumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            MaskTransformation(R.drawable.background_community_event)
                        )
                    )
                )
                .placeholder(R.drawable.background_community_placeholder)
                .into(binding.thumbnail)

            // Rows are recycled, so visibility is set on every bind in both directions; otherwise
            // a reused row could keep the badge of a previous goods.
            binding.clMainGoods.root.visibility = if (goods.isMainGoods) View.VISIBLE else View.GONE

            // bindingAdapterPosition is read when the click happens, not at bind time, so it
            // reflects moves since binding; it can be RecyclerView.NO_POSITION if the row is being
            // removed.
            binding.root.setOnClickListener {
                action.invoke(
                    LiveGoodsViewModel.LiveGoodsAction.SelectMainGoods(
                        bindingAdapterPosition,
                        goods
                    )
                )
            }

            binding.thumbnailRemove.setOnClickListener {
                action.invoke(
                    LiveGoodsViewModel.LiveGoodsAction.RemoveLiveGoods(
                        goods
                    )
                )
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Goods>() {
            // Identity is the id alone. For example, the same id with only isMainGoods toggled
            // counts as the same item with changed contents, so the row is rebound in place
            // instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                return oldItem == newItem
            }
        }
    }
}
