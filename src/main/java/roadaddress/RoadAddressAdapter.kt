/*
 * Shows paged road addresses in a RecyclerView, each row joining the two road-address parts with a
 * space and passing taps to the adapter's onClick callback.
 */
package roadaddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchLocationItemBinding
import com.welroza.mybeautip.models.entity.RoadAddress

class RoadAddressAdapter(val onClick: (RoadAddress) -> Unit) :
	PagingDataAdapter<RoadAddress, RoadAddressAdapter.RoadAddressViewHolder>(AddressDiffCallback()) {

	/**
	 * Both checks use equals, so an address whose fields change is treated as a removed row plus
	 * an inserted one rather than an updated row.
	 */
	class AddressDiffCallback : DiffUtil.ItemCallback<RoadAddress>() {
		override fun areItemsTheSame(oldItem: RoadAddress, newItem: RoadAddress): Boolean {
			return oldItem == newItem
		}

		override fun areContentsTheSame(oldItem: RoadAddress, newItem: RoadAddress): Boolean {
			return oldItem == newItem
		}
	}

	override fun onBindViewHolder(holder: RoadAddressViewHolder, position: Int) {
		// A null item, such as a placeholder, leaves the row showing whatever it was last bound
		// to.
		getItem(position)?.let { holder.bind(it) }
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadAddressViewHolder {
		val binding = SearchLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return RoadAddressViewHolder(binding)
	}

	inner class RoadAddressViewHolder(private val binding: SearchLocationItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		fun bind(item: RoadAddress) {
			val address =
				StringBuilder().append(item.roadAddrPart1).append(" ").append(item.roadAddrPart2).toString()

			binding.roadAddressView.text = address

			// Set again on each bind so that a recycled row reports the item it shows now.
			itemView.setOnClickListener {
				onItemClicked(item, it)
			}
		}

		private fun onItemClicked(item: RoadAddress, view: View) {
			onClick.invoke(item)
		}
	}
}
