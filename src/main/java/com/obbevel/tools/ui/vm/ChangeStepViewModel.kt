/*
 * Sends the user, password and step to NetworkApi.submitStep in viewModelScope, after turning on
 * the activity's loading indicator, and posts the returned Result to mChangeStepLiveData for
 * observers.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.retrofit2.NetworkApi

import kotlinx.coroutines.launch

class ChangeStepViewModel : ViewModel() {
    val mChangeStepLiveData: MutableLiveData<Result<String>> = MutableLiveData()

    fun submitStep(activity: BaseActivity<*>, user: String, password: String, step: String) {
        activity.showLoading(true)
        viewModelScope.launch {
            mChangeStepLiveData.value = NetworkApi.submitStep(user, password, step)
        }
    }
}
