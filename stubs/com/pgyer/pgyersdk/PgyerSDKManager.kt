/*
 * Stand-in for the Pgyer distribution service, which is not served here. No build is published
 * unless a test's own call publishes one; a published build newer than the app is reported.
 */
package com.pgyer.pgyersdk

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.core.content.pm.PackageInfoCompat
import com.pgyer.pgyersdk.callback.CheckoutCallBack
import com.pgyer.pgyersdk.model.CheckSoftModel

object PgyerSDKManager {
    private var application: Application? = null
    private var published: CheckSoftModel? = null
    private var failure: String? = null

    /** Only a test calls these: the build that the service offers, or the failure that it answers. */
    fun publish(build: CheckSoftModel?) {
        published = build
    }

    fun failWith(message: String?) {
        failure = message
    }

    fun checkVersionUpdate(activity: Activity, callBack: CheckoutCallBack) {
        Handler(Looper.getMainLooper()).post {
            val build = published
            when {
                application == null -> callBack.onFail("PgyerSDKManager is not started")
                failure != null -> callBack.onFail(failure)
                build != null && build.buildVersionNo > versionCode(activity) -> callBack.onNewVersionExist(build)
                else -> callBack.onNonentityVersionExist("no newer version")
            }
        }
    }

    private fun versionCode(activity: Activity): Long =
        PackageInfoCompat.getLongVersionCode(activity.packageManager.getPackageInfo(activity.packageName, 0))

    class Init {
        private var context: Application? = null

        fun setContext(context: Application) = apply { this.context = context }

        fun start() {
            application = context
        }
    }
}
