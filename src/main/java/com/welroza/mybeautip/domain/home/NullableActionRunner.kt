/*
 * Runs the optional action if one is present and otherwise does nothing.
 */
package com.welroza.mybeautip.domain.home

class NullableActionRunner(private val action: (() -> Unit)?) : () -> Unit{
    override fun invoke() {
        action?.invoke()
    }
}
