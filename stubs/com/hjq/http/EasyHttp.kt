/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http

import androidx.lifecycle.LifecycleOwner

object EasyHttp {
    fun download(lifecycleOwner: LifecycleOwner) = DownloadRequest(lifecycleOwner)
}
