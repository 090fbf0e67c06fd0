/*
 * RecyclerView adapter that shows each popup notice as one page. Each page has an image that Glide
 * loads, cross-fades and clips with a mask drawable, plus a "page / total" label. A tap on the
 * image sends MainEvent.MoveNotice for that notice, and a tap on the close icon sends
 * MainEvent.Empty. Both go through the action callback, so the owning screen decides what happens
 * next.
 */
package popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPopupNoticeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.main.MainEvent
import com.welroza.mybeautip.models.entity.PopupNotice
import com.welroza.mybeautip.plus.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.MaskTransformation

class PopupNoticeAdapter(
    private val popupNoticeList: List<PopupNotice>,
    val action: (MainEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemPopupNoticeBinding = ItemPopupNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The page label is made visible only when there are two or more notices. With a single
        // notice, the layout's own visibility for it stands.
        if (popupNoticeList.size > 1)
            itemPopupNoticeBinding.tvPage.visibility = View.VISIBLE
        return PopupNoticeViewHolder(itemPopupNoticeBinding)
    }

    override fun getItemCount(): Int {
        return popupNoticeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PopupNoticeViewHolder.
        val viewHolder = holder as PopupNoticeViewHolder
        viewHolder.bind(popupNoticeList[position])
    }

    inner class PopupNoticeViewHolder(private val binding: ItemPopupNoticeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(popupNotice: PopupNotice, v: View) {
            action.invoke(MainEvent.MoveNotice(popupNotice))
        }

        private fun onItemCloseClicked(v: View) {
            action.invoke(MainEvent.Empty)
        }

        fun bind(popupNotice: PopupNotice) {
            // The label is 1-based. For the second of three notices, bindingAdapterPosition 1
            // becomes 2, giving the arguments 2 and 3.
            binding.tvPage.text = binding.root.context.getString(
                R.string.placardPage,
                bindingAdapterPosition + 1,
                popupNoticeList.size
            )
            Glide.with(binding.root.context)
                .load(popupNotice.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(MaskTransformation(R.drawable.background_main_event))).into(binding.ivPopup)
            // Listeners are set again on every bind, so a recycled holder reports the notice it
            // now shows.
            binding.ivPopup.setOnClickListener { this.onItemClicked(popupNotice, it) }
            binding.ivClose.setOnClickListener(this::onItemCloseClicked)
        }
    }
}
