package share

import android.content.Intent
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * View model of the share sheet. sideEffect carries the share intents (such as the one
 * KakaoShareHelper.shareFeed hands back) for the sheet to start; nothing is replayed to a late
 * collector.
 */
class ShareViewModel : ViewModel() {
    private val mutableSideEffect = MutableSharedFlow<Intent>()
    val sideEffect: SharedFlow<Intent> = mutableSideEffect.asSharedFlow()
}
