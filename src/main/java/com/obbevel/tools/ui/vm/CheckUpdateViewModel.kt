/*
 * Checks for a newer app build through the update SDK, offers it in a dialog, downloads the APK
 * with FileUtil and then installs it. Download progress goes to sendNotification, which creates
 * mNotificationManager on first use and keeps redrawing notification id 1. When the download
 * completes, the code asks for the install-unknown-apps permission before it opens the system
 * installer. mNotificationManager is the only shared state, and both installApk and the error path
 * cancel that same id 1.
 */
package com.obbevel.tools.ui.vm

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.util.DialogUtils
import com.obbevel.tools.util.FileUtil
import com.obbevel.tools.util.UriUtil
import com.base.library.util.LogUtil
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.pgyer.pgyersdk.PgyerSDKManager
import com.pgyer.pgyersdk.callback.CheckoutCallBack
import com.pgyer.pgyersdk.model.CheckSoftModel

import java.io.File

class CheckUpdateViewModel : ViewModel() {
    /**
     * Stays null until the first progress callback reaches sendNotification; later calls reuse it.
     */
    private var mNotificationManager: NotificationManager? = null

    fun checkSoftwareUpdate(
        activity: BaseActivity<*>,
        lifecycleOwner: LifecycleOwner,
        showLoad: Boolean = false,
    ) {
        // With showLoad false the check runs silently: only the new-version case shows anything,
        // while the no-update and failure callbacks only log.
        if (showLoad) activity.showLoading(showLoad)
        PgyerSDKManager.checkVersionUpdate(activity, object : CheckoutCallBack {
            override fun onNewVersionExist(checkSoftModel: CheckSoftModel?) {
                if (showLoad) activity.showLoading(false)
                LogUtil.e("检查更新--onNewVersionExist--$checkSoftModel")
                // A null model from the SDK is ignored, so no dialog appears.
                checkSoftModel?.let {
                    val version = activity.getString(R.string.txt_new_version)
                    DialogUtils.showMessageNegativeDialog(activity, version,
                        it.buildUpdateDescription,
                        { dialog, _ ->
                            dialog.dismiss()
                            // For example, an app name of Tools and buildVersion 2.1 give the file
                            // name ToolsV2.1.apk.
                            val fileName = activity.getString(R.string.app_name) +
                                    "V" + it.buildVersion + ".apk"
                            downloadApk(activity, lifecycleOwner, it.downloadURL, fileName)
                            activity.showToast(R.string.txt_download_tip)
                        },
                        { dialog, _ ->
                            dialog.dismiss()
                            // Declining in the second listener closes the calling activity, not
                            // just the dialog.
                            activity.finish()
                        })
                }
            }

            override fun onNonentityVersionExist(s: String?) {
                LogUtil.e("检查更新--onNonentityVersionExist--$s")
                if (showLoad) {
                    activity.showLoading(false)
                    activity.showToast(activity.getString(R.string.txt_latest_version))
                }
            }

            override fun onFail(s: String?) {
                LogUtil.e("检查更新--onFail--$s")
                if (showLoad) {
                    activity.showLoading(false)
                    activity.showToast(activity.getString(R.string.txt_net_error))
                }
            }
        })
    }

    /**
     * The !! assertions make a null lifecycleOwner, url or fileName throw NullPointerException
     * before any download starts.
     */
    fun downloadApk(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        url: String?,
        fileName: String?,
    ) {
        FileUtil.downloadFile(activity,
            lifecycleOwner!!,
            url!!,
            "apk",
            fileName!!,
            object : FileUtil.DownloadFileCallback {
                override fun onDownloadStart(file: File) {
                }

                override fun onDownloadProgress(file: File, progress: Int) {
                    // Each progress tick rebuilds and re-posts the same notification id, so the
                    // notification updates in place rather than stacking.
                    sendNotification(activity, progress, file)
                }

                override fun onDownloadComplete(file: File) {
                    ToastUtils.show(activity.getString(R.string.txt_download_successful))
                    // Installation starts only after the success toast and a granted
                    // install-unknown-apps permission.
                    checkPermission(activity, file)
                }

                // downloadFile has toasted the error; the stuck progress notification goes too.
                override fun onDownloadError(file: File, e: Exception) {
                    mNotificationManager?.cancel(1)
                }
            })
    }

    /**
     * Install runs only when every requested permission is granted; a denial shows a toast and
     * leaves the downloaded file where it is.
     */
    private fun checkPermission(activity: Activity, apkFile: File) {
        // 安装前申请安装未知应用权限
        XXPermissions.with(activity)
            .permission(Permission.REQUEST_INSTALL_PACKAGES)
            .request { _, all ->
                if (all) {
                    installApk(activity, apkFile)
                } else {
                    ToastUtils.show(R.string.permissions_fail)
                }
            }
    }

    /**
     * 安装Apk
     */
    private fun installApk(activity: Activity, apkFile: File) {
        activity.startActivity(getInstallApkIntent(apkFile))
        // The id matches the one sendNotification posts; mNotificationManager is set only there,
        // so this expects at least one progress callback to have run.
        mNotificationManager!!.cancel(1)
    }

    /**
     * Shared by installApk and the tap action of the finished notification, so both open the
     * installer the same way.
     */
    private fun getInstallApkIntent(apkFile: File): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = UriUtil.getFileUri(apkFile)
        // The grant flags let the installer read the URI that UriUtil.getFileUri returns for this
        // file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    fun sendNotification(context: Context, progress: Int, file: File) {
        if (null == mNotificationManager) {
            mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
        }
        val channelId = "001"
        // Channels exist only from Android O; calling createNotificationChannel again with the
        // same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(channelId,
                "channel_name",
                NotificationManager.IMPORTANCE_DEFAULT)
            mNotificationManager!!.createNotificationChannel(mChannel)
        }
        //创建一个 NotificationCompat.Builder
        val content = context.getString(R.string.txt_download_curr) + progress + "%"
        // For progress 42 the text is the download string followed by 42%, and the determinate bar
        // shows 42 of 100.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(R.string.txt_taillight_updata))
            .setContentText(content)
            .setSmallIcon(R.mipmap.small_logo)//设置图标
            .setProgress(100, progress, false)

        // 下载完成
        if (progress == 100) {
            // At exactly 100 the text switches to the success string, and a tap opens the
            // installer and dismisses the notification.
            builder.setAutoCancel(true)
            builder.setContentText(context.getString(R.string.update_status_successful))
            // Android 12 and later require PendingIntents to state their mutability, which
            // FLAG_IMMUTABLE does here.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, getInstallApkIntent(file), PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
        }

        //创建一个notification
        val notification = builder.build()
        // 下载中的通知不可清除
        if (progress < 100) {
            // Below 100 the ongoing download notification cannot be swiped away; at 100 this step
            // is skipped so the notification can be cleared.
            notification.flags = Notification.FLAG_NO_CLEAR
        }
        // Always id 1, the same id that the error path and installApk cancel.
        mNotificationManager!!.notify(1, notification)
    }

    /**
     * Builds a silent, high-importance channel with lights, a badge and a vibration pattern of
     * 100, 100, 200 ms, and returns at once below Android O.
     */
    private fun createNotifyChannel(nm: NotificationManager, channelID: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            channelID,
            "Channel",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setSound(null, null)
        channel.setShowBadge(true)
        channel.canBypassDnd()
        channel.enableLights(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.lightColor = Color.RED
        channel.canShowBadge()
        channel.enableVibration(true)
        channel.group
        channel.vibrationPattern = longArrayOf(100, 100, 200)
        channel.shouldShowLights()
        nm.createNotificationChannel(channel)
    }
}
