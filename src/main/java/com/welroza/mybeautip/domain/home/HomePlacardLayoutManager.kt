package com.welroza.mybeautip.domain.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomePlacardLayoutManager protected constructor() : LinearLayoutManager(null) {

    var horizontalPadding = 0

    // Each item takes the full width minus the padding on both sides.
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        lp.width = width - horizontalPadding * 2
        // Returning true accepts the params as given, so RecyclerView keeps the width just set.
        return true
    }

}
