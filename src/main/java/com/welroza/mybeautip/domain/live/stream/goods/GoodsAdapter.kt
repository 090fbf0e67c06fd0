/*
 * Lists goods as rows with a thumbnail, the original and sale prices, a discount and a checkbox.
 * Checkbox changes go to the action callback as select or remove actions. Items arrive through
 * ListAdapter.submitList, and DiffUtil matches rows by id and redraws a row only when its item is
 * no longer equal. bindGoods fills each row: it loads the image with Glide and wires the checkbox
 * to onCheckClick for that row's goods.
 */
package com.welroza.mybeautip.domain.live.stream.goods

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveGoodsRegisterBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GoodsAdapter(private val action: (LiveGoodsViewModel.LiveGoodsAction) -> Unit) : ListAdapter<Goods, RecyclerView.ViewHolder>(
    ITEM_CALLBACK) {

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Goods>() {
            // Same id means the same row, so a changed goods redraws its row rather than replacing
            // it. Contents are compared with ==.
            override fun areItemsTheSame(oldItem: Goods, newItem: Goods) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Goods, newItem: Goods) = oldItem == newItem
        }
    }

    inner class GoodsViewHolder(private val binding: ItemLiveGoodsRegisterBinding) : RecyclerView.ViewHolder(binding.root) {
        private val glide = Glide.with(binding.root.context)
        fun bind(goods: Goods) = bindGoods(goods = goods, binding = binding)
    }

    private fun onCheckClick(binding: ItemLiveGoodsRegisterBinding, goods: Goods, view: View) {
        // A click has already toggled the checkbox when this runs, so isChecked holds the new
        // state. Checked sends SelectLiveGoods and unchecked sends RemoveLiveGoods.
        if (binding.checkBoxGoods.isChecked) {
            action(LiveGoodsViewModel.LiveGoodsAction.SelectLiveGoods(goods = goods))
        } else {
            action(LiveGoodsViewModel.LiveGoodsAction.RemoveLiveGoods(goods = goods))
        }
    }

    fun bindGoods(goods: Goods, binding: ItemLiveGoodsRegisterBinding) {
        // The thumbnail is center-cropped and then masked by the background_community_event
        // drawable, and the placeholder shows until the image loads.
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
        binding.fixedPriceText.text = binding.root.resources.getString(R.string.paymentTHB, goods.fixedPrice.formatPrice())
        // OR-ing in the strike-through flag leaves it set however often a recycled row is bound
        // again.
        binding.fixedPriceText.paintFlags = binding.fixedPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.goodsPriceText.text = binding.root.resources.getString(R.string.paymentTHB, goods.salePrice.formatPrice())
        binding.discountText.text = binding.root.resources.getString(
            R.string.discount,
            discountPercent(goods.fixedPrice, goods.salePrice)
        )
        binding.titleText.text = goods.displayName
        // Setting isChecked in code fires no click listener, so restoring the state sends no
        // action. The listener is then replaced, so a recycled row reports its current goods.
        binding.checkBoxGoods.isChecked = goods.isChecked
        binding.checkBoxGoods.setOnClickListener { onCheckClick(binding, goods, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveGoodsRegisterBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return GoodsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GoodsViewHolder).let {
            getItem(position).run {
                it.bind(this)
            }
        }
    }
}
