/* Stand-in for the Sigmob ad SDK, which is not served here: it asks for nothing. */
package com.sigmob.windad

import android.app.Activity

object WindAds {
    fun requestPermission(activity: Activity) {}
}
