/*
 * Integer device-type codes 1 and 2, held as constants on a source-retained annotation.
 */
package com.base.library.constant

@Retention(AnnotationRetention.SOURCE)
annotation class DeviceType {
    companion object {

        /**
         * 指尖血
         */
        const val TYPE_ONE = 1

        /**
         * 耳血?
         */
        const val TYPE_TWO = 2
    }
}
