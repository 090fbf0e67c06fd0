/*
 * Installs a ThrottledClickListener on the view, wrapping both lambdas in anonymous function
 * objects that forward each call unchanged.
 */
package address.search

import android.view.View

fun View.setThrottledClickListener(
        validChecker: () -> Boolean,
        block: (Boolean) -> Unit) {
    setOnClickListener(ThrottledClickListener(object: () -> Boolean {
        override fun invoke(): Boolean = validChecker()
    }, object: (Boolean) -> Unit {
        override fun invoke(isSingleClick: Boolean) = block(isSingleClick)
    }))
}
