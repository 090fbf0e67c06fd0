/*
 * Shows live broadcasts in a single pager that switches between date tabs and status tabs,
 * depending on a mode flag stored in SessionManager. When the view is created, it starts observing
 * view-model events, syncs the mode button with the stored flag and calls refreshContent. In day
 * mode the view model loads dates, and the date tabs are built only when a GetLiveDate event
 * arrives. In status mode the tabs are built at once. Each setup replaces the pager adapter and
 * detaches the previous TabLayoutMediator before attaching a new one to the visible tab layout.
 */
package com.welroza.mybeautip.domain.live.liveCalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator

import app.binding.CommonTabBinding
import app.binding.LiveCalendarBinding
import app.binding.LiveTabDayBinding
import app.live.view.LiveStatusPagerAdapter
import app.obrefen.DayPagerAdapter
import com.welroza.mybeautip.models.entity.LiveDate
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.applyTabMargins
import com.welroza.mybeautip.util.getLiveStatuses
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.parseDate
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LiveCalendarMainFragment : LiveCalendarMainFragmentBase() {
    val viewModel: LiveCalendarViewModel by viewModels()
    lateinit var binding: LiveCalendarBinding
    /**
     * Two-line tab label with month.day above the abbreviated weekday in parentheses, using the
     * default locale.
     */
    private val dateFormat = SimpleDateFormat("MM.dd\n(EE)")
    /**
     * Kept so each rebuild can detach the previous mediator; stays null until the first setup.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is set up before refreshContent, which may call loadLiveDates, whose result
        // arrives only through these events.
        observe()

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.calendarModeButton.setOnClickListener {
            // The new selection state becomes the stored mode, so each click flips between day and
            // status mode and rebuilds the pager.
            binding.calendarModeButton.isSelected = !binding.calendarModeButton.isSelected

            SessionManager.liveCalendarDayMode = binding.calendarModeButton.isSelected
            refreshContent()
        }
        // Restores the saved mode before the first refreshContent reads it.
        binding.calendarModeButton.isSelected = SessionManager.liveCalendarDayMode

        refreshContent()
    }

    private fun refreshContent() {
        if (SessionManager.liveCalendarDayMode)
            viewModel.loadLiveDates()
        else
            setupStatusTabs()
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch {
                viewModel.events.collect {
                    when (it) {
                        is LiveCalendarViewModel.Action.GetLiveDate -> {
                            setupDateTabs(it.liveDate)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupDateTabs(liveDate: LiveDate) {
        // Strings that fail parseDate are dropped, so the adapter and tab labels both index the
        // same parsed list. If none parse, the empty message is shown.
        val dates = liveDate.dates.mapNotNull { it.parseDate() }

        binding.tlLiveStatus.visibility = View.GONE

        binding.tlObreFen.visibility = View.VISIBLE
        binding.tvLiveDateEmpty.visibility = if (dates.isEmpty()) View.VISIBLE else View.GONE
        setupDatePager(dates)

        // Without detaching, the old mediator would keep linking the hidden tab layout to the same
        // pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tlObreFen, binding.livePager) { tab, position ->
            LiveTabDayBinding.inflate(LayoutInflater.from(context), binding.tlObreFen, false).apply {
                label.text = dateFormat.format(dates[position])
                tab.customView = root
            }
        }.apply { attach() }

        binding.tlObreFen.applyTabMargins()
    }

    private fun setupDatePager(dates: List<Date>) {
        binding.livePager.adapter = DayPagerAdapter(childFragmentManager, dates, viewLifecycleOwner.lifecycle)
    }

    private fun setupStatusTabs() {
        binding.tlLiveStatus.visibility = View.VISIBLE

        binding.tlObreFen.visibility = View.GONE
        binding.tvLiveDateEmpty.visibility = View.GONE

        setupStatusPager()

        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tlLiveStatus, binding.livePager) { tab, position ->
            CommonTabBinding.inflate(LayoutInflater.from(context), binding.tlLiveStatus, false).apply {
                // Labels are taken from LiveStatus.values() by position, so the list from
                // getLiveStatuses used by the adapter must keep the same order and be no longer.
                labelText.text = getString(LiveStatus.values()[position].type)
                tab.customView = root
            }
        }.apply { attach() }

        binding.tlLiveStatus.applyTabMargins()
    }

    private fun setupStatusPager() {
        binding.livePager.adapter = LiveStatusPagerAdapter(childFragmentManager, getLiveStatuses(), viewLifecycleOwner.lifecycle)
    }
}
