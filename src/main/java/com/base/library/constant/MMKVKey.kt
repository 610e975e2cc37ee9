/*
 * String keys for entries in the MMKV key-value store; changing a key's text makes values saved
 * under the old text unreachable.
 */
package com.base.library.constant

/**
 * MMKV缓存数据Key
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MMKVKey {
    companion object {
        /**
         * 视频开关
         */
        const val VideoAndStory = "videoAndStory"
        /**
         * Each constant is a distinct string, so each addresses its own stored entry.
         */
        const val PrivacyPolicy = "privacyPolicy"
        const val StepNumber = "stepNumber"
        const val StepPhone = "stepPhone"
        const val StepPwd = "stepPwd"
        const val StepADDate = "stepADDate"
    }
}
