/* Stand-in for XXPermissions (com.hjq.permissions), which is not served here. */
package com.hjq.permissions

fun interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    /** A callback that does not take refusals itself hears them as a grant that is not whole. */
    fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // XXPermissions' own default onDenied does nothing.
        onGranted(mutableListOf(), false)
    }
}
