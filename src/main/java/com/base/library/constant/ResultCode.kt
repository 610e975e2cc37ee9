/*
 * Numeric result codes 1 through 5 as source-retained annotation constants, with no meaning
 * attached here.
 */
package com.base.library.constant

@Retention(AnnotationRetention.SOURCE)
annotation class ResultCode {
    companion object {
        const val ResultCode_1: Int = 1
        const val ResultCode_2: Int = 2
        const val ResultCode_3: Int = 3
        const val ResultCode_4: Int = 4
        const val ResultCode_5: Int = 5
    }
}
