/*
 * Shows a fixed list of placards as image cards in a RecyclerView and reports taps through action.
 * When bound, each holder reads its placard by its current adapter position. It then loads the
 * image with Glide into the thumbnail with a centre crop, rounded corners and a cross-fade, and
 * sets the click listener. The list is given once at construction, and the adapter has no way to
 * replace it.
 */
package app.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.Placard
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PlacardAdapter(val placards: List<Placard>, val action: (Placard) -> Unit) :
    RecyclerView.Adapter<PlacardAdapter.PlacardViewHolder>() {

    inner class PlacardViewHolder(private val binding: AdCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val requestManager: RequestManager = Glide.with(binding.root.context)

        fun bind() {
            // Reads the holder's own position, so bind takes no argument; it has to run while the
            // holder is bound, because NO_POSITION (-1) would fail the list lookup.
            val placard = placards[bindingAdapterPosition]

            // CenterCrop runs first so the image fills the view, then RoundedCorners rounds the
            // corners of the cropped bitmap with a radius of 1 pixel.
            Glide.with(binding.root.context)
                .load(placard.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(1)
                        )
                    )
                )
                .into(binding.ivThumbnail)

            // Set again on every bind, so a recycled holder reports the placard it now shows, not
            // the one it showed before.
            binding.root.setOnClickListener {
                action(placard)
            }
        }
    }

    override fun onBindViewHolder(holder: PlacardViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return placards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = AdCardBinding.inflate(inflater, parent, false)
        return PlacardViewHolder(binding)
    }
}
