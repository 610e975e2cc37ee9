/*
 * Looks up the rubbish category for a name through the network layer in viewModelScope. It posts
 * the returned Result to LiveData, leaving the caller's observer to handle success, failure and
 * the loading indicator.
 */
package com.obbevel.tools.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.RubbishBean
import com.obbevel.tools.retrofit2.NetworkApi
import kotlin.Result
import kotlinx.coroutines.launch

class QueryRubbishTypeViewModel: ViewModel() {
    val mQueryRubbishTypeLiveData = MutableLiveData<Result<RubbishBean>>()

    fun queryRubbishType(activity: BaseActivity<*>, name: String) {
        activity.showLoading(true)
        viewModelScope.launch {
            val result = NetworkApi.queryRubbishType(name)
            // The value is assigned directly in the launched coroutine, which runs on the view
            // model scope's dispatcher.
            mQueryRubbishTypeLiveData.value = result
        }
    }


}
