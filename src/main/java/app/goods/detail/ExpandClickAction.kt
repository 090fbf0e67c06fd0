/*
 * Click handler that sets expanded to true and the height state to WRAP_CONTENT, letting the view
 * fit its content.
 */
package app.goods.detail

import android.view.ViewGroup

import androidx.compose.runtime.MutableState

internal class ExpandClickAction(private val expanded: MutableState<Boolean>, private val height: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        expanded.value = true
        height.value = ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
