/*
 * Small stateless helpers for runtime permission requests, the clipboard, network checks, Base64
 * text, launching one fixed external app, fixed app identifiers, and time formatting. All of them
 * are companion functions. The permission helper turns XXPermissions results into the two-method
 * RequestPermissionCallback. goWechatApi relies on copy, so the text is already on the clipboard
 * before the other app opens.
 */
package com.obbevel.tools.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.base.library.util.LogUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Util {


    /**
     * Exactly one method is called per request, except when permissions are permanently denied, in
     * which case neither is called.
     */
    interface RequestPermissionCallback {
        fun onRequestPermissionSuccess()
        fun onRequestPermissionFail()
    }

    companion object {


        fun checkPermissions(
            context: Context,
            requestPermissionCallback: RequestPermissionCallback,
            permissionTag: String,
            vararg permissions: String
        ) {
            XXPermissions.with(context)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Success requires every requested permission. A partial grant is reported
                        // as a failure.
                        if (all) {
                            LogUtil.e("获取" + permissionTag + "权限成功")
                            requestPermissionCallback.onRequestPermissionSuccess()
                        } else {
                            LogUtil.e("获取部分权限成功，但部分权限未正常授予")
                            requestPermissionCallback.onRequestPermissionFail()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // When denial is permanent, the settings page for these permissions is
                        // opened instead of calling the callback.
                        if (never) {
                            LogUtil.e("被永久拒绝授权，请手动授予定位权限")
                            XXPermissions.startPermissionActivity(context, permissions)
                        } else {
                            LogUtil.e("获取" + permissionTag + "权限失败")
                            requestPermissionCallback.onRequestPermissionFail()
                        }
                    }
                })
        }


        /**
         * Stores content as plain text with no label, then confirms with a toast.
         */
        fun copy(context: Context, content: String) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            ClipData.newPlainText(null, content).let {
                cm.setPrimaryClip(it)
            }
            ToastUtils.show(R.string.txt_copy_success)
        }

        fun isNetworkConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23, the result is the active network's isAvailable flag. With no active
            // network, the code falls through to false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                manager.activeNetworkInfo?.let { return it.isAvailable }
            } else {
                // From API 23, the result is true only when an active network exists and its
                // capabilities include validated internet access.
                val network = manager.activeNetwork ?: return false
                val capabilities = manager.getNetworkCapabilities(network) ?: return false
                // NetworkCapabilities 不为空 则表示存在网络
                return when {
                    // 网络是否已经过验证
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
                        true
                    }
                    else -> false
                }
            }
            return false
        }


        /**
         * Encodes the UTF-8 bytes on one line with no line breaks; for example, "hi" becomes
         * "aGk=".
         */
        fun base64Encode(input: String): String {
            val toEncodeByte = input.toByteArray(Charsets.UTF_8)
            val encodeByte: ByteArray= Base64.encode(toEncodeByte, Base64.NO_WRAP)
            return String(encodeByte,Charsets.UTF_8)
        }

        fun base64Decode(input: String?): String {
            if (input == null || input.isEmpty()) return ""
            // Input must be valid Base64; android.util.Base64 throws IllegalArgumentException on
            // malformed text. The bytes are read as UTF-8.
            val toDecodeByte= Base64.decode(input, Base64.NO_WRAP)
            return String(toDecodeByte,Charsets.UTF_8)
        }


        /**
         * Copies copyString first, so it stays on the clipboard even when the launch fails with
         * ActivityNotFoundException and the toast is shown.
         */
        fun goWechatApi(activity: BaseActivity<*>, copyString: String) {
            try {
                val mintent = Intent(Intent.ACTION_MAIN)
                copy(activity, copyString)
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                mintent.addCategory(Intent.CATEGORY_LAUNCHER)
                mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mintent.component = cmp
                activity.startActivity(mintent)
            } catch (e: ActivityNotFoundException) {
                activity.showToast(R.string.txt_no_wechat)
            }
        }

        /**
         * These values are fixed constants and are not read from the installed package.
         */
        fun getPackageName(): String {
            return "com.obbevel.tools"
        }

        fun getVersionCode(): Int {
            return  105
        }

        fun getVersionName(): String {
            return  "1.0.5"
        }


        /**
         * time is epoch milliseconds. A new formatter is made on each call and uses the device's
         * default time zone.
         */
        fun getTimesToString(time: Long, pattern: String = "yyyy-MM-dd"): String {
            val newDate = Date(time)
            val sdr = SimpleDateFormat(pattern, Locale.CHINA)
            return sdr.format(newDate)
        }

    }
}
