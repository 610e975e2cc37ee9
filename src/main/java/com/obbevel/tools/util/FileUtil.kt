/*
 * Helpers for app cache folders, cache size and cleanup, downloading into the cache, publishing
 * MP4 files to the shared video collection, and sharing a file through a chooser. Every method
 * lives in the companion object and keeps no state between calls. getDiskCacheDirectory resolves
 * folders under the cache root that getDiskCacheDir picks. downloadFile uses one of those folders
 * as its target. The File extensions size and clearFile walk directory trees recursively, and
 * getCacheSize and clearCache apply them to both the internal and the external cache. The two
 * video methods insert a MediaStore row and then copy the file's bytes into it.
 */
package com.obbevel.tools.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LifecycleOwner
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.base.library.util.LogUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigDecimal

class FileUtil {

    /**
     * Receives the EasyHttp download events that downloadFile forwards. On failure, the partial
     * file has already been deleted when onDownloadError is called.
     */
    interface DownloadFileCallback {
        fun onDownloadStart(file: File)
        fun onDownloadProgress(file: File, progress: Int)
        fun onDownloadComplete(file: File)
        fun onDownloadError(file: File, e: Exception)
    }


    companion object {

        const val FILE_TYPE_MP4 = "mp4"
        const val FILE_TYPE_MP3 = "mp3"


        const val VIDEO_DIRECTORY_NAME = "video"
        const val AUDIO_DIRECTORY_NAME = "audio"


        const val FILE_TYPE = "file"


        const val APK_DIRECTORY_NAME = "apk"

        const val LZY_DIRECTORY_NAME = "lanzouyun"


        const val SCREENSHOT_DIRECTORY_NAME = "screenShot"

        /**
         * Uses the external app cache when shared storage is mounted or is not removable, and
         * falls back to the internal cache otherwise.
         */
        private fun getDiskCacheDir(context: Context): String {
            return if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable())) {
                context.externalCacheDir!!.path
            } else {
                context.cacheDir.path
            }
        }

        /**
         * 在内存卡上 开辟一个文件夹
         *
         * @param directoryName 文件夹名字
         */
        fun getDiskCacheDirectory(context: Context, directoryName: String): File {
            // mkdir creates only this one level, which is enough because the parent cache folder
            // comes from the system. The folder is returned even if creation failed; the result is
            // only logged.
            val dir = File(getDiskCacheDir(context) + "/" + directoryName)
            if (!dir.exists()) {
                val createOk = dir.mkdir()
                LogUtil.e(directoryName + "目录创建" + createOk)
            }
            return dir
        }


        /**
         * 获取缓存大小
         */
        fun getCacheSize(activity: Activity): String {
            // Adds the internal cache tree to the external cache tree. The external side counts as
            // 0 when storage is not mounted or externalCacheDir is null.
            val cacheSize = activity.cacheDir.size() + if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val externalCacheDir = activity.externalCacheDir
                externalCacheDir?.let { it.size() } ?: 0L
            } else 0L
            return getFormatSize(cacheSize)
        }


        /**
         * 单位换算
         */
        fun getFormatSize(size: Long): String {
            // Sizes under 1024 bytes are shown in Kb and larger ones in M. For example, 512 gives
            // 0.5 → "0.50\tKb" and 2097152 gives 2048 Kb → 2.0 → "2.00\tM".
            if (size <= 0) return "0.00\tKb"
            val kiloByte = size / 1024F
            // The float goes through its string form so that BigDecimal rounds the printed value
            // half-up to two decimals.
            if (kiloByte < 1) return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "\tKb"
            val megaByte = kiloByte / 1024
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "\tM"
        }


        /**
         * 清空缓存
         */
        fun clearCache(activity: Activity) {
            // Empties the internal cache, then the external cache if storage is mounted.
            activity.cacheDir.clearFile()
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val externalCacheDir = activity.externalCacheDir
                externalCacheDir?.let { it.clearFile() }
            }
        }

        /**
         * 清空缓存目录
         */
        fun File.clearFile() {
            // Deletes files only. Directories, including the receiver, are walked and emptied of
            // files but are themselves left in place.
            if (isFile) {
                delete()
            }
            if (isDirectory) {
                val files: Array<File>? = listFiles()
                files?.forEach {
                    it.clearFile()
                }
            }
        }


        /**
         * 文件大小
         */
        fun File.size(): Long {
            // Sums file lengths recursively. Any exception is logged and the size gathered so far
            // is returned.
            var size = 0L
            try {
                if (isFile) size += length()
                if (isDirectory) {
                    listFiles()?.let { files ->
                        files.forEach {
                            size += it.size()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }


        //根据链接下载文件
        fun downloadFile(
            activity: Activity,
            lifecycleOwner: LifecycleOwner,
            url: String,
            fileType: String,
            fileName: String,
            downloadFileCallback: DownloadFileCallback
        ) {
            // fileType names the cache subfolder, so downloads of one type share a folder and a
            // repeated fileName replaces the earlier file.
            val file = File(getDiskCacheDirectory(activity, fileType), fileName)
            // Removes any earlier copy so that the new download starts from an empty file.
            if (file.exists()) file.delete()
            EasyHttp.download(lifecycleOwner).method(HttpMethod.GET).file(file).url(url)
                .listener(object : OnDownloadListener {
                    override fun onStart(file: File) {
                        downloadFileCallback.onDownloadStart(file)
                    }

                    override fun onProgress(file: File, progress: Int) {
                        downloadFileCallback.onDownloadProgress(file, progress)
                    }

                    override fun onComplete(file: File) {
                        downloadFileCallback.onDownloadComplete(file)
                    }

                    override fun onError(file: File, e: Exception) {
                        // Shows the error as a toast, then removes the partial file before the
                        // caller hears about the failure.
                        ToastUtils.show("下载出错：" + e.message)
                        if (file.exists()) file.delete()
                        downloadFileCallback.onDownloadError(file, e)
                    }

                    // The end event is not forwarded; callers learn the outcome only from
                    // onDownloadComplete or onDownloadError.
                    override fun onEnd(file: File) {
                    }
                }).start()
        }


        fun videoSaveToGallery(context: Context, destFile: File) {

            val values = ContentValues()
            val contentResolver: ContentResolver = context.contentResolver

            // On Android 10 and later, the row is placed under Movies/Folder and marked pending,
            // which keeps it hidden from other apps until IS_PENDING is reset below.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/Folder")
                values.put(MediaStore.Images.Media.TITLE, destFile.name)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, destFile.name)
                values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.MediaColumns.DATA, destFile.absolutePath)
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.Video.Media.IS_PENDING, 1)
                contentResolver.insert(
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values
                )
            } else {
                // Before Android 10, the row's DATA column points at destFile's own path, and the
                // bytes are then written through the returned Uri.
                values.put(MediaStore.Images.Media.TITLE, destFile.name)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, destFile.name)
                values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.MediaColumns.DATA, destFile.absolutePath)
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }

             try {
                // Opens the new row for writing. A null Uri from a failed insert makes this line
                // throw, and the throw is handled by the catch below.
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri!!, "w")!!


                val fileDescriptor = parcelFileDescriptor.fileDescriptor

                val fileOutputStream = FileOutputStream(fileDescriptor)
                val fileInputStream = FileInputStream(destFile)
                val buf = ByteArray(8192)
                var len = -1
                // read returns -1 at end of stream, so the loop stops on the first read that
                // yields no bytes.
                while ((fileInputStream.read(buf).also { len = it }) > 0) {
                    fileOutputStream.write(buf, 0, len)
                }
                fileOutputStream.close()
                fileInputStream.close()
                parcelFileDescriptor.close()
            } catch (e: Exception) {
                LogUtil.e(e.message + "保存出错了")
                e.printStackTrace()
                // Removes the half-written row so that no broken entry stays in the collection.
                contentResolver.delete(uri!!, null, null)
            }

            // Publishing by clearing IS_PENDING only applies to rows inserted as pending, which
            // happens on Android 10 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri!!, values, null, null)
            }
        }


        /**
         * Inserts a video row for file, and on Android 10 and later copies the bytes into it. SIZE
         * is set from the file length before the insert.
         */
        fun saveVideo(context: Context, file: File) {
            val resolver: ContentResolver = context.contentResolver
            val newVideo = ContentValues()
            val title = file.name
            val fileName = file.name
            val mimeType = "video/mp4"
            // Current time in milliseconds. DATE_ADDED and DATE_MODIFIED get it divided by 1000;
            // DATE_TAKEN gets it unchanged.
            val now = System.currentTimeMillis()
            newVideo.put(MediaStore.Video.Media.TITLE, title)
            newVideo.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            newVideo.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            newVideo.put(MediaStore.Video.Media.DATE_ADDED, now / 1000)
            newVideo.put(MediaStore.Video.Media.SIZE, file.length())
            var uri: Uri? = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                newVideo.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/Folder")
                newVideo.put(MediaStore.Video.Media.DATE_TAKEN, now)
                newVideo.put(MediaStore.Video.Media.IS_PENDING, 1)
                uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    newVideo
                )
            } else {
                // Before Android 10, no bytes are copied; the row refers to the existing file
                // through DATA.
                newVideo.put(MediaStore.Video.Media.DATE_MODIFIED, now / 1000)
                newVideo.put(MediaStore.Video.Media.DATA, file.absolutePath)
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newVideo)
            }

            // Only the Android 10 path owns storage behind the Uri, so only that path streams the
            // file in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                try {
                    val pfd = resolver.openFileDescriptor(uri!!, "w")

                    val out = FileOutputStream(pfd!!.fileDescriptor)

                    // 这里进行一次性copy
                    val inputStream = FileInputStream(file)
                    var len: Int
                    val buffer = ByteArray(1024)
                    while ((inputStream.read(buffer).also { len = it }) > 0) {
                        out.write(buffer, 0, len)
                    }
                    out.close()
                    inputStream.close()
                    pfd.close()
                } catch (e: Exception) {
                    LogUtil.e(e.message + "保存出错了")
                    e.printStackTrace()
                    resolver.delete(uri!!, null, null)
                } finally {
                    // Runs even if the copy failed; a row that the copy failed for is gone by
                    // then, so the update below finds nothing to publish.
                    newVideo.clear()
                    newVideo.put(MediaStore.Video.Media.IS_PENDING, 0)
                }
            }
            // 最后通知图库更新
            resolver.update(uri!!, newVideo, null, null)
        }


        /**
         * Shares file through a system chooser, or shows a "file not exist" toast when file is
         * null or missing.
         */
        fun shareFile(activity: BaseActivity<*>, file: File?, fileType: String) {
            if (file != null && file.exists()) {
                val intent = Intent(Intent.ACTION_SEND)
                val uri: Uri = UriUtil.getFileUri(file)
                // The MIME type is built from fileType; for example, "pdf" gives
                // "application/pdf".
                intent.type = "application/$fileType"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Sharing File..."
                )
                intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                intent.flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // Every activity that resolves the chooser intent gets explicit read and write
                // access to the Uri before the chooser is shown.
                val resolveInfoList = activity.packageManager.queryIntentActivities(
                    Intent.createChooser(intent, "分享文件"),
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                for (resolveInfo in resolveInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    activity.grantUriPermission(
                        packageName,
                        uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                // A fresh chooser wraps the same send intent, so the flags and extras set above go
                // with it.
                val intent2 = Intent.createChooser(intent, "分享文件")
                activity.startActivity(intent2)
            } else activity.showToast(R.string.txt_file_not_exist)
        }

    }
}
