/*
 * Adapts a plain action into a keyboard action callback and ignores the KeyboardActionScope it
 * receives.
 */
package app.oblerex

import androidx.compose.foundation.text.KeyboardActionScope

internal class KeyboardActionHandler(private val action: () -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        action.invoke()
    }
}
