/* Stand-in for XXPermissions (com.hjq.permissions), which is not served here. */
package com.hjq.permissions

object Permission {
    const val REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES"
}
