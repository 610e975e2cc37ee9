/* Stand-in for Toaster (com.hjq.toast), which is not served here: an Android Toast. */
package com.hjq.toast

import android.app.Application
import android.widget.Toast

object ToastUtils {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun show(text: CharSequence?) {
        // Needs a Looper thread, unlike Toaster's show.
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
    }

    fun show(id: Int) {
        show(application.getString(id))
    }
}
