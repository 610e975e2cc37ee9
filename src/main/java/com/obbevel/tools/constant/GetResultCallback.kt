package com.obbevel.tools.constant

//网络请求返回结果后回调
interface GetResultCallback {
    /**
     * The result may be null, and the receiver must cast it to the type it expects.
     */
    fun onResult(any: Any?)
}
