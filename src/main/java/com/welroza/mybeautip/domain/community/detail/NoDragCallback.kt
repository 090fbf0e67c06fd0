/*
 * Refuses every drag on an app bar by always answering false to canDrag.
 */
package com.welroza.mybeautip.domain.community.detail

import com.google.android.material.appbar.AppBarLayout

class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
