// Stands for io.github.ParkSangGwon:tedpermission-coroutine (not served): the suspend builder over the served
// tedpermission core's PermissionBuilder. Only the members the app calls.
package com.gun0912.tedpermission.coroutine

import com.gun0912.tedpermission.PermissionBuilder
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TedPermission {

    class Builder : PermissionBuilder<Builder>() {

        /** Asks for the permissions and resumes with the result once the user has answered. */
        suspend fun check(): TedPermissionResult = suspendCoroutine { continuation ->
            setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    continuation.resume(TedPermissionResult(null))
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    continuation.resume(TedPermissionResult(deniedPermissions))
                }
            })
            checkPermissions()
        }
    }

    companion object {
        @JvmStatic
        fun create(): Builder = Builder()
    }
}
