/*
 * Hosts the main screen: a nested navigation host whose tabs are switched by a bottom navigation
 * bar, plus a container for the upload snackbar. When the view is created, the bar is wired to the
 * nested controller. Then any pending notification id, notification link, dynamic link, video
 * category argument or in-progress live is consumed and routed to a destination. Tab destinations
 * go through the nested host's controller. Pages such as notice detail, order, event web, video
 * list and onboarding go through the controller that holds this fragment, outside the tab host.
 */
package com.welroza.mybeautip.domain.main

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.main.MainBaseFragment
import com.welroza.mybeautip.domain.community.upload.UploadSnackBar
import com.welroza.mybeautip.domain.myPage.notification.NotificationViewModel
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.handleNotificationLinks
import com.welroza.mybeautip.util.showAdditionalInfoDialog
import address.search.Clearable
import address.search.applyTopPadding
import address.search.ensurePermissions
import app.binding.FragmentMainBinding
import app.oblerex.FeedPostCategorySheet
import kotlinx.coroutines.launch

class MainFragment : MainBaseFragment() {
    private var _binding: FragmentMainBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller, including
     * setBottomNavigationColor, must run while the view exists.
     */
    val binding get() = _binding!!
    private lateinit var navHostFragment: NavHostFragment
    lateinit var uploadSnackBar: UploadSnackBar
    private val notificationViewModel by viewModels<NotificationViewModel>()

    private fun navigateToLive() {
        // An id of 0 means no live is in progress, so nothing is opened.
        val currentLiveId = SessionManager.instance.inProgressLiveId
        if (currentLiveId != 0L) {
            navHostFragment.findNavController().navigate(R.id.action_global_liveFragment)
        }
    }

    /**
     * Marks the notification that launched the activity as read. The extra is removed even when no
     * id was present, so recreating the view does not read it again.
     */
    private fun handleNotificationIntent() {
        this.activity?.intent?.let {
            it.extras?.takeIf { e -> e.containsKey("notificationId") }?.let {
                val id = it.getLong("notificationId")
                notificationViewModel.readNotification(id)
            }
            it.removeExtra("notificationId")
        }
    }

    private fun handleVideoCategoryArgument() {
        // Parameter to navigate video category to other destination
        (arguments?.get("videoCategoryId") as? Long)?.let {
            val bundle = bundleOf("videoCategoryId" to it)
            navHostFragment.findNavController()
                .navigate(R.id.action_global_priviRenFragment_direct, bundle)
            arguments?.remove("videoCategoryId")
        }
    }

    private fun showOnBoardingIfNeeded() {
        if (SessionManager.instance.isOnBoarding) {
            // Uses the outer controller, and it runs after the link handlers in onViewCreated, so
            // onboarding is opened after any page they opened.
            findNavController().navigate(R.id.action_mainFragment_to_onBoardingFragment)
        }
    }

    private fun openVideoList(bundle: Bundle) {
        // Selecting the video tab first makes the tab host show that tab beneath the video list
        // opened on the outer controller.
        binding.bottomNavigation.selectedItemId = R.id.priviRenFragment
        findNavController().navigate(R.id.action_mainFragment_to_videoListFragment, bundle)
    }

    /**
     * Replaces the listener installed by setupWithNavController, so navigation is done here by
     * hand. Returning false leaves the bar's selection unchanged, as for the sheet tab and for My
     * Page when checkLogin fails.
     */
    private fun onBottomItemSelected(item: MenuItem): Boolean {
        // The post category tab opens a sheet instead of navigating
        if (item.itemId == R.id.feedPostCategoryFragment) {
            if (checkLogin()) {
                val sheet = FeedPostCategorySheet()
                sheet.show(childFragmentManager, sheet.tag)
            }
            return false
        }
        if (item.itemId == R.id.myPageMainFragment && !checkLogin()) {
            return false
        }
        // Skips navigating when the tapped item is already the selected one.
        if (binding.bottomNavigation.selectedItemId != item.itemId) {
            NavigationUI.onNavDestinationSelected(item, navHostFragment.findNavController())
        }
        return true
    }

    private fun onBottomItemReselected(item: MenuItem) {
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? Clearable)?.clear()
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.apply {
            setupWithNavController(navHostFragment.findNavController())
            // Prevent tint effect when selected view state changed (default white theme)
            itemIconTintList = null
            setOnItemSelectedListener(this@MainFragment::onBottomItemSelected)
            setOnItemReselectedListener(this@MainFragment::onBottomItemReselected)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        // The padding is applied to the root, so the whole screen, bar included, moves down.
        applyTopPadding(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // The removal is committed allowing state loss because the view may be torn down after
        // state has been saved.
        if (this::uploadSnackBar.isInitialized)
            childFragmentManager.beginTransaction().remove(uploadSnackBar).commitAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before setupBottomNavigation and the handlers below, since they all
        // read this lateinit field.
        navHostFragment = (childFragmentManager.findFragmentById(R.id.navi_host) as NavHostFragment)
        setupBottomNavigation()

        handleNotificationIntent()
        handleNotificationLink()
        handleDynamicLink()
        handleVideoCategoryArgument()
        navigateToLive()
        // 푸시 알림 체크
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so the request is cancelled if the view is
            // destroyed first.
            ensurePermissions(Manifest.permission.POST_NOTIFICATIONS)
        }
        showOnBoardingIfNeeded()
        showUploadSnackBar()
    }

    private fun handleDynamicLink() {
        // Routes a shared link by its resource type. A type not listed here does nothing, and
        // "invite" shows the extra info dialog only when checkLogin passes.
        handleDynamicLinkShare {
            when (it.resourceType) {
                "community" -> navHostFragment.findNavController().navigate(R.id.action_global_feedFragment)
                "invite" -> if (checkLogin()) showAdditionalInfoDialog()
                "notice" -> {
                    // A resourceId that is not numeric opens nothing; the same holds for the event and
                    // video ids.
                    val bundle = bundleOf("noticeId" to (it.resourceId.toLongOrNull() ?: return@handleDynamicLinkShare))
                    findNavController().navigate(R.id.action_global_noticeDetailFragment, bundle)
                }
                "product" -> navHostFragment.findNavController().navigate(R.id.action_global_storeFragment)
                "vod", "live" -> navHostFragment.findNavController().navigate(R.id.action_global_liveFragment)
                "feed" -> navHostFragment.findNavController().navigate(R.id.action_global_feedFragment)
                "blind" -> navHostFragment.findNavController()
                    .navigate(R.id.action_global_communityBlindMainFragment)
                "event" -> {
                    // A non-numeric event id leaves the lambda before navigating.
                    val bundle = bundleOf("eventId" to (it.resourceId.toLongOrNull() ?: return@handleDynamicLinkShare))
                    findNavController().navigate(R.id.action_mainFragment_to_storeEventWebFragment, bundle)
                }
                "video" -> {
                    // The video state tells the list the video came from a share, while
                    // notification links pass a different state.
                    val bundle = bundleOf(
                        "videoId" to (it.resourceId.toLongOrNull() ?: return@handleDynamicLinkShare),
                        "videoState" to "SHARE_VIDEO",
                    )
                    openVideoList(bundle)
                }
            }
        }
    }

    private fun handleNotificationLink() {
        // Only the first link of the notification is used. A type not listed here is ignored.
        handleNotificationLinks {
            it.firstNotificationLink()?.let { link ->
                when (link.type) {
                    "FEED" -> navHostFragment.findNavController().navigate(R.id.action_global_feedFragment)
                    "ORDER" -> findNavController().navigate(R.id.action_mainFragment_to_orderFragment)
                    "STORE" -> navHostFragment.findNavController().navigate(R.id.action_global_storeFragment)
                    "VIDEO" -> openVideoList(
                        bundleOf(
                            "videoId" to link.parameter?.toLongOrNull(),
                            "videoState" to "NOTIFICATION_VIDEO",
                            "notificationLink" to it,
                        )
                    )
                    "BROADCAST" -> navHostFragment.findNavController().navigate(R.id.action_global_liveFragment)
                }
            }
        }
    }

    private fun showUploadSnackBar() {
        // Replace rather than add keeps at most one snackbar in the container when the view is
        // created again.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fcv_updload, UploadSnackBar())
            .commit()
    }

    fun setBottomNavigationColor(@ColorInt color: Int) {
        // Only the bar's background changes. The icons keep their own colours, since the tint was
        // cleared in setupBottomNavigation.
        binding.bottomNavigation.setBackgroundColor(color)
    }
}
