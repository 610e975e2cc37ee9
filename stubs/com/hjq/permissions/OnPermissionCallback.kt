package com.hjq.permissions

/** Stand-in for XXPermissions (com.hjq.permissions), which is not served here. */
fun interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    fun onDenied(permissions: MutableList<String>, never: Boolean) {}
}
