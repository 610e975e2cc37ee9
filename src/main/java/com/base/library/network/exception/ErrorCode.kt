/*
 * Integer status codes that the network layer compares response and error codes against, held as
 * constants in the companion of a source-retained annotation, so only the constant values reach
 * compiled code.
 */
package com.base.library.network.exception

/**
 * 错误码常量类
 * 严格区分系统错误和自定义错误
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ErrorCode {
    /**
     * Constants are referenced as ErrorCode.NAME. The payment results 1 and 2 sit below OK, apart
     * from the 5xx server codes and the custom range that starts at CUSTOM_FIRST.
     */
    companion object {
        const val OK = 200

        // 网络框架内置错误码
        const val ERROR = 500

        // 未授权
        const val UNAUTHORIZED = 401

        // 设备更换
        const val DEVICE_RENEWAL = 501

        // token 过期
        const val TOKEN_OVERDUE = 502

        // 密码错误
        const val USER_PASSWORD_ERROR = 503

        // 验证码错误
        const val VERIFY_CODE_ERROR = 504

        // 注册失败
        const val REGISTER_FAIL = 506
        // 邮箱格式错误
        const val EMAIL_FORMAT_ERROR = 510

        // 用户不存在
        const val USER_NO_EXIST = 508

        // 邮箱已经注册
        const val USER_HAS_EXIST = 509

        // 验证码过期
        const val VERIFY_CODE_EXPIRE = 511

        // 起始自定义错误码
        const val CUSTOM_FIRST = 600

        // 值为空|错误
        const val VALUE_IS_NULL = 601

        // 第三方支付-成功
        const val CREDIT_CARD_PAY_SUCCESS = 1

        // 第三方支付-失败
        const val CREDIT_CARD_PAY_FAIL = 2

    }
}
