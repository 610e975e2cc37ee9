/* Stand-in for EasyHttp (com.hjq.http), which is not served here. */
package com.hjq.http

import com.hjq.http.config.IRequestHandler
import com.hjq.http.config.IRequestServer
import okhttp3.OkHttpClient

class EasyConfig private constructor(val client: OkHttpClient) {
    var logEnabled = false
        private set
    lateinit var server: IRequestServer
        private set
    var handler: IRequestHandler? = null
        private set
    var retryCount = 0
        private set

    fun setLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }
    fun setServer(server: IRequestServer) = apply { this.server = server }
    fun setHandler(handler: IRequestHandler) = apply { this.handler = handler }
    fun setRetryCount(count: Int) = apply { retryCount = count }

    /** Makes this the configuration that every request uses. */
    fun into() {
        // Stored unchecked here, unlike EasyHttp, whose into() throws when no server or request
        // handler was set.
        instance = this
    }

    companion object {
        private var instance: EasyConfig? = null

        fun with(client: OkHttpClient) = EasyConfig(client)

        fun getInstance(): EasyConfig =
            instance ?: throw IllegalStateException("EasyConfig.with(...).into() has not run")
    }
}
