/*
 * A vertical RecyclerView layout manager that places each child in the left or right half of a
 * two-column area, or across the full width. A child can also be shifted to overlap its neighbour
 * by a fraction of its own height. Its only state is anchorPosition, the adapter position of the
 * first attached child, and anchorOffset, that child's outer top relative to the top padding.
 * onLayoutChildren scraps every view and refills downward from the anchor. scrollVerticallyBy
 * moves the children step by step and fills whichever side opened up, then recycles off-screen
 * views and recomputes the offset. State carries the anchor pair across instance-state save and
 * restore.
 */
package com.welroza.mybeautip.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * 좌우 중앙으로 배치할 수 있는 레이아웃 매니저
 */
@StabilityInferred(parameters = 0)
class BeelineLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Kept equal to the adapter position of child index 0. fillAbove decrements it for each view
     * it prepends, and recycleInvisibleViews adds the number of leading views it removes.
     */
    private var anchorPosition = 0
    /**
     * Distance from topBound to the first child's top including its top margin. It is negative
     * when that child is partly scrolled above the padding.
     */
    private var anchorOffset = 0

    /**
     * 좌우 중앙으로 배치할 때 최상단 배치 상태
     */
    enum class Side {
        LEFT,
        RIGHT,
    }

    /**
     * For spanSize 1, LEFT spans leftBound..halfWidth and RIGHT spans halfWidth..rightBound, and
     * any other spanSize spans the full padded width. Example: width 1000 with 20 px side padding
     * gives LEFT 20..500 and RIGHT 500..980. top and bottom are outer bounds that include margins,
     * as layoutDecoratedWithMargins expects.
     */
    private fun layoutDecoratedChild(child: View, top: Int, bottom: Int) {
        child.translationZ = child.beelineParams.elevation

        val (left, right) = when (child.beelineParams.side) {
            Side.LEFT -> {
                // Align left
                val left = leftBound
                val right = if (child.beelineParams.spanSize == 1) halfWidth else rightBound
                Pair(left, right)
            }
            Side.RIGHT -> {
                val left = if (child.beelineParams.spanSize == 1) halfWidth else leftBound
                // Align right
                val right = rightBound
                Pair(left, right)
            }
        }
        layoutDecoratedWithMargins(child, left, top, right, bottom)
    }

    /**
     * 뷰를 사이즈에 맞게 측정합니다.
     */
    private fun measureChild(child: View) {
        // widthUsed of halfContentWidth leaves only half the padded width for a spanSize-1 child,
        // while wider children get the full width. Height is left to the child, because heightUsed
        // is 0.
        measureChildWithMargins(
            child,
            if (child.beelineParams.spanSize == 1) halfContentWidth else 0,
            0
        )
    }

    /**
     * 리스트의 모든 항목을 이동시킵니다.
     */
    private fun offsetChildren(pixels: Int) {
        // Every child goes through offsetChild, which negates the value, so a positive pixels
        // moves content up.
        val childCount = childCount
        for (i in 0 until childCount) {
            offsetChild(getChildAt(i)!!, pixels)
        }
    }

    /**
     * 보이지 않는 영역의 뷰를 모두 삭제합니다.
     */
    private fun recycleInvisibleViews(recycler: RecyclerView.Recycler) {
        // With nothing attached there is nothing to trim, and the anchor must stay as it is.
        if (childCount == 0) {
            return
        }

        // start counts the leading children whose outer bottom lies above the top threshold. Those
        // are recycled later.
        var start = 0

        // Find start
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val params = child.beelineParams
            // With clipToPadding off, views under the top padding still count as visible, so the
            // cutoff becomes the view edge at 0.
            val threshold = if (clipToPadding) topBound else 0
            if (getDecoratedBottom(child) + params.bottomMargin >= threshold) {
                break
            }
            start++
        }

        // end ends as the index of the last child whose outer top is not below the lower
        // threshold. When the scan meets the first child lying wholly below that threshold, it
        // steps end back by one. When every remaining child is visible, end reaches childCount and
        // the trailing removal loop is empty.
        var end = start

        // Find end
        for (i in start until childCount) {
            val child = getChildAt(i)!!
            val params = child.beelineParams
            val threshold = if (clipToPadding) bottomBound else height
            if (getDecoratedTop(child) - params.topMargin > threshold) {
                end--
                break
            }
            end++
        }

        // Trailing views are removed first, both loops going downward. This keeps the indices of
        // views not yet removed valid.
        for (i in (childCount - 1) downTo (end + 1)) {
            removeAndRecycleViewAt(i, recycler)
        }
        for (i in (start - 1) downTo 0) {
            removeAndRecycleViewAt(i, recycler)
        }

        // Removing leading views shifts the first attached position. Example: children at
        // positions 10..15 with the first two off-screen gives start 2, so the anchor becomes 12.
        anchorPosition += start
    }

    /**
     * offset를 다시 측정합니다.
     */
    private fun updateAnchorOffset() {
        // Example: paddingTop 16, first child decorated top 6 and topMargin 0 give an anchorOffset
        // of -10. With no children the offset resets to 0.
        anchorOffset = if (childCount > 0) {
            val child = getChildAt(0)!!
            getDecoratedTop(child) - child.beelineParams.topMargin - topBound
        } else {
            0
        }
    }

    /**
     * 뷰를 아래로 채워넣습니다.
     */
    private fun fillBelow(recycler: RecyclerView.Recycler, count: Int) {
        // Determine the first view we want.
        var position: Int
        var top: Int
        var bottom: Int
        // When views are attached, filling continues after the last one. bottom is its outer
        // bottom, and for an enabled child top is that bottom minus its outer height.
        if (childCount > 0) {
            val child = getChildAt(childCount - 1)!!
            position = getPosition(child) + 1
            val params = child.beelineParams
            if (params.enabled) {
                top =
                    getDecoratedBottom(child) + params.bottomMargin - child.measuredHeight
                        .plus(params.verticalMargin)
                        .times(1)
            } else {
                top = getDecoratedTop(child)
            }
            bottom = getDecoratedBottom(child) + params.bottomMargin
        } else {
            // A stale anchor at or past the item count, for example after the data shrank,
            // restarts the fill at position 0 with no offset. In either case anchorPosition is set
            // to where filling actually starts.
            position = if (anchorPosition < count) anchorPosition else 0
            top = topBound + (if (anchorPosition < count) anchorOffset else 0)
            bottom = topBound + (if (anchorPosition < count) anchorOffset else 0)
            anchorPosition = position
        }

        val bound = if (clipToPadding) bottomBound else height
        // Filling stops when the adapter runs out or when the running top passes the lower bound.
        // The bound is the bottom padding edge if clipToPadding is on, else the view height.
        while (position < count && top <= bound) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            onBindChild(child, position)
            measureChild(child)

            val params = child.beelineParams
            if (params.enabled) {
                // The RIGHT side uses rightFactor and every other side uses leftFactor. The child
                // is then pulled up into the previous one by that fraction of its outer height.
                val factor =
                    (if (params.side == Side.RIGHT) params.rightFactor else params.leftFactor)
                // Example: bottom 300, height 100, margins 20 and factor 0.5 give start 300 - 60 =
                // 240 and a new bottom of 360, so the child overlaps the one above by 60 px. A
                // factor of 0 stacks children with no overlap.
                var start = bottom - (child.measuredHeight + params.verticalMargin).times(factor)
                    .toInt()
                bottom = start + child.measuredHeight + params.verticalMargin
                // top becomes the new child's outer top, which is the value the loop condition
                // checks next.
                top = bottom - child.measuredHeight.plus(params.verticalMargin).times(1)

                layoutDecoratedChild(child, start, bottom)
            } else {
                bottom = top + child.measuredHeight + params.verticalMargin
                layoutDecoratedChild(child, top, bottom)
            }
            position++
        }
    }

    /**
     * 위로 뷰를 채워 넣습니다.
     */
    private fun fillAbove(recycler: RecyclerView.Recycler) {
        // There is nothing to fill above when no views are attached or when adapter position 0 is
        // already first.
        if (childCount == 0) {
            return
        }

        val child = getChildAt(0)!!
        var position = getPosition(child)

        if (position == 0) {
            return
        }

        var bottom: Int
        var top: Int
        val params = child.beelineParams
        // For an enabled first child, top starts at its outer top pushed down by leftFactor of its
        // outer height, and bottom is its outer top. This seeds the upward overlap.
        if (params.enabled) {
            top = getDecoratedTop(child) - params.topMargin +
                ((child.measuredHeight + params.verticalMargin) * params.leftFactor).toInt()
        } else {
            top = getDecoratedBottom(child)
        }
        bottom = getDecoratedTop(child) - params.topMargin

        // This local hides the topBound property. With clipToPadding off, filling goes on until
        // views reach the view edge at 0.
        val topBound = if (clipToPadding) topBound else 0
        position--
        while (position > -1 && top >= topBound) {
            val newChild = recycler.getViewForPosition(position)
            // The anchor is decremented together with addView(…, 0), so it keeps naming the child
            // at index 0.
            anchorPosition--
            addView(newChild, 0)
            onBindChild(newChild, position)
            measureChild(newChild)

            val newParams = newChild.beelineParams
            if (newParams.enabled) {
                // The factors are mirrored compared with fillBelow: RIGHT uses leftFactor and any
                // other side uses rightFactor.
                val factor =
                    (if (newParams.side == Side.RIGHT) newParams.leftFactor else newParams.rightFactor)
                // Example: bottom 200, height 100, margins 20 and factor 0.5 give newBottom 260
                // and newTop 140. The next bottom is then 140 and the next top 260, which is this
                // child's outer bottom.
                var newBottom =
                    bottom + ((newChild.measuredHeight + newParams.verticalMargin) * factor).toInt()
                val newTop = newBottom - newChild.measuredHeight - newParams.verticalMargin

                layoutDecoratedChild(newChild, newTop, newBottom)
                bottom = newTop
                top = newChild.measuredHeight.plus(newParams.verticalMargin).times(1) + bottom
            } else {
                bottom = top - newChild.measuredHeight - newParams.verticalMargin
                layoutDecoratedChild(newChild, bottom, top)
            }

            position--
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // super returns a RecyclerView.LayoutParams, which is a MarginLayoutParams. Wrapping it
        // keeps size and margins but resets every custom field to the defaults, so the
        // beelineParams cast can succeed.
        return LayoutParams(super.generateLayoutParams(lp))
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return LayoutParams(super.generateLayoutParams(c, attrs))
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // These are the defaults for children added without params: full width, wrap-content
        // height, and the constructor's spanSize 1 on the LEFT side.
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onBindChild(view: View, position: Int) {}

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass rebuilds from scratch. All views are scrapped and only the downward fill runs
        // from the anchor, so items above the anchor are attached on the next upward scroll.
        detachAndScrapAttachedViews(recycler)

        if (state.itemCount <= 0) {
            return
        }

        fillBelow(recycler, state.itemCount)
    }

    /**
     * Vertical scrolling is always reported as possible. The scroll methods clamp at the ends by
     * returning less than requested.
     */
    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other Parcelable is ignored, and the current anchor is kept.
        if (state is State) {
            anchorPosition = state.anchorPosition
            anchorOffset = state.anchorOffset
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return State(anchorPosition, anchorOffset)
    }

    /**
     * The item's top is placed at the top padding. The layout this requests falls back to position
     * 0 when position is not below the item count.
     */
    override fun scrollToPosition(position: Int) {
        anchorPosition = position
        anchorOffset = 0
        requestLayout()
    }

    /**
     * Returns the pixels actually consumed, with the same sign as pixels. The amount is smaller
     * than requested at either end, so RecyclerView can stop or show edge effects.
     */
    override fun scrollVerticallyBy(pixels: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // With no views there is nothing to move. The offset is reset to 0 and no scroll is
        // consumed.
        if (childCount == 0) {
            updateAnchorOffset()
            return 0
        }

        var delta = 0
        // Negative pixels reveal content above. Each step moves the children down by no more than
        // the first child's outer top extends above the bound, then tries to attach views above.
        if (pixels < 0) {
            val topBound = if (clipToPadding) topBound else 0
            while (delta > pixels) {
                val firstChild = getChildAt(0)!!
                val topWithMargin = getDecoratedTop(firstChild) - firstChild.beelineParams.topMargin
                val distance = topBound - topWithMargin
                val scrolled = max(0, distance)
                // This is the positive remainder still to scroll. Example: pixels -50 with the
                // first child 30 px above the bound gives a step of 30 and delta -30. If
                // anchorPosition is 0, -30 is returned.
                val remainingScroll = delta - pixels
                val delta2 = min(scrolled, remainingScroll)
                offsetChildren(-delta2)
                delta -= delta2
                if (anchorPosition == 0) {
                    break
                }
                fillAbove(recycler)
            }
        } else if (pixels > 0) {
            // Positive pixels reveal content below, mirroring the upward branch. The loop stops
            // once the last attached view is the adapter's last item.
            val bottomBound = if (clipToPadding) bottomBound else height
            while (delta < pixels) {
                val lastChild = getChildAt(childCount - 1)!!
                val position = getPosition(lastChild)
                val params = lastChild.beelineParams
                val bottomWithMargin = getDecoratedBottom(lastChild) + params.bottomMargin
                val distance = bottomWithMargin - bottomBound
                val scrolled = max(0, distance)
                val remainingScroll = pixels - delta
                val delta2 = min(scrolled, remainingScroll)
                offsetChildren(delta2)
                delta += delta2
                if (position == state.itemCount - 1) {
                    break
                }
                fillBelow(recycler, state.itemCount)
            }
        }

        // Trimming and the offset update run after every scroll, so a later layout pass restarts
        // from the right anchor.
        recycleInvisibleViews(recycler)
        updateAnchorOffset()

        return delta
    }

    private fun offsetChild(child: View, pixels: Int) {
        child.offsetTopAndBottom(-pixels)
    }

    /* Metrics */
    private val leftBound: Int
        get() = paddingLeft
    private val topBound: Int
        get() = paddingTop
    private val rightBound: Int
        get() = width - paddingRight
    private val bottomBound: Int
        get() = height - paddingBottom
    private val contentWidth: Int
        get() = rightBound - leftBound
    /**
     * Used as widthUsed when measuring. It is half the padded width, whereas the column split uses
     * halfWidth.
     */
    private val halfContentWidth: Int
        get() = contentWidth / 2
    /**
     * This is half the full view width, ignoring padding, so the column boundary is the view
     * centre even when left and right padding differ.
     */
    private val halfWidth: Int
        get() = width / 2

    /* View Params */
    private val View.beelineParams: LayoutParams
        get() = this.layoutParams as LayoutParams

    /**
     * Both constructors assign the same defaults and every custom field is a val. The values a
     * child gets therefore come only from these constructors.
     */
    class LayoutParams : RecyclerView.LayoutParams {
        /**
         * Offset factor, relative to the view's height including margins, used when the view
         * is laid out inline.
         *
         * If `enabled` is false, this value is disregarded.
         */
        val leftFactor: Float

        /**
         * The counterpart of [leftFactor], used for the opposite side.
         */
        val rightFactor: Float

        /**
         * The number of columns this view should span in a 2-column grid.
         */
        val spanSize: Int

        /**
         * The child elevation.
         */
        val elevation: Float

        /**
         * Whether this child should flow inline with other similar children, or laid out like a
         * normal LinearLayout
         */
        val enabled: Boolean

        /**
         * The (default) side to show the element on.
         */
        val side: Side

        constructor(width: Int, height: Int) : super(width, height) {
            leftFactor = 0f
            rightFactor = 0f
            spanSize = 1
            elevation = 1f
            enabled = true
            side = Side.LEFT
        }

        constructor(source : ViewGroup.MarginLayoutParams) : super(source) {
            leftFactor = 0f
            rightFactor = 0f
            spanSize = 1
            elevation = 1f
            enabled = true
            side = Side.LEFT
        }

        /**
         * The outer height a child adds is measuredHeight plus this sum. Example: topMargin 8 and
         * bottomMargin 12 give 20.
         */
        val verticalMargin: Int
            get() = topMargin + bottomMargin
    }

    /**
     * Saved states
     */
    @StabilityInferred(parameters = 0)
    data class State(
        /**
         * Anchor position
         */
        val anchorPosition: Int,

        /**
         * Anchor offset
         */
        val anchorOffset: Int,
    ) : Parcelable {
        /**
         * Values are read in the same order writeToParcel writes them, anchorPosition then
         * anchorOffset.
         */
        constructor(parcel: Parcel) :
            this(
                parcel.readInt(),
                parcel.readInt(),
            )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(anchorPosition)
            dest.writeInt(anchorOffset)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android requires the companion to be named CREATOR so that it can rebuild State from a
         * Parcel.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
