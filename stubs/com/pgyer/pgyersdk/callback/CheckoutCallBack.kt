/* Stand-in for the Pgyer update SDK, which is not served here. */
package com.pgyer.pgyersdk.callback

import com.pgyer.pgyersdk.model.CheckSoftModel

interface CheckoutCallBack {
    fun onNewVersionExist(checkSoftModel: CheckSoftModel?)
    fun onNonentityVersionExist(s: String?)
    fun onFail(s: String?)
}
