/*
 * Integer connection-state codes kept as compile-time constants in the companion of a
 * source-retained annotation, which itself leaves nothing at runtime.
 */
package com.base.library.constant

@Retention(AnnotationRetention.SOURCE)
annotation class ConState {
    companion object {
        /**
         * 未连接
         */
        const val DISCONNECTED = 0

        /**
         * 已连接
         */
        const val CONNECTED = 1

        /**
         * 连接中
         */
        const val CONNECTING = 2

        /**
         * 扫描到MAC开始连接中
         */
        const val CONNECTING_MAC = 3
    }
}
