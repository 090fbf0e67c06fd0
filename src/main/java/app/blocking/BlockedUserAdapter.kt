/*
 * Renders paged blocked-user entries as rows showing the member's nickname and a square-masked
 * avatar. PagingDataAdapter receives the pages and diffCallback decides which rows changed.
 * onCreateViewHolder inflates the binding and bindItem fills it in. Tapping a row's cancel button
 * hands that member's id to the action callback supplied by the caller.
 */
package app.blocking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlockUserItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.BlockContent
import com.welroza.mybeautip.plus.app.R
import jp.wasabeef.glide.transformations.MaskTransformation

/**
 * action receives item.member.id, not the entry's blockId.
 */
class BlockedUserAdapter(
    private val action: (userId: Long) -> Unit): PagingDataAdapter<BlockContent, BlockedUserAdapter.BlockedUserViewHolder>(diffCallback) {

    inner class BlockedUserViewHolder(private val binding: BlockUserItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BlockContent) = binding.bindItem(item)
    }

    companion object {
        /**
         * Rows count as the same item only when the whole objects are equal, while their contents
         * are compared by blockId alone.
         */
        private val diffCallback = object: DiffUtil.ItemCallback<BlockContent>() {
            override fun areItemsTheSame(
                    oldItem: BlockContent,
                    newItem: BlockContent
            ) = oldItem == newItem

            override fun areContentsTheSame(
                    oldItem: BlockContent,
                    newItem: BlockContent
            ) = oldItem.blockId == newItem.blockId
        }
    }

    override fun onBindViewHolder(holder: BlockedUserViewHolder, position: Int) = holder.bind(getItem(position)!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockedUserViewHolder(
            BlockUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The click listener is replaced on every bind, so a recycled row reports the member it
     * currently shows.
     */
    private fun BlockUserItemBinding.bindItem(item: BlockContent) {
        userNickname.text = item.member.username
        btnCancelBlock.setOnClickListener {
            action(item.member.id)
        }
        // Glide center-crops the avatar, then applies the mask drawable and cross-fades it in. It
        // shows the default profile icon if loading fails.
        Glide.with(root.context)
            .load(item.member.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_square_mask))))
            .error(R.drawable.ic_profile_default)
            .into(userProfile)
    }
}
