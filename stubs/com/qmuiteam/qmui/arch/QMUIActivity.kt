/* Stand-in for QMUI's arch module, which is not served: the AppCompatActivity that screens extend. */
package com.qmuiteam.qmui.arch

import androidx.appcompat.app.AppCompatActivity

/**
 * No swipe-back, unlike QMUI.
 */
open class QMUIActivity : AppCompatActivity()
