/*
 * Restarts the app at the splash screen in a fresh task. The shared resource is attached as extras
 * when both of its parts are given.
 */
package share

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.models.dto.DynamicLinkResource
import com.welroza.mybeautip.plus.app.R

fun Activity.openSharedItem(resourceType: String?, resourceId: String?) {
    val intent = Intent(this, SplashActivity::class.java)
    // CLEAR_TASK with NEW_TASK makes the splash screen the only activity, dropping the current
    // back stack.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    // If either value is null, the splash screen starts with no share extras.
    if (resourceType != null && resourceId != null) {
        intent.putExtra("main", "links")
        intent.putExtras(
            bundleOf(
                "shareItem" to DynamicLinkResource(resourceType, resourceId)
            )
        )
    }
    this.startActivity(intent)
    this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
}
