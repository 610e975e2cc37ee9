/*
 * Static wrappers over MMKV's default instance for booleans and strings. init must run once before
 * any get or put, since each call fetches the default instance.
 */
package com.base.library.util

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * MMKV缓存工具, keyed by the names in MMKVKey
 */
class MMKVUtil {
    companion object {
        fun init(context: Context) {
            MMKV.initialize(context)
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return MMKV.defaultMMKV().decodeBool(key, defaultValue)
        }

        fun putBoolean(key: String, value: Boolean) {
            MMKV.defaultMMKV().encode(key, value)
        }

        fun getString(key: String, defaultValue: String): String {
            // A null from decodeString also falls back to the default, so the result is never
            // null.
            return MMKV.defaultMMKV().decodeString(key, defaultValue) ?: defaultValue
        }

        fun putString(key: String, value: String) {
            MMKV.defaultMMKV().encode(key, value)
        }
    }
}
