/*
 * Runtime exception pairing an error code with a message, built only through of. Its string form
 * includes both values.
 */
package com.base.library.network.exception

/**
 * 错误码异常
 * @param code 错误码
 * @param message 错误消息
 */
class NetworkException private constructor(
    val code: Int, message: String
) : RuntimeException(message) {
    /**
     * For code 500 and message "timeout" this yields "exception code is 500 msg is timeout".
     */
    override fun toString(): String {
        return "exception code is $code msg is $message"
    }

    companion object {
        fun of(code: Int, message: String): NetworkException {
            return NetworkException(code, message)
        }
    }
}
