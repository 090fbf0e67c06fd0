package com.welroza.mybeautip.domain.community.detail

import androidx.paging.PagingData

class PagingDataCollector(private val fragment: CommunityDetailFragment) {

    suspend fun collect(data: PagingData<CommunityComments.DataComment>) {
        // The lifecycle form returns at once; the suspending one would wait until the next page
        // replaces this one, and the scroll below would not run.
        fragment.adapter.submitData(fragment.lifecycle, data)
        // If the header is at least as tall as the content, scroll by minus half its height (800 →
        // -400).
        if (fragment.binding.headerLayout.height >= fragment.binding.contentLayout.height)
            fragment.scrollDy(dy = -(fragment.binding.headerLayout.height / 2))
    }
}
