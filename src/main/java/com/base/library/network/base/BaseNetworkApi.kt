/*
 * Lazily builds and caches one Retrofit service per subclass, reading the interface type from the
 * subclass's own generic superclass, and wraps calls into Result values. The first read of service
 * runs createService. Replacing okHttpClient clears the cache, so the next read rebuilds from the
 * new client. getResult turns the reply envelope's code into success or failure and catches any
 * exception the call throws.
 */
package com.base.library.network.base

import com.base.library.network.exception.ErrorCode
import com.base.library.network.exception.NetworkException
import com.base.library.network.interceptor.CommonRequestInterceptor
import com.base.library.network.interceptor.CommonResponseInterceptor
import com.base.library.network.interceptor.StringNullAdapter
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType

/**
 * Builds the Retrofit service of the type argument I on baseUrl, with the common interceptors and
 * null strings read as "".
 */
abstract class BaseNetworkApi<I>(private val baseUrl: String) {

    /**
     * The client that the requests go through, before the common interceptors are added. Setting
     * it rebuilds the service, so set it before the first call.
     */
    var okHttpClient: OkHttpClient = OkHttpClient()
        set(value) {
            field = value
            // Clearing here makes the next read of service rebuild with the new client; a service
            // already handed out keeps the old one.
            mService = null
        }

    private var mService: I? = null

    val service: I
        get() = mService ?: createService().also { mService = it }

    @Suppress("UNCHECKED_CAST")
    private fun createService(): I {
        val serviceClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<I>
        val client = okHttpClient.newBuilder()
            .addInterceptor(CommonRequestInterceptor())
            .addInterceptor(CommonResponseInterceptor())
            .build()
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, StringNullAdapter()).create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(serviceClass)
    }

    /**
     * ErrorCode.OK gives the data, another code a NetworkException, and a failed call its
     * exception.
     */
    suspend fun <T> getResult(block: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = block()
            if (response.code == ErrorCode.OK) {
                Result.success(response.data)
            } else {
                Result.failure(NetworkException.of(response.code, response.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
