/*
 * Suspends until all the given runtime permissions are granted or refused, and returns whether
 * they were granted.
 */
package address.search

import com.welroza.mybeautip.plus.app.R
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.coroutine.TedPermission

internal suspend fun ensurePermissions(vararg permissions: String): Boolean {
    var result: Boolean = TedPermissionUtil.isGranted(*permissions)
    // The TedPermission flow runs only when a permission is still missing. It sets up a denied
    // dialog whose title, message and button texts come from string resources.
    if (!result) {
        TedPermission.create()
            .setPermissions(*permissions)
            .setDeniedTitle(R.string.deniedPermissionTitle)
            .setDeniedMessage(R.string.deniedPermissionMsg)
            .setGotoSettingButtonText(R.string.btn_move)
            .setDeniedCloseButtonText(R.string.btn_cancel)
            .check()
            .also {
                result = it.isGranted
            }
    }
    return result
}
