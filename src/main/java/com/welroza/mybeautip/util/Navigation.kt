package com.welroza.mybeautip.util

import address.search.findHostNavController
import address.search.findLiveStreamNavController
import android.content.ContextWrapper
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.BottomMenuBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.NotificationLink
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.plus.app.R

/*
 * Detail screens open on the outer controller (nav_main), over the main shell; the live and VOD
 * players open on the live player's own host (nav_live_stream). The argument keys are the ones the
 * destination fragments read. A null id is passed on as it is: the destination then shows its
 * "not found" message and closes.
 */

/** Opens a feed post; with comment, the comment field gets the focus. */
fun navigateToFeedDetail(fragment: Fragment, feedId: Long?, comment: Boolean = false) {
    fragment.findHostNavController().navigate(
        R.id.action_global_feedDetailFragment,
        bundleOf("communityId" to feedId, "comment" to comment)
    )
}

fun Fragment.navigateToFeedDetailOrDefault(feedId: Long?, comment: Boolean = false) =
    navigateToFeedDetail(this, feedId, comment)

fun openFeedDetail(fragment: Fragment, feedId: Long?, comment: Boolean = false) =
    navigateToFeedDetail(fragment, feedId, comment)

fun Fragment.navigateToGoodsDetail(goodsId: Long) {
    findHostNavController().navigate(R.id.action_global_goodsDetailFragment, bundleOf("goodsId" to goodsId))
}

/** A goods item picked in the live screens opens the legacy product page. */
fun Fragment.navigateToProduct(goodsId: Long) {
    findHostNavController().navigate(R.id.action_global_productFragment, bundleOf("goodsNo" to goodsId))
}

fun Fragment.navigateToLiveStream(liveId: Long) {
    findLiveStreamNavController().navigate(R.id.action_global_liveStreamFragment, bundleOf("liveId" to liveId))
}

fun Fragment.navigateToVodStream(vodId: Long) {
    findLiveStreamNavController().navigate(R.id.action_global_vodStreamFragment, bundleOf("vodId" to vodId))
}

/**
 * Opens the video pager at video, paging on after the videos of videoList (their ids); with
 * comment, the video's comments open too.
 */
fun Fragment.navigateToVideoList(video: Video, videoList: List<Long>, comment: Boolean) {
    val args = bundleOf(
        "videoId" to video.id, "videoState" to "MAIN_VIDEO", "cursor" to video.createdAt,
        "previousVideoList" to ArrayList(videoList), "comment" to comment
    )
    findHostNavController().navigate(R.id.action_global_videoListFragment, args)
}

/**
 * Opens a community post. notificationLinks are the links of the notification that led here, and
 * category themes the screen (the blind board has its own theme).
 */
fun Fragment.navigateToCommunityDetailOrDefault(
    communityId: Long?,
    comment: Boolean = false,
    notificationLinks: List<NotificationLink>? = null,
    category: CommunityCategory? = null
) {
    val args = bundleOf("communityId" to communityId, "comment" to comment, "communityCategory" to category)
    args.putParcelableArrayList("notificationLink", notificationLinks?.let { ArrayList(it) })
    findHostNavController().navigate(R.id.action_global_communityDetailMainFragment, args)
}

/** Opens the photo viewer on list at index; comment says the photo belongs to a comment. */
fun Fragment.navigateToCommunityPhotoDetail(list: List<FeedAttachedFile>?, index: Int, comment: Boolean = false) {
    val args = Bundle().apply {
        putParcelableArrayList("photos", list?.let { ArrayList(it) })
        putInt("position", index)
        putBoolean("isComment", comment)
    }
    findHostNavController().navigate(R.id.action_global_communityPhotoDetailFragment, args)
}

fun Fragment.navigateToCommunityPhotoDetailOrDefault(
    list: List<FeedAttachedFile>?,
    position: Int = 0,
    comment: Boolean = false
) = navigateToCommunityPhotoDetail(list, position, comment)

fun Fragment.showFileDetail(list: List<FeedAttachedFile>?, position: Int, comment: Boolean = false) =
    navigateToCommunityPhotoDetail(list, position, comment)

/**
 * Opens the bottom tab that a link type without a parameter stands for, on the tabs' controller.
 * Other types open nothing.
 */
fun NavController.navigateByLinkType(linkType: String?) {
    when (linkType) {
        "FEED", "COMMUNITY" -> navigate(R.id.action_global_feedFragment)
        "VIDEO" -> navigate(R.id.action_global_priviRenFragment_direct)
        "BROADCAST" -> navigate(R.id.action_global_liveFragment)
        "STORE" -> navigate(R.id.action_global_storeFragment)
    }
}

/**
 * Opens what a notification type and its parameter (the id) point at, on the outer controller:
 * FEED a feed post, COMMUNITY a community post, ORDER and STORE a goods item, VIDEO the video
 * pager, BROADCAST the live player. Other types open nothing.
 */
fun navigateByNotificationType(navController: NavController, link_type: String?, parameter: String?) {
    val id = parameter?.toLongOrNull()
    when (link_type) {
        "FEED" -> navController.navigate(
            R.id.action_global_feedDetailFragment,
            bundleOf("communityId" to id, "comment" to false)
        )
        "COMMUNITY" -> navController.navigate(
            R.id.action_global_communityDetailMainFragment,
            bundleOf("communityId" to id, "comment" to false)
        )
        "ORDER", "STORE" -> navController.navigate(R.id.action_global_goodsDetailFragment, bundleOf("goodsId" to id))
        "VIDEO" -> navController.navigate(
            R.id.action_global_videoListFragment,
            bundleOf("videoId" to id, "videoState" to "NOTIFICATION_VIDEO")
        )
        "BROADCAST" -> id?.let { liveId ->
            navController.findActivity()?.let { activity ->
                (activity.supportFragmentManager.findFragmentById(R.id.nav_live_stream_fragment) as NavHostFragment)
                    .navController.navigate(R.id.action_global_liveStreamFragment, bundleOf("liveId" to liveId))
            }
        }
    }
}

private fun NavController.findActivity(): FragmentActivity? {
    var context = context
    while (context !is FragmentActivity && context is ContextWrapper) context = context.baseContext
    return context as? FragmentActivity
}

/**
 * The search, scrap and my page shortcuts at the top of the tabs. Scraps need a login; my page is
 * picked on the bottom bar, whose listener asks for the login.
 */
fun Fragment.initShortcutButtons(shortcut: BottomMenuBinding) {
    shortcut.ivSearch.setOnClickListener { findHostNavController().navigate(R.id.action_global_searchFragment) }
    shortcut.ivScrap.setOnClickListener {
        if (checkLogin()) findHostNavController().navigate(R.id.action_mainFragment_to_scrapMainFragment)
    }
    shortcut.ivMypage.setOnClickListener {
        requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.myPageMainFragment
    }
}
