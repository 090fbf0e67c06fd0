/*
 * Shortens the text to a set number of lines and appends a colored label, redoing this each time
 * text is set. setText waits for a usable layout and then posts collapse. collapse checks
 * shouldSkip, saves the full text, asks measureTrimLength how many characters to drop from the
 * last kept line so that line plus the label fits, and builds a spanned result. The state setter
 * swaps the shown text between the saved full and shortened versions. Click listeners are refused.
 */
package com.welroza.mybeautip.domain.custom

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.welroza.mybeautip.plus.app.R

class ReadMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    companion object

    private var readMoreMaxLines = 3
    private var readMoreLabel: String = context.getString(R.string.readMore)
    private var readMoreColor: Int = ContextCompat.getColor(context, R.color.read_more)
    /**
     * Assigning text here goes back through setText, which schedules collapse again; shouldSkip
     * then stops it when the state is expanded or the text is the stored collapsed version.
     */
    var state: ExpandState = ExpandState.COLLAPSED
        private set(value) {
            field = value
            text = when (value) {
                ExpandState.EXPANDED -> expandedText
                ExpandState.COLLAPSED -> collapsedText
            }
        }
    private var expandedText: CharSequence = ""
    private var collapsedText: CharSequence = ""

    enum class ExpandState {
        EXPANDED, COLLAPSED
    }

    init {
        readAttributes(context, attrs, defStyle)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)

        // collapse reads layout and lineCount. If a valid layout already exists, posting is
        // enough. Otherwise the work waits for the next layout pass.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            post { collapse() }
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first means each setText gets only one collapse
                        // from this path.
                        view.removeOnLayoutChangeListener(this)
                        post { collapse() }
                    }
                })
        }
    }

    private fun isExpanded(): Boolean {
        return state == ExpandState.EXPANDED
    }

    /**
     * @param lineEnd 접히는 라인
     * @return trimEndIndex end - (계산된 width > readMoreWidth + paddingWidth 까지 하나씩(1) 빼준 값)
     */
    private fun measureTrimLength(lineEnd: Int, ellipsize: String?): Int {
        val lineStart = if (lineEnd > 1) layout.getLineVisibleEnd(lineEnd - 2) + 1 else 0
        val lineEnd = layout.getLineVisibleEnd(lineEnd - 1)
        val trimStartText = text.subSequence(lineStart, lineEnd).toString()

        var i = -1
        val bounds = Rect()
        paint.getTextBounds(trimStartText, 0, trimStartText.length, bounds)

        // Drops one more character from the end of the last kept line until that line plus the
        // label fits the text width inside the padding; returns how many were dropped.
        do {
            // i starts at -1, so the first pass measures the untrimmed line with the label.
            i++
            val trimmedText = trimStartText.substring(0, trimStartText.length - i)
            val trimEndText = trimmedText + ellipsize
            paint.getTextBounds(trimEndText, 0, trimEndText.length, bounds)
        } while (bounds.width() > width - paddingLeft - paddingRight)

        return i
    }

    private fun shouldSkip(): Boolean {
        // The last check keeps collapse's own text assignment from collapsing the already
        // shortened text again.
        return visibility == View.INVISIBLE
                || this.lineCount <= readMoreMaxLines
                || (isExpanded())
                || text == null
                || text == collapsedText
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView, defStyle, 0)
        // Attributes are read by their index in R.styleable.ReadMoreTextView. A missing attribute
        // keeps the field's initial default.
        readMoreMaxLines = typeArray.getInt(1, readMoreMaxLines)
        readMoreLabel = typeArray.getString(2) ?: readMoreLabel
        readMoreColor = typeArray.getColor(0, readMoreColor)
        typeArray.recycle()
    }

    /** readMoreMaxLines 줄까지 텍스트를 접고 끝에 더보기 라벨을 붙인다 */
    private fun collapse() {
        if (shouldSkip()) return
        //원본
        expandedText = text
        val trimEndTextWidth = measureTrimLength(readMoreMaxLines, readMoreLabel)
        val trimStart = layout.getLineVisibleEnd(readMoreMaxLines - 1)
        // Example: the last kept line ends at 120 and 5 characters are dropped, so trimEnd is 114.
        // Characters 0 to 113 are kept and then the label is added.
        val trimEnd = trimStart - 1 - trimEndTextWidth
        val expandedStart = expandedText.subSequence(0, trimEnd).toString()
        val displayText = SpannableStringBuilder()
        displayText.append(expandedStart)
        val wrappedColor = readMoreColor
        val startIndex = displayText.length
        displayText.append(readMoreLabel)
        // The span starts at the old length, so only the label is colored.
        displayText.setSpan(
            ForegroundColorSpan(wrappedColor), startIndex, displayText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This is kept so shouldSkip can recognize it and the state setter can show it again.
        collapsedText = SpannedString(displayText)
        text = collapsedText
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Any call throws, even with a null listener.
        throw UnsupportedOperationException("You can not use OnClickListener in ReadMoreTextView")
    }
}
