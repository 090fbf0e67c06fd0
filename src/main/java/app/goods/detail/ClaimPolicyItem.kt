package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClaimPolicyItem {
    /**
     * Builds a ripple-free click modifier that flips the shared isExpanded state. When enabled is
     * false, taps are ignored.
     */
    class NoRippleClickable(private val enabled: Boolean, private val isExpanded: MutableState<Boolean>) {

        @Composable
        operator fun invoke(modifier: Modifier): Modifier {

            return with(modifier) {
                this.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = {
                        isExpanded.value = !isExpanded.value
                    }
                )
            }

        }
    }

    object ExpandedStateHolder : () -> MutableState<Boolean> {

        /**
         * Returns a new state set to false on every call. The caller must remember it, or it
         * resets on recomposition.
         */
        override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
    }
}
