/*
 * Attaches a no-argument block through OnSingleClickListener, ignoring the clicked View.
 */
package address.search

import android.view.View

inline fun View.setOnSingleClickListener(crossinline block: () -> Unit) =
        setOnClickListener(OnSingleClickListener { block() })
