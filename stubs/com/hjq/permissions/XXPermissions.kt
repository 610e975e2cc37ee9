/*
 * Stand-in for XXPermissions (com.hjq.permissions), which is not served here. Permissions already
 * held are reported at once; the others are asked of the system through the activity, and the
 * install-packages permission through its settings page.
 */
package com.hjq.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String) = apply { permissions.add(permission) }

    fun permission(permissions: Array<out String>) = apply { this.permissions.addAll(permissions) }

    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            callback.onGranted(permissions.toMutableList(), true)
            return
        }
        val activity = context as ComponentActivity
        val key = "XXPermissions#" + nextRequest++
        var launcher: ActivityResultLauncher<*>? = null
        val report = {
            launcher?.unregister()
            val granted = permissions.filter { isGranted(it) }.toMutableList()
            val denied = permissions.filterNot { isGranted(it) }.toMutableList()
            if (denied.isEmpty()) {
                callback.onGranted(granted, true)
            } else {
                if (granted.isNotEmpty()) callback.onGranted(granted, false)
                // never is always false here, while XXPermissions reports whether a refusal is
                // permanent.
                callback.onDenied(denied, false)
            }
        }
        if (Permission.REQUEST_INSTALL_PACKAGES in missing) {
            val settings = activity.activityResultRegistry.register(
                key, ActivityResultContracts.StartActivityForResult()
            ) { report() }
            launcher = settings
            settings.launch(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
            )
        } else {
            val runtime = activity.activityResultRegistry.register(
                key, ActivityResultContracts.RequestMultiplePermissions()
            ) { report() }
            launcher = runtime
            runtime.launch(missing.toTypedArray())
        }
    }

    private fun isGranted(permission: String): Boolean =
        if (permission == Permission.REQUEST_INSTALL_PACKAGES) context.packageManager.canRequestPackageInstalls()
        else ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private var nextRequest = 0

        fun with(context: Context) = XXPermissions(context)

        /** Opens the app's settings page, where the user can grant what was refused for good. */
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            // The permissions argument is ignored and the app details page always opens, unlike
            // XXPermissions, which picks a settings page that fits the permissions given.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
