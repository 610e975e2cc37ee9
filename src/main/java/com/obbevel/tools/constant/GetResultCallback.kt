package com.obbevel.tools.constant

//网络请求返回结果后回调
interface GetResultCallback {
    /**
     * The receiver must cast the result to the type it expects.
     */
    fun onResult(any: Any)
}
