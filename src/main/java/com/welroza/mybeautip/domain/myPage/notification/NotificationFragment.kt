/*
 * Shows a paged list of notifications and lets the user refresh it, mark one or all as read, and
 * follow a notification's first link to a feed, goods, video or community screen. onViewCreated
 * builds the adapter first, then starts two view-lifecycle coroutines: one feeds paging data into
 * the adapter, the other reacts to the view model's UI events. Tapping a row asks the view model
 * to mark it read and navigates at once. The view model answers through uiEvents, where a single
 * read updates one row and a read-all reloads the list.
 */
package com.welroza.mybeautip.domain.myPage.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentNotificationBinding
import common.NotificationBaseFragment
import common.ReadType
import com.welroza.mybeautip.models.entity.Notification
import com.welroza.mybeautip.models.entity.NotificationLink
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToCommunityDetailOrDefault
import com.welroza.mybeautip.util.navigateToFeedDetailOrDefault
import com.welroza.mybeautip.util.navigateToGoodsDetail
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class NotificationFragment : NotificationBaseFragment() {

    lateinit var binding: FragmentNotificationBinding

    /**
     * The owner is the fragment itself, so the view model lives in this fragment's store, and both
     * casts succeed with the fragment's own default extras and factory.
     */
    private val viewModelOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel by createViewModelLazy(
        viewModelClass = NotificationViewModel::class,
        storeProducer = { viewModelOwner.viewModelStore },
        extrasProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    /**
     * Assigned in setupRecyclerView, which onViewCreated runs before observe and setupSwipeRefresh
     * touch the adapter.
     */
    private lateinit var notificationAdapter: NotificationAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here because the fragment manager adds the returned root to the container
        // itself.
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: the later steps read notificationAdapter, which stays uninitialised
        // until this call.
        setupRecyclerView()
        observe()
        setupSwipeRefresh()
        addClickListener()
    }

    private fun addClickListener() = with(binding) {
        btnBack()
        setReadAllClickListener()
    }

    private fun setupRecyclerView() {
        notificationAdapter = NotificationAdapter()
        binding.notificationRecyclerView.apply {
            adapter = notificationAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        setupAdapterListeners()
        setupLoadStateListener()
    }

    private fun setupSwipeRefresh() = with(binding) {
        swipeLayout.run {
            setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(swipeLayout.context, R.color.color_ffeee9)
            )
            setColorSchemeResources(R.color.primaryOrange)
            setOnRefreshListener {
                notificationAdapter.refresh()
                // The spinner is cleared right after the refresh is requested, so it never waits
                // for the reload to finish.
                binding.swipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Only the link picked by firstNotificationLink drives navigation, and a null result means no
     * navigation. A type outside the four branches also does nothing. FEED and ORDER navigate only
     * with a non-null parameter, while VIDEO and COMMUNITY pass a possibly null id onward.
     */
    private fun handleNotificationLink(links: List<NotificationLink>) {
        val firstLink = links.firstNotificationLink() ?: return

        val linkParameter = firstLink.parameter

        when (firstLink.type) {
            "FEED" -> {
                linkParameter?.let { linkParameterValue ->
                    val linkParameterInLong = linkParameterValue.toLong()
                    this@NotificationFragment.navigateToFeedDetailOrDefault(linkParameterInLong)
                }
            }

            "ORDER" -> {
                linkParameter?.let { linkParameterValue ->
                    val linkParameterInLong = linkParameterValue.toLong()
                    this@NotificationFragment.navigateToGoodsDetail(linkParameterInLong)
                }
            }

            "VIDEO" -> {

                val videoId = linkParameter?.toLong()
                // The bundle carries the full link list, not just the first link, together with a
                // fixed state string.
                val bundle = bundleOf(
                    "videoId" to videoId,
                    "videoState" to "NOTIFICATION_VIDEO",
                    "notificationLink" to links
                )
                findNavController().navigate(
                    R.id.action_notificationFragment_to_videoListFragment,
                    bundle
                )
            }

            "COMMUNITY" -> {
                val communityId = linkParameter?.toLong()
                this@NotificationFragment.navigateToCommunityDetailOrDefault(
                    communityId,
                    notificationLinks = links
                )
            }
        }
    }

    private suspend fun collectNotificationEvents() {
        viewModel.uiEvents
            .collect { action ->
                when (action) {
                    is NotificationAction.ReadNotification -> {
                        // ONE patches a single row by id without reloading. ALL reloads the whole
                        // paging source, since every row changes.
                        when (action.readType) {
                            ReadType.ONE -> {
                                // If the event has no id, no row is updated.
                                action.notificationId?.run {
                                    notificationAdapter.markAsRead(this.toLong())
                                }
                            }

                            ReadType.ALL -> notificationAdapter.refresh()
                        }
                    }

                    is NotificationAction.ErrorAction -> {
                        // Error events only show a toast. Any other action type is ignored.
                        showToastResource(R.string.toastNetworkError)
                    }

                    else -> Unit
                }
            }
    }

    private fun btnBack() {
        binding.icBackBtn.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupAdapterListeners() {
        notificationAdapter.setClickListener(object : NotificationAdapter.ClickListener {
            override fun onNotificationClick(item: Notification) {
                // The read request goes out before navigation, so the row changes only when the
                // view model later emits ReadNotification. A null link list becomes an empty list.
                viewModel.readNotification(item.id)
                handleNotificationLink(item.notificationLink.orEmpty())
            }
        })
    }

    private fun setupLoadStateListener() {
        notificationAdapter.addLoadStateListener { combinedLoadStates ->
            binding.emptyItem.text = getString(R.string.emptyNotification)
            // Empty means the source refresh finished, append reached the end, and the adapter
            // holds zero rows. During the first load, refresh is Loading, so the label stays
            // hidden. A finished refresh with 0 items and no further pages shows it.
            val isListEmpty = combinedLoadStates.source.refresh is LoadState.NotLoading &&
                    combinedLoadStates.append.endOfPaginationReached &&
                    notificationAdapter.itemCount < 1
            if (isListEmpty) {
                binding.emptyItem.visibility = View.VISIBLE
            } else {
                binding.emptyItem.visibility = View.GONE
            }
        }
    }

    /**
     * Separate launches are needed because each collect suspends for as long as its flow runs. In
     * one coroutine, the second collector would never start.
     */
    private fun observe() = collectInViewLifecycleOrDefault {
        it.launch { collectNotificationEvents() }
        it.launch { collectPagingData() }
    }


    private suspend fun collectPagingData() {
        // pagedNotifications() is called once each time observe runs, and every PagingData it
        // emits replaces the adapter's content.
        viewModel.pagedNotifications().collect { pagingData ->
            notificationAdapter.submitData(pagingData)
        }
    }

    private fun setReadAllClickListener() {
        binding.readAllZone.setOnClickListener {
            // The outcome comes back as a ReadNotification event with ReadType.ALL, which
            // refreshes the adapter.
            viewModel.readAll()
        }
    }
}
