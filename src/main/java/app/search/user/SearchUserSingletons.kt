package app.search.user

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SearchUserSingletons {
    val itemContent: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            key = -2142372894,
            tracked = false,
            block = SearchUserItemLambda
        )

    private object SearchUserItemLambda : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(item: LazyItemScope, composer: Composer, changed: Int): Unit {
            // The item emits no content; it only honours skipping and tracing
            if (changed and 0x51 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2142372894,
                        changed,
                        -1,
                        "app.search.user.ComposableSingletons\$SearchUserKt.lambda-1.<anonymous> (SearchUser.kt:118)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
