/*
 * Converts a long URL to a short one. It passes the URL through Util.base64Encode, sends the
 * encoded form to the network layer in viewModelScope, and posts the returned Result to LiveData.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.CreateShortUrlBean
import com.obbevel.tools.retrofit2.NetworkApi
import com.obbevel.tools.util.Util
import kotlin.Result
import kotlinx.coroutines.launch

class URLLongToShortViewModel: ViewModel() {
    val mURLLongToShortLiveData = MutableLiveData<Result<CreateShortUrlBean>>()

    fun urlLongToShort(activity: BaseActivity<*>, longUrl: String) {
        activity.showLoading(true)
        viewModelScope.launch {
            // Only the encoded form reaches the request, so the raw URL is never sent as it was
            // entered.
            val encodeLongUrl = Util.base64Encode(longUrl)
            val createShortUrlBeanResult = NetworkApi.urlLongToShortT(encodeLongUrl)
            mURLLongToShortLiveData.value = createShortUrlBeanResult
        }
    }
}
