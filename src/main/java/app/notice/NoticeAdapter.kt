/*
 * Shows a paged list of notices, one row each, with an icon, an importance badge, a title and a
 * date. PagingDataAdapter uses diffCallback to match items by id and to decide through equality
 * whether a row needs rebinding. onCreateViewHolder only creates NoticeViewHolder, so the cast in
 * onBindViewHolder holds. The holder is an inner class so its click handler can hand the tapped
 * Notice to the adapter's action.
 */
package app.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoticeBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.plus.app.R
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class NoticeAdapter(
    private val action: (Notice) -> Unit
) : PagingDataAdapter<Notice, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Two notices with the same id count as one item; a row is rebound only when equals
         * reports a change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Notice>() {
            override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder position, and such a row is left unbound.
        val item = getItem(position) ?: return
        (holder as NoticeViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoticeViewHolder(binding)
    }

    inner class NoticeViewHolder(
        private val binding: ItemNoticeBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val glide = Glide.with(binding.root.context)

        fun bind(item: Notice) {
            // The icon uses the first file URL; when files is null or empty the load model is
            // null.
            glide.load(item.files?.firstOrNull())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_post))))
                .into(binding.icon)
            // A null isImportant is treated as not important.
            binding.important.visibility = if (item.isImportant == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.notice.text = item.title
            // createdAt arrives already reformatted by NoticePagingSource or NoticeRepository.
            binding.date.text = item.createdAt
            itemView.setOnClickListener { onItemClick(it, item) }
        }

        private fun onItemClick(view: View, item: Notice) {
            action(item)
        }

    }

}
