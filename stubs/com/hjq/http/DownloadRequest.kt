/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

class DownloadRequest(private val lifecycleOwner: LifecycleOwner) {
    private var method = HttpMethod.GET
    private lateinit var file: File
    private lateinit var url: String
    private var listener: OnDownloadListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun method(method: HttpMethod) = apply { this.method = method }
    fun file(file: File) = apply { this.file = file }
    fun url(url: String) = apply { this.url = url }
    fun listener(listener: OnDownloadListener) = apply { this.listener = listener }

    /**
     * Downloads off the main thread through the configured OkHttpClient, retrying a failed
     * attempt up to the configured count; the listener hears of it on the main thread while its
     * owner is not destroyed.
     */
    fun start() {
        val config = EasyConfig.getInstance()
        val fullUrl = if (url.startsWith("http://") || url.startsWith("https://")) url
        else config.server.getHost() + url
        post { it.onStart(file) }
        Thread {
            var attempt = 0
            while (true) {
                try {
                    fetch(config, fullUrl)
                    post { it.onComplete(file); it.onEnd(file) }
                    return@Thread
                } catch (e: Exception) {
                    if (attempt++ >= config.retryCount) {
                        val error = config.handler?.requestFail(e) ?: e
                        post { it.onError(file, error); it.onEnd(file) }
                        return@Thread
                    }
                }
            }
        }.start()
    }

    private fun fetch(config: EasyConfig, fullUrl: String) {
        val body = if (method == HttpMethod.POST) ByteArray(0).toRequestBody() else null
        val request = Request.Builder().url(fullUrl).method(method.name, body).build()
        config.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val responseBody = response.body ?: throw IOException("empty body")
            val total = responseBody.contentLength()
            file.parentFile?.mkdirs()
            var done = 0L
            var lastProgress = -1
            responseBody.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val progress = if (total > 0) (done * 100 / total).toInt() else 0
                        if (progress != lastProgress) {
                            lastProgress = progress
                            post { it.onProgress(file, progress) }
                        }
                    }
                }
            }
            if (lastProgress != 100) post { it.onProgress(file, 100) }
        }
    }

    private fun post(block: (OnDownloadListener) -> Unit) {
        mainHandler.post {
            val l = listener ?: return@post
            // Only the callbacks stop once the owner is destroyed, and the download thread keeps
            // running; EasyHttp instead cancels the request when its lifecycle owner is destroyed.
            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) block(l)
        }
    }
}
