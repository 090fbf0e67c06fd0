/*
 * Shows goods in a RecyclerView, one row per Goods, and passes a tapped row's Goods to the action
 * given to the constructor. ListAdapter uses GoodsDiffCallback to match old and new items by id
 * and then compare their contents, so only changed rows are rebound. Each holder's bind forwards
 * to the adapter's bind along with its own binding.
 */
package app.goods

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLiveGoodsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GoodsAdapter(private val action: (Goods) -> Unit) : ListAdapter<Goods, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = GoodsDiffCallback()

    }

    /**
     * The cast holds because onCreateViewHolder only ever creates GoodsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GoodsAdapter.GoodsViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    fun bind(goods: Goods, binding: ItemLiveGoodsBinding) {
        // The thumbnail is center-cropped first and then cut to the mask drawable's shape, and the
        // placeholder shows until loading ends.
        Glide.with(binding.root.context)
            .load(goods.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_community_event))))
            .placeholder(R.drawable.background_community_placeholder)
            .into(binding.ivThumbnail)

        binding.tvFixedPrice.text = binding.root.resources.getString(R.string.paymentTHB, formatPrice(goods.fixedPrice))
        // Using or sets the strike-through bit and keeps the view's other paint flags.
        binding.tvFixedPrice.paintFlags = binding.tvFixedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvGoodsPrice.text = binding.root.resources.getString(R.string.paymentTHB, formatPrice(goods.salePrice))
        binding.tvDiscount.text = binding.root.resources.getString(R.string.discount, discountPercent(goods.fixedPrice, goods.salePrice))
        binding.tvTitle.text = goods.displayName
        // Both branches are needed because rows are reused, so a row that showed the info for a
        // main goods must hide it again.
        binding.goodsInfo.root.visibility = if (goods.isMainGoods) View.VISIBLE else View.GONE

        binding.root.setOnClickListener { action(goods) }
    }

    inner class GoodsViewHolder(private val binding: ItemLiveGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        private val requestManager = Glide.with(binding.root.context)
        /**
         * Being an inner class lets the holder reach the adapter's bind and its action.
         */
        fun bind(goods: Goods) = this@GoodsAdapter.bind(goods, binding)
    }

}

/**
 * For example, an old and a new Goods that both have id 7 but different salePrice values count as
 * the same item with changed contents, so DiffUtil rebinds that row in place instead of removing
 * and inserting it.
 */
class GoodsDiffCallback : DiffUtil.ItemCallback<Goods>() {
    fun idsEqual(oldItem: Goods, newItem: Goods): Boolean = oldItem.id == newItem.id
    override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean = idsEqual(oldItem, newItem)

    fun contentsEqual(oldItem: Goods, newItem: Goods): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean = contentsEqual(oldItem, newItem)
}
