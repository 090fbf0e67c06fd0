/*
 * Shows a list of videos in a RecyclerView fed by the base class's videoAdapter, with
 * swipe-to-refresh and scroll-to-top on request from the parent fragment. onViewCreated wires the
 * list, load-state observation and the refresh listener, in that order. The adapter is detached in
 * onDestroyView, and the scroll-to-top hook is reattached to the parent on each resume.
 */
package com.welroza.mybeautip.domain.priviRen

import address.search.Clearable
import address.search.anchorSmoothScrollToPosition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VideoNormalBinding
import com.welroza.mybeautip.util.disableChangeAnimations
import com.welroza.mybeautip.util.findCenterItemPosition
import priviren.PriviRenTabHiltBase

class PriviRenTab : PriviRenTabHiltBase<VideoNormalBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoNormalBinding {
        return VideoNormalBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the item nearest the list's centre, or -1 while the fragment has no context.
     */
    override fun getCurrentPosition(): Int {
        return context?.let { context ->
            getBinding().rvVideo.findCenterItemPosition(context)
        } ?: -1
    }

    private fun initRecyclerView() {
        getBinding().rvVideo.apply {
            adapter = videoAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(scrollListener)
            clipToPadding = false
            disableChangeAnimations()
        }
        // Runs after the adapter is set, so the observer works with the adapter that is in place.
        observeLoadStates()
    }

    private fun refreshContents() {
        videoAdapter.refresh()
        // The spinner is hidden as soon as the refresh is requested, not when the new data
        // arrives.
        getBinding().swipeLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        // Done before super so the destroyed RecyclerView lets go of videoAdapter, which the
        // fragment keeps.
        getBinding().rvVideo.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, and each resume replaces the parent's Clearable.
        attachScrollToTopOnParentResume()
    }

    private fun attachScrollToTopOnParentResume() {
        requireParentFragment().run {
            // Throws ClassCastException if the parent is not a PriviRenFragment, and
            // requireParentFragment throws if there is no parent at all.
            this as PriviRenFragment
            setScrollToTopListener(object : Clearable {
                // The parent calls clear to scroll this tab's list smoothly back to its first
                // item.
                override fun clear() {
                    val videoRecyclerView = this@PriviRenTab.getBinding().rvVideo
                    videoRecyclerView.anchorSmoothScrollToPosition(
                        position = 0
                    )
                }
            })
        }
    }

    private fun setupRefreshListener() {
        getBinding().swipeLayout.setOnRefreshListener {
            refreshContents()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setupRefreshListener()
    }
}
