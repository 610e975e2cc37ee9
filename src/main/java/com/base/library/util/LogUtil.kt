/*
 * Logging front end whose methods print through android.util.Log only while AppUtils.isDebug is
 * true. Optional format arguments are applied with String.format in the default locale.
 */
package com.base.library.util

import android.util.Log
import java.util.Locale

/**
 * Log工具，类似android.util.Log，仅在debug时输出。
 */
class LogUtil {

    companion object{

        private const val TAG = "LogUtil"

        /**
         * Checked on every call, so logging turns on as soon as AppUtils.syncIsDebug records a
         * debuggable app.
         */
        private fun isLoggable(): Boolean {
            return AppUtils.isDebug()
        }

        fun i(tag: String, fmt: String, vararg args: Any?) {
            if (isLoggable()) Log.i(tag, format(fmt, *args));
        }

        /**
         * The single-argument overloads log under the tag "LogUtil" and pass no arguments, so the
         * message is never formatted.
         */
        fun i(msg: String) {
            i(TAG, msg)
        }

        fun d(tag: String, fmt: String, vararg args: Any?) {
            if (isLoggable()) Log.d(tag, format(fmt, *args));
        }

        fun d(msg: String) {
            d(TAG, msg)
        }

        fun w(tag: String, fmt: String, vararg args: Any?) {
            if (isLoggable()) Log.w(tag, format(fmt, *args));
        }

        fun w(msg: String) {
            w(TAG, msg)
        }

        fun e(tag: String, fmt: String, vararg args: Any?) {
            if (isLoggable()) Log.e(tag, format(fmt, *args));
        }

        fun e(msg: String) {
            e(TAG, msg)
        }

        /**
         * The throwable goes to Log.e, which appends its stack trace after the message.
         */
        fun e(tag: String, t: Throwable, fmt: String, vararg args: Any?) {
            if (isLoggable()) Log.e(tag, format(fmt, *args), t);
        }

        private fun format(fmt: String, vararg args: Any?): String {
            var formattedMsg = fmt
            // Without arguments the text is returned unchanged, so a stray "%" cannot cause a
            // format exception; with arguments, a mismatched pattern will throw.
            if (args.isNotEmpty()) {
                formattedMsg = String.format(Locale.getDefault(), fmt, *args)
            }
            return formattedMsg
        }
    }

}
