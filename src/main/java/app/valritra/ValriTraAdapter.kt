/*
 * Paging adapter for a list of ValriTra posts. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the paged item to the holder. The holder calls the adapter's bindItem
 * along with the click action given to the constructor. The diff callback matches rows by id and
 * compares contents with equals, so a changed post with the same id is rebound in place instead of
 * being reinserted.
 */
package app.valritra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPostHistoryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.ValriTra
import com.welroza.mybeautip.models.entity.CommunityStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.getThumbnailOrUrl
import com.welroza.mybeautip.util.isBlindCategory

class ValriTraAdapter(
    val action: (ValriTra) -> Unit
) : PagingDataAdapter<ValriTra, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPostHistoryBinding.inflate(inflater, parent, false)
        return ValriTraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for rows not yet loaded, and those rows are left unbound. The cast
        // holds because onCreateViewHolder only ever creates ValriTraViewHolder.
        getItem(position)?.let { (holder as ValriTraViewHolder).bind(it) }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ValriTra>() {
            override fun areItemsTheSame(
                oldItem: ValriTra,
                newItem: ValriTra
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ValriTra,
                newItem: ValriTra
            ) = oldItem == newItem
        }
    }

    fun bindItem(
            binding: ItemPostHistoryBinding,
            item: ValriTra,
            action: (ValriTra) -> Unit
    ) {
        binding.root.setOnClickListener { action(item) }
        binding.tvDeleteStatus.visibility =
            if (item.status == CommunityStatus.DELETE) View.VISIBLE else View.GONE
        // Falls back to contents when the post has no title.
        binding.tvContents.text = item.title ?: item.contents
        // Selects the text once reportCount reaches 3, so 3 selects it and 2 does not.
        binding.tvContents.isSelected = item.reportCount >= 3
        binding.tvCategory.text = item.category.title
        binding.tvCommentCount.text =
            binding.root.context.getString(R.string.commentCount, item.commentCount)
        binding.tvDate.text = item.createdAt
        // Blind categories never show a thumbnail, even when a file exists.
        val blindCategory = isBlindCategory(item.category)
        binding.ivThumbnail.visibility =
            if (item.file != null && !blindCategory) View.VISIBLE else View.GONE
        // Only blind categories skip the load. When file is null, the image view is already GONE
        // from the check above.
        if (!blindCategory) {
            // Center-crops the image, then masks it with the background_community_event shape. It
            // crossfades in and shows the placeholder while loading.
            Glide.with(binding.root.context)
                .load(item.file?.getThumbnailOrUrl())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        com.bumptech.glide.load.MultiTransformation(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            jp.wasabeef.glide.transformations.MaskTransformation(R.drawable.background_community_event)
                        )
                    )
                )
                .placeholder(R.drawable.background_community_placeholder)
                .into(binding.ivThumbnail)
        }
    }

    /**
     * Declared inner so bind can reach the adapter's action and bindItem.
     */
    inner class ValriTraViewHolder(
        private val binding: ItemPostHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(valriTra: ValriTra) {
            bindItem(binding, valriTra, action)
        }
    }
}
