/*
 * Sends a short-video URL to the network layer's in-paint call in viewModelScope. The Result it
 * returns is published through mInPaintingLiveData for the observer to unwrap.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.VideoInPaintBean
import com.obbevel.tools.retrofit2.NetworkApi
import kotlin.Result
import kotlinx.coroutines.launch

class ShortVideoInPaintViewModel : ViewModel() {

    val mInPaintingLiveData = MutableLiveData<Result<VideoInPaintBean>>()

    fun inPaint(activity: BaseActivity<*>, url: String) {
        // The loading indicator is turned on here and is not hidden in this class.
        activity.showLoading(true)
        viewModelScope.launch {
            val result = NetworkApi.videoInPaint(url)
            mInPaintingLiveData.value = result
        }
    }
}
