/*
 * Feeds a paged community list: each ItemPostModel row is mapped to a view type, inflated into one
 * of several view holders, and bound through shared helper methods that fill text, images and
 * click handlers and pass user actions to listener interfaces set from outside. Rows with a
 * horizontal pager, meaning photo posts and the placard banner, keep their current page in a map
 * keyed by adapter position. That map is written on page changes, detach and recycle, and read
 * back when a row is bound again. Attached holders are tracked in a list so that center-item
 * highlighting, placard auto-advance and pager saving can reach live views. Like and comment
 * counts are patched in place on the paged items, and the row is then redrawn.
 */
package com.welroza.mybeautip.domain.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.BlindHeaderBinding
import app.binding.CommunityPlacardBinding
import app.binding.ItemCommunityBinding
import app.binding.ItemCommunityBlindBinding
import app.binding.ItemCommunityHeaderBinding
import app.binding.ItemCommunityVoteBinding
import app.binding.SearchHeaderBinding
import app.community.PlacardAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.priviRen.PriviRenListener
import com.welroza.mybeautip.models.dto.CommentCount
import com.welroza.mybeautip.models.dto.ItemPostModel
import com.welroza.mybeautip.models.dto.LikeInfo
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateString
import com.welroza.mybeautip.util.isGroupCategory
import com.welroza.mybeautip.util.canComment
import com.welroza.mybeautip.util.canWriteComment
import com.welroza.mybeautip.util.loadRoundedImage
import com.welroza.mybeautip.util.increaseHitArea
import jp.wasabeef.glide.transformations.MaskTransformation

/**
 * Listeners are optional. Every callback goes through a safe call, so an event for a listener that
 * was never set is simply dropped.
 */
class CommunityContentAdapter(
    private val viewPagerStates: HashMap<Int, Int>,
    private val category: CommunityCategory?
) :
    PagingDataAdapter<ItemPostModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var clickListener: ContentClickListener? = null
    private var headerClickListener: HeaderClickListener? = null
    private var categoryClickListener: CategoryClickListener? = null
    private var loginStateListener: LoginStateListener? = null
    private var placardListener: PlacardListener? = null
    /**
     * Handed to each AttachedFileAdapter created while binding photo posts, so changing it later
     * only affects rows bound afterwards.
     */
    private var videoListener: PriviRenListener? = null
    /**
     * Holders currently attached to the window, added in onViewAttachedToWindow and removed in
     * onViewDetachedFromWindow. Every lookup by position searches only this list, so off-screen
     * rows are never reached.
     */
    private val viewHolders = mutableListOf<RecyclerView.ViewHolder>()

    companion object {
        // Rows of different subtypes never match. Posts count as the same row when their ids
        // match, and as unchanged only when the whole post is equal. A post whose counters changed
        // is therefore rebound in place rather than removed and reinserted. Search headers use
        // their count for both checks.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemPostModel>() {
            override fun areItemsTheSame(
                    oldItem: ItemPostModel,
                    newItem: ItemPostModel
            ): Boolean {
                return when {
                    oldItem is ItemPostModel.ItemPost && newItem is ItemPostModel.ItemPost -> oldItem.post?.id == newItem.post?.id
                    oldItem is ItemPostModel.Header && newItem is ItemPostModel.Header -> oldItem.id == newItem.id
                    oldItem is ItemPostModel.SearchHeader && newItem is ItemPostModel.SearchHeader -> oldItem.count == newItem.count
                    oldItem is ItemPostModel.CommunityPlacard && newItem is ItemPostModel.CommunityPlacard -> oldItem.placards == newItem.placards
                    oldItem is ItemPostModel.BlindHeader && newItem is ItemPostModel.BlindHeader -> oldItem == newItem
                    else -> false
                }
            }

            override fun areContentsTheSame(
                    oldItem: ItemPostModel,
                    newItem: ItemPostModel
            ): Boolean {
                return when {
                    oldItem is ItemPostModel.ItemPost && newItem is ItemPostModel.ItemPost -> oldItem.post == newItem.post
                    oldItem is ItemPostModel.Header && newItem is ItemPostModel.Header -> oldItem == newItem
                    oldItem is ItemPostModel.SearchHeader && newItem is ItemPostModel.SearchHeader -> oldItem.count == newItem.count
                    oldItem is ItemPostModel.CommunityPlacard && newItem is ItemPostModel.CommunityPlacard -> oldItem.placards == newItem.placards
                    oldItem is ItemPostModel.BlindHeader && newItem is ItemPostModel.BlindHeader -> oldItem == newItem
                    else -> false
                }
            }
        }
    }

    /**
     * Records the current page of every attached pager row. Detach and recycle only capture rows
     * as they leave, so rows still on screen need this call to appear in the map.
     */
    fun saveAllPagerPositions() {
        viewHolders.forEach {
            savePagerPosition(it)
        }
    }

    /**
     * Only placard and photo rows have a pager, and other holders are ignored. The key is the
     * holder's current adapter position, so a later bind at the same position restores that page.
     */
    private fun savePagerPosition(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is PlacardViewHolder -> {
                viewPagerStates[holder.bindingAdapterPosition] = holder.viewPager.currentItem
            }
            is ContentPhotoViewHolder -> {
                viewPagerStates[holder.bindingAdapterPosition] = holder.viewPager.currentItem
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun bindDateAndTitle(
            tvCreatedAt: TextView,
            tvTitle: TextView,
            contentModel: CommunityContent
    ) {
        tvCreatedAt.text = contentModel.createdAt.formatDateString()
        tvTitle.text = contentModel.title
    }

    /**
     * Example: a feed category whose isGroupCategory() is false hides the label, while a null feed
     * category leaves it visible.
     */
    private fun bindCategory(tvCategory: TextView, post: CommunityContent) {
        tvCategory.text = post.category.title
        tvCategory.visibility =
                if (category?.isGroupCategory() == false) View.GONE else View.VISIBLE
    }

    private fun bindClickListeners(
            clItem: View,
            tvCategory: TextView,
            post: CommunityContent
    ) {
        clItem.setOnClickListener {
            clickListener?.onItemClick(post)
        }
        tvCategory.setOnClickListener {
            categoryClickListener?.onCategoryClick(post.category)
        }
    }

    /**
     * Opens comments for the post. The area is disabled when canComment rejects the post's report
     * count, relation info and status, and a disabled view does not deliver touch clicks.
     */
    private fun bindReportArea(
            post: CommunityContent,
            clCommentArea: ViewGroup
    ) {
        clCommentArea.setOnClickListener {
            clickListener?.onCommentClick(post)
        }

        clCommentArea.isEnabled = canComment(post.reportCount, post.relationInfo, post.status)
    }

    /**
     * Wires the like area. Its enabled state comes from canWriteComment over the post's report
     * count, relation info and status.
     */
    private fun bindBlockArea(
            post: CommunityContent,
            clLikeArea: ViewGroup
    ) {
        clLikeArea.setOnClickListener {
            clickListener?.onLikeClick(post)
        }

        clLikeArea.isEnabled = canWriteComment(post.reportCount, post.relationInfo, post.status)
    }

    private fun bindLikeAndCommentCount(
            tvLikeCount: TextView,
            tvCommentCount: TextView,
            contentModel: CommunityContent,
            context: Context
    ) {
        tvLikeCount.text = contentModel.likeCount.toString()
        // Counts of 99 or more show the fixed commentCountOver text, and lower counts are
        // formatted into R.string.count. Example: 120 gives the fixed text, while 42 gives count
        // formatted with 42.
        tvCommentCount.text = if (99 <= contentModel.commentCount) {
            context.getString(R.string.commentCountOver)
        } else {
            context.getString(R.string.count, contentModel.commentCount)
        }
    }

    private fun bindAvatar(glide: RequestManager, post: CommunityContent, avatarImage: ImageView) {
        // Center-crops the avatar, then masks it with the background_profile drawable. It
        // cross-fades in and shows ic_profile_default until the image loads.
        glide
            .load(post.member.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        MaskTransformation(R.drawable.background_profile)
                    )
                )
            )
            .placeholder(R.drawable.ic_profile_default)
            .into(avatarImage)
    }

    private fun bindScrapButton(post: CommunityContent, sScrap: ImageView) {
        sScrap.setOnClickListener { clickListener?.onScrapClick(post) }
        // Enlarges the touch area by 20 on the right and bottom so the small icon is easier to
        // hit.
        sScrap.increaseHitArea(right = 20, bottom = 20)
    }

    private fun bindNicknameContentDate(
            tvNickName: TextView,
            tvContent: TextView,
            tvDate: TextView,
            post: CommunityContent
    ) {
        tvNickName.text = post.member.username
        tvContent.text = post.contents
        tvDate.text = post.createdAt.formatDateString()
    }

    /**
     * Base for rows that display a CommunityContent. onBindViewHolder casts to it for every
     * ItemPost, so every post view type must create a subclass.
     */
    abstract inner class CommunityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(postModel: CommunityContent)
    }

    inner class HeaderViewHolder(private val itemBinding: ItemCommunityHeaderBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        fun bindHeader(header: ItemPostModel.Header) {
            Glide.with(itemBinding.root.context)
                    .load(header.thumbnailUrl)
                    .into(itemBinding.ivHeader)
            // Reports only the header id to the listener, not the whole header.
            itemView.setOnClickListener {
                headerClickListener?.onHeaderClick(header.id)
            }
        }
    }

    inner class ContentPhotoViewHolder(private val itemBinding: ItemCommunityBinding) :
        CommunityViewHolder(itemBinding.root) {

        /**
         * One Glide request manager per holder, reused for the avatar on every bind.
         */
        private val glide: RequestManager = Glide.with(itemBinding.root.context)
        var listener: CenterItemListener? = null
            private set
        val viewPager = itemBinding.photoPager

        /**
         * Keeps the map current on each page selection, in addition to the saves made on detach
         * and recycle.
         */
        private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewPagerStates[bindingAdapterPosition] = position
            }
        }

        /**
         * The callback is registered only once the view is attached. The attach listener removes
         * itself first, so later reattachments do not register the callback a second time.
         */
        init {
            if (ViewCompat.isAttachedToWindow(itemView)) {
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
            } else {
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        itemView.removeOnAttachStateChangeListener(this)
                        viewPager.registerOnPageChangeCallback(pageChangeCallback)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }

        override fun bind(post: CommunityContent) {
            // The thumbnail view is shown only when isWin is exactly true; null counts as false.
            itemBinding.thumbnail.visibility =
                    if (post.isWin == true) View.VISIBLE else View.GONE

            bindCategory(itemBinding.category, post)
            bindLikeAndCommentCount(
                itemBinding.layoutContentMeta.likeCountText,
                itemBinding.layoutContentMeta.commentCountText,
                post,
                itemView.context
            )

            bindNicknameContentDate(itemBinding.nickName, itemBinding.content, itemBinding.date, post)
            bindAvatar(glide, post, itemBinding.profile)
            bindClickListeners(itemBinding.root, itemBinding.category, post)
            bindBlockArea(post, itemBinding.layoutContentMeta.likeArea)
            bindScrapButton(post, itemBinding.layoutContentMeta.scrapIcon)
            bindReportArea(post, itemBinding.layoutContentMeta.commentArea)

            val files = post.files
            // Null and empty file lists both hide the photo area and indicator. They also clear
            // listener, so updateCenterItems skips this row.
            if (files.isNullOrEmpty()) {
                itemBinding.photoHost.visibility = View.GONE
                itemBinding.indicator.visibility = View.GONE
                listener = null
            } else {
                itemBinding.photoHost.visibility = View.VISIBLE

                // A fresh file adapter is built on each bind and becomes the holder's center-item
                // listener. Tapping a file opens the post, the same as tapping the row.
                listener = AttachedFileAdapter(videoListener, category) {
                    clickListener?.onItemClick(post)
                }.apply {

                    itemBinding.photoPager.adapter = this
                    itemBinding.photoPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    itemBinding.photoPager.clipToOutline = true

                    // Example: one file hides the page indicator, while three files show it, bound
                    // to this pager.
                    if (post.files?.size ?: 0 <= 1) {
                        itemBinding.indicator.visibility = View.GONE
                    } else {
                        itemBinding.indicator.visibility = View.VISIBLE
                        itemBinding.indicator.setViewPager2(itemBinding.photoPager)
                    }

                    submitList(post.files)
                    // Replays the post's stored center flag, which updateCenterItems keeps on the
                    // model, so a rebound row matches the current center state.
                    this.onCenterItemChanged(post.isCenterItem)
                }

                // 저장한 포지션 가져와서 현재 포지션 변경시켜준다.
                viewPagerStates[bindingAdapterPosition]?.let {
                    // Uses the default smooth scroll, unlike the placard row, which jumps without
                    // animation.
                    itemBinding.photoPager.setCurrentItem(it)
                }
            }
        }
    }

    inner class BlindHeaderViewHolder(itemBinding: BlindHeaderBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Text-only post row showing category, date, title, counters and action areas, without author
     * or images.
     */
    inner class ContentViewHolder(private val itemBinding: ItemCommunityBlindBinding) :
            CommunityViewHolder(itemBinding.root) {
        override fun bind(post: CommunityContent) {
            bindCategory(itemBinding.layoutContent.categoryText, post)
            bindDateAndTitle(
                    itemBinding.layoutContent.createdAtText,
                    itemBinding.layoutContent.titleText,
                    post
            )

            bindLikeAndCommentCount(
                    itemBinding.layoutContentMeta.likeCountText,
                    itemBinding.layoutContentMeta.commentCountText,
                    post,
                    itemView.context
            )

            bindBlockArea(post, itemBinding.layoutContentMeta.likeArea)
            bindScrapButton(post, itemBinding.layoutContentMeta.scrapIcon)
            bindReportArea(post, itemBinding.layoutContentMeta.commentArea)

            itemBinding.rbvBlind.visibility =
                if (loginStateListener?.isLoggedIn()?.not() == true && bindingAdapterPosition > 5) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            itemView.setOnClickListener {
                clickListener?.onItemClick(post)
            }
        }
    }

    inner class SearchHeaderViewHolder(private val itemBinding: SearchHeaderBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        fun bindSearchHeader(header: ItemPostModel.SearchHeader) {
            itemBinding.headerCount.text = "${header.count}"
            itemBinding.header.text = itemView.resources.getString(R.string.communitySearchCount)
        }
    }

    inner class PlacardViewHolder(private val binding: CommunityPlacardBinding) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bindPlacards. The page callback and scrollPlacardToNext both read it, so both
         * rely on a bind having happened first.
         */
        lateinit var items: List<Placard>
        val viewPager = binding.photoPager

        private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Shows a one-based page label. Example: page index 0 of 4 placards passes 1 and 4
                // to placardPage.
                binding.page.text = itemView.resources.getString(R.string.placardPage, position + 1, items.size)
            }
        }

        init {
            // 리스너를 등록하는 곳에서도 isAttached 가 true 인지 체크하도록 한다
            if (ViewCompat.isAttachedToWindow(itemView)) {
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
            } else {
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        itemView.removeOnAttachStateChangeListener(this)
                        viewPager.registerOnPageChangeCallback(pageChangeCallback)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }

        fun bindPlacards(communityPlacard: ItemPostModel.CommunityPlacard) {
            items = communityPlacard.placards
            // Rebuilds the placard pager adapter on each bind and forwards each tapped placard to
            // the listener.
            binding.photoPager.adapter = PlacardAdapter(communityPlacard.placards) {
                placardListener?.onPlacardClick(it)
            }
            viewPagerStates[bindingAdapterPosition]?.let {
                // Restores without animation, so the banner appears already on the saved page.
                binding.photoPager.setCurrentItem(it, false)
            }
            binding.photoPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
    }

    // 타입에 따라 분기, 뷰를 만든다.
    // 1: 일반 글, 2: 헤더, 3: 블라인드 헤더, 4: 투표, 5: 검색 헤더, 6: 플래카드, 그 외: 사진 글
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each of the numbers 1 to 6 picks a fixed holder. Any other value, which includes post
        // types other than 1 and 4, gets the photo layout.
        return when (viewType) {
            1 ->
                ContentViewHolder(ItemCommunityBlindBinding.inflate(layoutInflater, parent, false))
            2 ->
                HeaderViewHolder(ItemCommunityHeaderBinding.inflate(layoutInflater, parent, false))

            5 ->
                SearchHeaderViewHolder(SearchHeaderBinding.inflate(layoutInflater, parent, false))

            3 ->
                BlindHeaderViewHolder(BlindHeaderBinding.inflate(layoutInflater, parent, false))

            6 -> {
                PlacardViewHolder(CommunityPlacardBinding.inflate(layoutInflater, parent, false))
            }

            4 -> {
                VoteViewHolder(ItemCommunityVoteBinding.inflate(layoutInflater, parent, false))
            }

            else -> ContentPhotoViewHolder(ItemCommunityBinding.inflate(layoutInflater, parent, false))
        }
    }

    // 새로운 값으로 뷰를 대체한다.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each row subtype is cast to the holder its view type created. A post row requires a
        // non-null post, blind headers need no data, and every remaining item is treated as a
        // Header.
        when (val item = getItem(position)) {
            is ItemPostModel.ItemPost -> {
                (holder as CommunityViewHolder).bind(item.post!!)
            }
            is ItemPostModel.BlindHeader -> {
                (holder as BlindHeaderViewHolder)
            }
            is ItemPostModel.SearchHeader -> {
                (holder as SearchHeaderViewHolder).bindSearchHeader(item)
            }
            is ItemPostModel.CommunityPlacard -> {
                (holder as PlacardViewHolder).bindPlacards(item)
            }
            else -> {
                (holder as HeaderViewHolder).bindHeader(item as ItemPostModel.Header)
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // Post rows supply their own type number, which decides between the text, vote and photo
        // layouts. Every non-post subtype has a fixed number that matches onCreateViewHolder.
        return when (val item = getItem(position)) {
            is ItemPostModel.ItemPost -> item.type
            is ItemPostModel.SearchHeader -> 5
            is ItemPostModel.CommunityPlacard -> 6
            is ItemPostModel.BlindHeader -> 3
            else -> 2
        }
    }

    /**
     * Advances the first attached placard banner by one page and wraps to the start. Example: with
     * 3 placards, page 1 goes to 2 and page 2 goes back to 0. Nothing happens when no placard row
     * is attached.
     */
    fun scrollPlacardToNext() {
        viewHolders.find { it is PlacardViewHolder }?.let {
            val viewholder = it as PlacardViewHolder
            val currentIndex = viewholder.viewPager.currentItem

            if (currentIndex + 1 < viewholder.items.size) {
                viewholder.viewPager.setCurrentItem(currentIndex + 1, true)
            } else {
                viewholder.viewPager.setCurrentItem(0, true)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Tracks the holder and reports that the placard banner became visible when this is the
        // placard row.
        viewHolders.add(holder)
        if (holder is PlacardViewHolder) {
            placardListener?.onPlacardVisibilityChanged(true)
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The page is saved before the holder leaves the tracked list, while its adapter position
        // still identifies the row.
        savePagerPosition(holder)
        viewHolders.remove(holder)
        if (holder is PlacardViewHolder) {
            placardListener?.onPlacardVisibilityChanged(false)
        }

        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Saves again on recycle, keyed by the holder's adapter position at that moment.
        savePagerPosition(holder)

        super.onViewRecycled(holder)
    }

    /**
     * Moves the center highlight from one row to another. The old post's isCenterItem flag is
     * cleared and its attached photo holder notified; then the new post is flagged and notified.
     * An oldItemPosition of -1 skips the first step, and an empty snapshot or an out-of-range new
     * position returns false. Example: with 10 rows, old 2 and new 3 clears row 2 and sets row 3.
     */
    fun updateCenterItems(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 이전 아이템을 중심 아이템에서 제외한다.
        if (snapshot().isEmpty()) {
            return false
        }

        // Out-of-range old positions are skipped without failing.
        if (oldItemPosition != -1 && snapshot().size > oldItemPosition) {
            val oldItem = snapshot()[oldItemPosition]
            if (oldItem is ItemPostModel.ItemPost) {
                oldItem.post?.isCenterItem = false

                // Only attached holders are searched, so an off-screen row updates just its model
                // flag and picks it up on its next bind.
                val oldHolder = viewHolders.find {
                    it.bindingAdapterPosition == oldItemPosition
                }

                if (oldHolder is ContentPhotoViewHolder) {
                    oldHolder.listener?.onCenterItemChanged(false)
                }
            }
        }

        // Checked after the old item is cleared, so an out-of-range new position still removes the
        // previous highlight.
        if (snapshot().size <= newItemPosition) {
            return false
        }

        snapshot().let { items ->
            val newItem = items[newItemPosition]
            if (newItem is ItemPostModel.ItemPost) {
                newItem.post?.isCenterItem = true

                val newHolder = viewHolders.find {
                    it.bindingAdapterPosition == newItemPosition
                }

                if (newHolder is ContentPhotoViewHolder && newHolder.listener != null) {
                    newHolder.listener?.onCenterItemChanged(true)
                    // Returns true only when the new center row is a photo post with files whose
                    // holder is currently attached; every other case returns false.
                    return true
                }
            }

            return false
        }
    }

    fun setCategoryClickListener(listener: CategoryClickListener) {
        categoryClickListener = listener
    }

    fun setClickListener(listener: ContentClickListener) {
        clickListener = listener
    }

    fun setHeaderClickListener(listener: HeaderClickListener) {
        headerClickListener = listener
    }

    fun setLoginStateListener(listener: LoginStateListener) {
        loginStateListener = listener
    }

    fun setPlacardListener(listener: PlacardListener) {
        placardListener = listener
    }

    /**
     * Finds the post by id, overwrites its count on the paged item itself, and redraws that row.
     * An id that is not in the loaded snapshot is ignored.
     */
    fun updateCommentCount(commentCount: CommentCount) {
        findPostPosition { it == commentCount.id }?.let {
            it.second.commentCount = commentCount.commentCount
            notifyItemChanged(it.first)
        }
    }

    /**
     * Same flow as updateCommentCount, applied to the like count.
     */
    fun updateLikeCount(likeInfo: LikeInfo) {
        findPostPosition { it == likeInfo.id }?.let {
            it.second.likeCount = likeInfo.likeCount
            notifyItemChanged(it.first)
        }
    }

    /**
     * Linear scan over the loaded snapshot. Placeholders and non-post rows are skipped, and the
     * first post whose id satisfies the predicate is returned with its index, which callers use as
     * the adapter position.
     */
    private fun findPostPosition(predicate: (Long) -> Boolean): Pair<Int, CommunityContent>? {
        snapshot().forEachIndexed { index, itemPost ->
            (itemPost as? ItemPostModel.ItemPost)?.post?.let {
                if (predicate(it.id)) {
                    return Pair(index, it)
                }
            }
        }

        return null
    }

    interface ContentClickListener {
        fun onCommentClick(item: CommunityContent)
        fun onLikeClick(item: CommunityContent)
        fun onItemClick(item: CommunityContent)
        fun onScrapClick(item: CommunityContent)
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: CommunityCategory)
    }

    interface HeaderClickListener {
        fun onHeaderClick(groupId: Long)
    }

    /**
     * Implemented by the file adapter created in ContentPhotoViewHolder.bind, which is how center
     * changes reach the file pages.
     */
    interface CenterItemListener {
        fun onCenterItemChanged(selected: Boolean)
    }

    /**
     * Queried while binding text rows to decide whether the position-based overlay shows.
     */
    interface LoginStateListener {
        fun isLoggedIn(): Boolean
    }

    interface PlacardListener {
        /**
         * Receives true when the placard row attaches and false when it detaches.
         */
        fun onPlacardVisibilityChanged(visible: Boolean)
        fun onPlacardClick(placard: Placard)
    }

    fun setVideoListener(videoListener: PriviRenListener?) {
        this.videoListener = videoListener
    }

    /**
     * Returns the live map, not a copy, so later page changes keep appearing in it.
     */
    fun getViewPagerStates(): HashMap<Int, Int> {
        return viewPagerStates
    }

    fun hasPlacardListener() = placardListener != null

    inner class VoteViewHolder(private val binding: ItemCommunityVoteBinding) :
        CommunityViewHolder(binding.root) {

        private val glide: RequestManager = Glide.with(binding.root.context)

        override fun bind(post: CommunityContent) {

            // Null or empty votes hide the image block. Otherwise vote entries map by index onto
            // the left and right image views, so the first entry fills the left image and the
            // second fills the right.
            if (post.votes.isNullOrEmpty()) {
                binding.photo.root.visibility = View.GONE
            } else {
                binding.photo.root.visibility = View.VISIBLE

                val imageViews = listOf(binding.photo.ivLeft, binding.photo.ivRight)

                post.votes?.forEachIndexed { index, voteItem ->
                    glide.loadRoundedImage(imageViews[index], voteItem.fileUrl)
                }
            }

            bindCategory(binding.tvCategory, post)
            bindLikeAndCommentCount(
                binding.contentMeta.likeCountText,
                binding.contentMeta.commentCountText,
                post,
                itemView.context
            )

            bindNicknameContentDate(binding.tvNickName, binding.rmtvContent, binding.tvDate, post)
            bindAvatar(glide, post, binding.ivProfile)
            bindClickListeners(binding.root, binding.tvCategory, post)
            bindBlockArea(post, binding.contentMeta.likeArea)
            bindScrapButton(post, binding.contentMeta.scrapIcon)
            bindReportArea(post, binding.contentMeta.commentArea)
        }
    }
}
