/*
 * OkHttp interceptor that adds device brand and model headers to every outgoing request. It logs
 * the request's parameters: query parameters for GET, and form fields for POST when the body is a
 * FormBody. The request then continues down the chain.
 */
package com.base.library.network.interceptor

import android.os.Build
import com.base.library.util.LogUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求拦截器
 */
class CommonRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // addHeader appends rather than replaces, so a request that already carries "brand" or
        // "model" ends up with two values.
        val builder = originRequest.newBuilder()
            .addHeader(
                "brand", "${Build.BRAND}"
            )
            .addHeader("model","${Build.MODEL}")
        val json = ArrayList<String>()
        // Methods other than GET and POST get the headers but have no parameters logged.
        when (originRequest.method) {
            "GET" -> {
                var url = originRequest.url.newBuilder().build()
                // queryParameterNames is a set and queryParameter returns the first value, so for
                // "?a=1&a=2" only "a,1" is logged.
                url.queryParameterNames.forEach {
                    val value = url.queryParameter(it)
                    LogUtil.e("${originRequest.method}请求参数", "${it},${value}")
                    json.add("${it}${value}")
                }
            }
            "POST" -> {
                // Multipart and other body types are skipped, so their fields are never read or
                // logged.
                if (originRequest.body is FormBody) {
                    val from = originRequest.body as FormBody
                    val size = from.size
                    if (size > 0) {
                        for (index in 0 until size) {
                            val name = from.encodedName(index)
                            val value = from.encodedValue(index)
                            // Names and values are still percent-encoded, for example "a%20b".
                            // Because no format arguments are passed, LogUtil prints them
                            // literally instead of running them through String.format.
                            LogUtil.e("${originRequest.method}请求参数", "${name},${value}")
                            json.add("${name}${value}")
                        }
                    }
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
