/*
 * Shows saved search keywords as a RecyclerView list and passes taps back to the caller.
 * ListAdapter diffs each submitted list of SearchEntity with SavedSearchDiffCallback.
 * onBindViewHolder then hands the item at each position to the view holder's bind. Each row sends
 * its delete icon to onDeleteSearch and its keyword text to onKeywordSearch, both on the one
 * SavedSearchListener given at construction.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchItemBinding
import com.welroza.mybeautip.models.entity.SearchEntity
import com.welroza.mybeautip.util.increaseHitArea

class SavedSearchAdapter(private val clickListener: SavedSearchListener) :
    ListAdapter<SearchEntity, SavedSearchAdapter.SavedSearchViewHolder>(SavedSearchDiffCallback()) {

    inner class SavedSearchViewHolder(private val binding: SearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind, so a recycled row always reports the entity it
         * now shows rather than an earlier one.
         */
        fun bind(savedSearch: SearchEntity) {
            binding.tvKeyword.text = savedSearch.keyword
            binding.ivDelete.increaseHitArea()
            binding.ivDelete.setOnClickListener { clickListener.onDeleteSearch(savedSearch) }

            binding.tvKeyword.setOnClickListener {
                clickListener.onKeywordSearch(savedSearch)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = SearchItemBinding.inflate(layoutInflater, parent, false)
        return SavedSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SavedSearchViewHolder, position: Int) {
        val savedSearch = getItem(position)
        holder.bind(savedSearch)
    }


    class SavedSearchDiffCallback : DiffUtil.ItemCallback<SearchEntity>() {
        override fun areContentsTheSame(oldItem: SearchEntity, newItem: SearchEntity): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SearchEntity, newItem: SearchEntity): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    interface SavedSearchListener {
        fun onDeleteSearch(savedSearch: SearchEntity)
        fun onKeywordSearch(savedSearch: SearchEntity)
    }
}
