package com.hjq.http

import androidx.lifecycle.LifecycleOwner

/** Stand-in for EasyHttp (com.hjq.http), which is not served here. */
object EasyHttp {
    fun download(lifecycleOwner: LifecycleOwner) = DownloadRequest(lifecycleOwner)
}
