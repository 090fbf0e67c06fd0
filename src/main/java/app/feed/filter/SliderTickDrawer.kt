/*
 * Draws a slider track as two rounded lines across the vertical center of the draw area: first a
 * full-width background line, then a line over the active range drawn on top of it.
 */
package app.feed.filter

import androidx.compose.material3.SliderPositions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Slider track drawer with custom colors and dimensions. */
private class SliderTickDrawer(
    private val trackColor: Color,
    private val strokeWidth: Dp,
    private val positions: SliderPositions,
    private val filterState: FilterState,
    private val activeColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val sliderStart = Offset(0f, drawScope.center.y)
        val sliderEnd = Offset(drawScope.size.width, drawScope.center.y)
        drawScope.drawLine(
            color = trackColor,
            start = sliderStart,
            end = sliderEnd,
            strokeWidth = with(drawScope) { strokeWidth.toPx() },
            cap = StrokeCap.Round
        )
        // activeRange holds fractions of the track from 0 to 1, so multiplying by the width maps
        // them to pixels; a range of 0.2 to 0.6 on a 300 px track spans 60 to 180 px.
        val sliderValueEnd =
            Offset(sliderStart.x + (sliderEnd - sliderStart).x * positions.activeRange.endInclusive, drawScope.center.y)
        val sliderValueStart =
            Offset(sliderStart.x + (sliderEnd - sliderStart).x * positions.activeRange.start, drawScope.center.y)
        drawScope.drawLine(
            color = if (filterState.ageRange != null) {
                activeColor
            } else {
                trackColor
            },
            start = sliderValueStart,
            end = sliderValueEnd,
            strokeWidth = with(drawScope) { strokeWidth.toPx() },
            cap = StrokeCap.Round
        )
    }
}
