package address.search

import com.welroza.mybeautip.plus.app.R
import permissions.Permissions
import permissions.request.PermissionRequestBuilder

/**
 * Returns true at once if all are held; otherwise asks and returns whether access was granted.
 */
internal suspend fun ensurePermissions(vararg permissions: String): Boolean {
    var result: Boolean = Permissions.hasPermissions(*permissions)
    if (!result) {
        PermissionRequestBuilder.newBuilder()
            .permissions(*permissions)
            .title(R.string.deniedPermissionTitle)
            .message(R.string.deniedPermissionMsg)
            .positiveButton(R.string.btn_move)
            .negativeButton(R.string.btn_cancel)
            .request()
            .also {
                result = it.isGranted
            }
    }
    return result
}
