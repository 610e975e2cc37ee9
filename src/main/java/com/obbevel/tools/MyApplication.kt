/*
 * Initializes app-wide services at startup, but only in the main process: swipe-back support,
 * key-value storage, the ad SDK, toasts, the Pgyer SDK, crash reporting in non-debug builds, and
 * the global HTTP config. The nested RequestServer supplies the host and JSON body type that the
 * HTTP config uses.
 */
package com.obbevel.tools

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.obbevel.tools.constant.RequestHandler
import com.base.library.util.AppUtils
import com.base.library.util.MMKVUtil
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestHandler
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType
import com.hjq.toast.ToastUtils
import com.pgyer.pgyersdk.PgyerSDKManager
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.HiltAndroidApp
import io.dcloud.ads.core.DCloudAdManager
import okhttp3.OkHttpClient

@HiltAndroidApp
class MyApplication : Application() {

    companion object {
        /**
         * Set only inside the main-process block of onCreate, so reading it in any other process
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        initInMainProcess {
            instance = this@MyApplication
            // Must run before the isDebug() check below, which decides whether crash reporting
            // starts.
            AppUtils.syncIsDebug(applicationContext)
            QMUISwipeBackActivityManager.init(this)
            MMKVUtil.init(this)

            val initConfig = DCloudAdManager.InitConfig()
            initConfig.setAppId("YOUR_DCLOUD_APP_ID").setAdId("YOUR_DCLOUD_AD_ID")
            DCloudAdManager.init(this, initConfig)

            ToastUtils.init(this)

            initPgyerSDK(this@MyApplication)

            // Crash reporting starts only in non-debug builds, so the third argument passed here
            // is always false.
            if (!AppUtils.isDebug()) {
                CrashReport.initCrashReport(
                    applicationContext,
                    "YOUR_BUGLY_APP_ID",
                    AppUtils.isDebug()
                )
            }

            // Installs the global HTTP config with logging off, host and body type from
            // RequestServer, response handling by RequestHandler, and a retry count of 3.
            EasyConfig.with(OkHttpClient.Builder().build())
                .setLogEnabled(false)
                .setServer(RequestServer())
                .setHandler(RequestHandler(this))
                .setRetryCount(3)
                .into()
        }
    }

    /**
     * 仅允许在主要进程中执行操作
     *
     */
    private fun initInMainProcess(block: () -> Unit) {
        val activityManager: ActivityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPid: Int = Process.myPid()
        val packageName = packageName
        // Runs block only when this pid's process name equals the package name, which is the
        // default process; processes started under any other name run none of the setup.
        activityManager.runningAppProcesses.forEach { processInfo ->
            if (processInfo.pid == myPid && processInfo.processName == packageName)
                block.invoke()
        }
    }

    /**
     * 初始化蒲公英SDK
     */
    private fun initPgyerSDK(application: MyApplication) {
        PgyerSDKManager.Init()
            .setContext(application)
            .start()
    }

    class RequestServer : IRequestServer {

        override fun getHost(): String {
            return "https://www.baidu.com/"
        }

        override fun getBodyType(): BodyType {
            return BodyType.JSON
        }
    }
}
