/*
 * Binds a list of events through ListAdapter, which diffs each submitted list with EventDiff.
 * Every holder loads an image, writes the title and a start-to-end date range, and sends taps to
 * action.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommunityEventBinding
import com.bumptech.glide.Glide
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.util.formatDateStringOrDefault

/**
 * The event board's rows: the event's image, title and period; a tap hands the event to action.
 */
class CommunityEventAdapter(private val action: (Event) -> Unit) :
    ListAdapter<Event, CommunityEventAdapter.EventViewHolder>(EventDiff) {

    inner class EventViewHolder(private val binding: ItemCommunityEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Event) {
            // The thumbnail is used when present; a null thumbnail falls back to the full image
            // url.
            Glide.with(binding.root).load(event.thumbnailImageUrl ?: event.imageUrl).into(binding.ivEvent)
            binding.tvTitle.text = event.title
            // Both ends pass through formatDateStringOrDefault and are joined as "start ~ end".
            binding.tvDate.text = "${event.startAt.formatDateStringOrDefault()} ~ ${event.endAt.formatDateStringOrDefault()}"
            // Set on each bind so a recycled row reports the event it shows now.
            binding.root.setOnClickListener { action(event) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(ItemCommunityEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object EventDiff : DiffUtil.ItemCallback<Event>() {
        /**
         * Same id means the same row; any other field change only redraws it.
         */
        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
    }
}
