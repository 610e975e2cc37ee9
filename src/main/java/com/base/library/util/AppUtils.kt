/*
 * Static helpers for app state and device facts: a cached debug flag, package lookup, dp
 * conversion, locale check and a signing-certificate hash comparison. syncIsDebug must run before
 * isDebug reports anything but false; LogUtil relies on that flag to decide whether to print.
 */
package com.base.library.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.content.res.Resources
import android.os.Build
import java.util.Locale

class AppUtils {

    companion object{

        /**
         * Null until syncIsDebug runs; after the first successful sync it is never recomputed.
         */
        private var isDebug: Boolean? = null
        /**
         * Read once from the system resources when the companion is first used, so it reflects the
         * device density, not a particular context.
         */
        private val DENSITY = Resources.getSystem().displayMetrics.density
        /**
         * Returns false until syncIsDebug has run, so logging stays off before that call.
         */
        fun isDebug(): Boolean {
            return if (isDebug == null) {
                false
            } else isDebug!!
        }

        /**
         * Sets the flag only on the first call; later calls with another context have no effect.
         */
        fun syncIsDebug(context: Context) {
            if (isDebug == null) {
                isDebug = context.applicationInfo != null &&
                        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
        }

        fun isAppInstalled(context: Context, packageName: String): Boolean {
            var packageInfo: PackageInfo?
            val pm = context.packageManager
            try {
                // A missing package raises NameNotFoundException, which is turned into false.
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                packageInfo = null
            }


            return packageInfo != null
        }

        /**
         * Result stays a Float with 0.5 added for later rounding: 10dp at density 2.0 gives 20.5.
         */
        fun dpToPx(dpValue: Float): Float {
            return dpValue * DENSITY + 0.5f
        }

        fun isChina(): Boolean {
            // 获取本地设置的位置信息
            val locale: Locale = Locale.getDefault()
            val language: String = locale.language

            val country: String = locale.country

            val tag: String = "$language-$country"
            // Matches either part, so "zh-TW" and "en-CN" both count, while "en-US" does not.
            return tag.contains("CN") || tag.contains("zh")
        }

        /**
         * 拿到签名的hash值
         */
        private fun getSignature(context: Context): Int {
            val packageManager = context.packageManager
            val stringBuilder = StringBuilder()
            try {
                // From API 28, signers come from signingInfo.apkContentsSigners; older versions
                // read the signatures array instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    LogUtil.e("11111")
                    val packageInfo = packageManager.getPackageInfo(
                        context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                    )
                    val signingInfo: SigningInfo = packageInfo.signingInfo
                    val signatures: Array<out Signature> = signingInfo.apkContentsSigners
                    for (signature in signatures) {
                        // Each signer's hex text is appended in array order, so the hash depends
                        // on both the set and the order of signers.
                        stringBuilder.append(signature.toCharsString())
                    }
                } else {
                    LogUtil.e("xxxxx")
                    val packageInfo = packageManager.getPackageInfo(
                        context.packageName, PackageManager.GET_SIGNATURES
                    )
                    val signatures: Array<Signature> = packageInfo.signatures
                    for (signature in signatures) {
                        stringBuilder.append(signature.toCharsString())
                    }
                }

            } catch (e: PackageManager.NameNotFoundException) {
                // If the lookup fails, the builder keeps whatever had been appended and its hash
                // is still returned.
                e.printStackTrace()
            }

            // String.hashCode reduces the concatenated signature text to one Int.
            return stringBuilder.toString().hashCode()
        }

        fun isAuthority(context: Context): Boolean {
            val hashCodeSignature: Int = getSignature(context)
            // The hash is compared as decimal text against a fixed literal; true only on an exact
            // match.
            if (hashCodeSignature.toString() == "1678554608") {
                return true
            } else {
                return false
            }
        }

    }

}
