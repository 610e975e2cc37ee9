/*
 * OkHttp interceptor that times each call from just before proceed until the response comes back,
 * and logs the URL with the elapsed milliseconds at debug level.
 */
package com.base.library.network.interceptor

import com.base.library.util.LogUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 返回拦截器
 */
class CommonResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 开始请求时间
        val startRequestTime = System.currentTimeMillis()
        val originalRequest = chain.request()
        // If proceed throws, no timing line is logged. The measured time ends when the Response is
        // returned, before the caller reads the body.
        val proceedResponse = chain.proceed(originalRequest)
        LogUtil.d(
            "BaseNetworkApi",
            "url=${originalRequest.url}, requestTime=${System.currentTimeMillis() - startRequestTime}ms"
        )
        return proceedResponse
    }
}
