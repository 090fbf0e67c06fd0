/*
 * Shows broadcast categories as radio rows in a RecyclerView list, with DiffUtil matching items by
 * id and then comparing them by equality. Clicking a row passes its category to action. The caller
 * marks one category checked through selectCategory, which rewrites isCheck on the current items
 * and redraws the whole list.
 */
package app.live.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveCategoryItemBinding
import com.welroza.mybeautip.models.entity.BroadcastCategory

class BroadcastCategoryAdapter(
    val action: (BroadcastCategory) -> Unit
) : ListAdapter<BroadcastCategory, BroadcastCategoryAdapter.CategoryViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LiveCategoryItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val intent = getItem(position)
        holder.bind(intent)
    }

    /**
     * Sets isCheck true only for the item whose id matches and false for all others, so an unknown
     * id unchecks every row. The items are changed in place and no new list is submitted for
     * diffing, so notifyDataSetChanged is what makes the rows rebind.
     */
    fun selectCategory(id: Int) {
        currentList.map { it.isCheck = it.id == id }
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(
        private val binding: LiveCategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The radio's checked state comes only from isCheck. A click calls action but does not
         * change isCheck itself.
         */
        fun bind(liveCategoryItem: BroadcastCategory) {
            binding.categoryRadio.text = liveCategoryItem.title
            binding.categoryRadio.isChecked = liveCategoryItem.isCheck
            binding.categoryRadio.setOnClickListener {
                action(liveCategoryItem)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BroadcastCategory>() {

        override fun areItemsTheSame(oldItem: BroadcastCategory, newItem: BroadcastCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: BroadcastCategory, newItem: BroadcastCategory): Boolean {
            // Object equality decides whether a row with the same id is rebound.
            return oldItem == newItem
        }
    }
}
