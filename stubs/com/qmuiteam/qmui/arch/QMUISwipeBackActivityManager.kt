/* Stand-in for QMUI's arch module, which is not served: it keeps the application. */
package com.qmuiteam.qmui.arch

import android.app.Application

class QMUISwipeBackActivityManager private constructor(val application: Application) {
    companion object {
        var instance: QMUISwipeBackActivityManager? = null
            private set

        fun init(application: Application) {
            // Unlike QMUI, registers no activity lifecycle callbacks.
            if (instance == null) instance = QMUISwipeBackActivityManager(application)
        }
    }
}
