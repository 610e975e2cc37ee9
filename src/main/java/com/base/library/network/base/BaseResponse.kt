package com.base.library.network.base

/**
 * Every reply comes in this envelope; code is ErrorCode.OK on success.
 */
data class BaseResponse<T>(val code: Int, val message: String, val data: T)
