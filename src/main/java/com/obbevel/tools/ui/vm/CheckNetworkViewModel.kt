/*
 * Runs NetworkApi.checkNetwork in viewModelScope and posts its Result to mCheckNetworkLiveData;
 * overlapping calls each start their own request, and whichever finishes last sets the value.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obbevel.tools.retrofit2.NetworkApi

import kotlinx.coroutines.launch

class CheckNetworkViewModel : ViewModel() {
    val mCheckNetworkLiveData: MutableLiveData<Result<String>> = MutableLiveData()

    fun checkNetwork() {
        viewModelScope.launch {
            mCheckNetworkLiveData.value = NetworkApi.checkNetwork()
        }
    }
}
