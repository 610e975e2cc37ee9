/*
 * Exception that carries a numeric error code together with a message, and can only be created
 * through the factory method of.
 */
package com.base.library.network.exception

/**
 * @param code 错误值
 * @param message 错误描述
 */
class NetworkErrorCodeException private constructor(
	val code: Int,
	message: String
) : RuntimeException(message) {
	/**
	 * Gives only the code as text: an instance with code 401 prints "401", and the message is left
	 * out.
	 */
	override fun toString(): String {
		return code.toString()
	}

	companion object {
		fun of(code: Int, message: String): NetworkErrorCodeException {
			return NetworkErrorCodeException(code, message)
		}
	}
}
