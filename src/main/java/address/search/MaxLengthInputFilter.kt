/*
 * Caps text length as counted after filterCharacters. Inserted text is cut to the room left, and
 * onLengthCheck is told whether the limit was hit (true) or not (false).
 */
package address.search

import android.text.InputFilter
import android.text.Spanned

import com.welroza.mybeautip.util.filterCharacters

class MaxLengthInputFilter(
        private val maxLength: Int,
        private val onLengthCheck: (Boolean) -> Unit) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // keep is the room left for this edit: the limit, minus the filtered current length, plus
        // the span being replaced. For example, limit 10, filtered length 8 and one character
        // being replaced give 3.
        val keep = maxLength - dest.toString().filterCharacters().length + (dend - dstart)

        return when {
            keep <= 0 -> {
                // At the limit, visible input is dropped with a true callback. Whitespace-only
                // input returns null, which keeps it unchanged and fires no callback.
                if (source.trim().isNotEmpty()) {
                    onLengthCheck.invoke(true)
                    ""
                }
                else {
                    null
                }
            }
            keep >= end - start -> {
                onLengthCheck.invoke(false)
                null
            }
            else -> {
                var offset = keep

                // Cutting right after a high surrogate would split a pair, so one unit fewer is
                // kept. If that leaves nothing, an empty string is returned with no callback.
                if (Character.isHighSurrogate(source[start + offset - 1])) {
                    --offset
                    if (offset == 0) {
                        ""
                    }
                    else {
                        onLengthCheck.invoke(true)
                        source.subSequence(start, start + offset)
                    }
                }
                else {
                    onLengthCheck.invoke(true)
                    source.subSequence(start, start + offset)
                }
            }
        }
    }
}
