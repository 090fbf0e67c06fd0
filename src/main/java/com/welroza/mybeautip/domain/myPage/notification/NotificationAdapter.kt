/*
 * Shows paged notifications in a RecyclerView, one row per item with a cropped and masked image,
 * the message, the date and a type label styled by read status. A row tap is passed to whatever
 * ClickListener was last given to setClickListener; until one is set, taps do nothing. markAsRead
 * finds an already loaded item by id, changes its status in place and asks the list to redraw that
 * row. Null placeholders from paging are skipped both when binding and when searching.
 */
package com.welroza.mybeautip.domain.myPage.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.models.entity.Notification
import com.welroza.mybeautip.models.entity.NotificationReadStatus
import com.welroza.mybeautip.plus.app.R
import app.binding.ItemNotificationBinding
import jp.wasabeef.glide.transformations.MaskTransformation

class NotificationAdapter : PagingDataAdapter<Notification, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Nullable so that rows bound before a listener is set still work; their taps are ignored.
     */
    private var clickListener: ClickListener? = null

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    companion object {
        /**
         * Both checks compare whole items by equality, so an item whose fields change counts as a
         * different item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areContentsTheSame(
                oldItem: Notification,
                newItem: Notification
            ) = oldItem.equals(newItem)

            override fun areItemsTheSame(
                oldItem: Notification,
                newItem: Notification
            ) = (oldItem == newItem)
        }
    }

    private fun ItemNotificationBinding.bindItemContent(
        notification: Notification,
        itemView: View
    ) {
        this.content.text = notification.message
        this.date.text = notification.createdAt
        // messageType.type is passed to getString, so it is a string resource id.
        this.type.text = itemView.context.getString(notification.messageType.type)
        itemView.setOnClickListener {
            clickListener?.onNotificationClick(notification)
        }
        // Both branches set the text colour, the label background and the label colour, so a
        // recycled row never keeps the style of the item it showed before. Only READ gets the grey
        // style; every other status gets the black and orange unread style.
        when (notification.status) {
            NotificationReadStatus.READ -> {
                content.setTextColor(itemView.context.getColor(R.color.color_999999))
                type.setBackgroundResource(R.drawable.background_notification_type_read)
                type.setTextColor(itemView.context.getColor(R.color.color_999999))
            }
            else -> {
                content.setTextColor(itemView.context.getColor(R.color.primaryBlack))
                type.setBackgroundResource(R.drawable.background_notification_type)
                type.setTextColor(itemView.context.getColor(R.color.primaryOrange))
            }
        }
    }

    inner class ViewHolder(
        private val binding: ItemNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder makes its Glide request manager once and reuses it for every bind.
         */
        private val requestManager = Glide.with(binding.root.context)

        fun bind(item: Notification) {
            // CenterCrop runs first and the mask second, so the image is cropped to fill the view
            // and then clipped to the background_post shape.
            requestManager.load(item.imageUrl).transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            MaskTransformation(R.drawable.background_post)
                        )
                    )
                )
                .into(binding.image)

            this.binding.bindItemContent(item, this.itemView)
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row is not bound.
        getItem(position)?.let { item ->
            (holder as ViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    fun markAsRead(notificationId: Long) {
        // Only items already in the loaded snapshot can be found; an id that is not loaded gives
        // null and nothing changes.
        val result = findPosition { id -> id == notificationId }

        if (result != null) {
            // The status is changed on the item object itself rather than by submitting new data,
            // so notifyItemChanged is needed to rebind the row with the read style.
            result.second.status = NotificationReadStatus.READ
            notifyItemChanged(result.first)
        }

    }

    // Position and item of the first loaded notification whose id matches the predicate
    private fun findPosition(predicate: (Long) -> Boolean): Pair<Int, Notification>? {
        // The fold walks the whole snapshot but keeps the first match, because acc stays the same
        // once it is set. For example, with the snapshot [id 5, null, id 7] and a predicate
        // matching 7, the result is (2, item 7).
        return this.snapshot().foldIndexed(null) { index: Int, acc: Pair<Int, Notification>?, pagingData: Notification? ->
            if (acc == null && pagingData != null && predicate(pagingData.id)) {
                index to pagingData
            } else acc
        }
    }

    interface ClickListener {
        fun onNotificationClick(notification: Notification)
    }

}
