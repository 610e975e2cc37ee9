/*
 * Requests a download result for a share link and password in viewModelScope, so the call is
 * cancelled with the view model. The returned Result, success or failure, is handed to observers
 * through LiveData.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.LZYFileBean
import com.obbevel.tools.retrofit2.NetworkApi
import kotlin.Result
import kotlinx.coroutines.launch

class LZYChainDownloadViewModel: ViewModel() {
    val mLZYChainDownloadLiveData = MutableLiveData<Result<LZYFileBean>>()

    fun getLZYChainDownloadUrl(activity: BaseActivity<*>, url: String, password: String) {
        // Loading is shown before the request and nothing here hides it, so observers of the
        // result must hide it.
        activity.showLoading(true)
        viewModelScope.launch {
            val lzyFileBeanResult = NetworkApi.getLZYChainDownloadUrl(url, password, "")
            mLZYChainDownloadLiveData.value = lzyFileBeanResult
        }
    }


}
