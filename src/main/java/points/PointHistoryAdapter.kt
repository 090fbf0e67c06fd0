/*
 * Shows pages of point history in a RecyclerView. The PagingDataAdapter supplies the items,
 * onCreateViewHolder inflates one PointItemBinding per row, and each holder passes its item to
 * bindPointHistory, which fills in the type, date, message and point amount.
 */
package points

import address.search.PointHistoryType
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PointItemBinding
import com.welroza.mybeautip.models.entity.PointHistory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatPrice

class PointHistoryAdapter : PagingDataAdapter<PointHistory, RecyclerView.ViewHolder>(diffCallback) {

    inner class PointHistoryViewHolder(private val binding: PointItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pointHistory: PointHistory) {
            // The status is passed on its own as well as inside the item, and bindPointHistory
            // picks the color and format from this separate argument.
            bindPointHistory(pointHistory.status, binding, pointHistory, itemView.context)
        }
    }

    fun bindPointHistory(
        status: PointHistoryType?,
        binding: PointItemBinding,
        pointHistory: PointHistory,
        context: Context
    ) {
        binding.apply {
            // status.type is a string resource id; a null status or a null type sets the label
            // text to null.
            typeText.text = pointHistory.status?.type?.let { context.getString(it) }
            dateText.text = pointHistory.createdAt
            messageText.text = pointHistory.displayName

            // Only EARNED and PRESENT show the amount in orange with the earnPoint format; every
            // other status, null included, falls to the black usePoint branch.
            if (status == PointHistoryType.EARNED || status == PointHistoryType.PRESENT) {
                pointText.text = context.getString(R.string.earnPoint, pointHistory.point.formatPrice())
                pointText.setTextColor(
                    pointText.resources.getColor(R.color.primaryOrange, null)
                )
            } else {
                pointText.setTextColor(
                    pointText.resources.getColor(R.color.primaryBlack, null)
                )
                pointText.text = context.getString(R.string.usePoint, pointHistory.point.formatPrice())
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pointHistory = getItem(position)
        // getItem returns null for a placeholder that has not loaded yet, and the row is then left
        // as it was. The cast holds because onCreateViewHolder creates only this holder type.
        pointHistory?.let {
            (holder as PointHistoryViewHolder).bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PointItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PointHistoryViewHolder(binding)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PointHistory>() {
            // Rows count as the same item only when the whole objects are equal, and their
            // contents count as the same when the ids match.
            override fun areItemsTheSame(oldItem: PointHistory, newItem: PointHistory) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: PointHistory, newItem: PointHistory) =
                oldItem.id == newItem.id
        }
    }
}
