/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http.listener

import java.io.File

interface OnDownloadListener {
    fun onStart(file: File)
    fun onProgress(file: File, progress: Int)
    fun onComplete(file: File)
    fun onError(file: File, e: Exception)
    fun onEnd(file: File)
}
