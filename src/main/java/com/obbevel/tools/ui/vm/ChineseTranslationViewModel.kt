/*
 * Sends msg to NetworkApi.apiStoreChineseTranslation in viewModelScope after showing the
 * activity's loading indicator, then posts the Result carrying a SpecialBean to
 * mChineseTranslationLiveData.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.retrofit2.NetworkApi
import com.base.library.bean.SpecialBean

import kotlinx.coroutines.launch

class ChineseTranslationViewModel : ViewModel() {
    val mChineseTranslationLiveData: MutableLiveData<Result<SpecialBean>> = MutableLiveData()

    fun apiStoreChineseTranslation(
        activity: BaseActivity<*>,
        msg:String
    ) {
        activity.showLoading(true)
        viewModelScope.launch {
            // Setting value directly is allowed because viewModelScope runs on the main thread.
            mChineseTranslationLiveData.value = NetworkApi.apiStoreChineseTranslation(msg)
        }
    }
}
