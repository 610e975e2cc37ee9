/*
 * Wraps each remote call in a suspend function that forwards its arguments to the matching method
 * of the service built from INetworkService.BASE_URL and returns the Result the inherited
 * getResult gives for that call.
 */
package com.obbevel.tools.retrofit2

import com.obbevel.tools.bean.CreateShortUrlBean
import com.obbevel.tools.bean.LZYFileBean
import com.obbevel.tools.bean.RubbishBean
import com.obbevel.tools.bean.VideoInPaintBean
import com.base.library.bean.SpecialBean
import com.base.library.network.base.BaseNetworkApi

object NetworkApi : BaseNetworkApi<INetworkService>(INetworkService.BASE_URL) {
    suspend fun videoInPaint(
        url: String
    ): Result<VideoInPaintBean> {
        return getResult { service.videoInPaint(url) }
    }

    /**
     * Arguments go through unchanged and in the same order; nothing here checks for empty values.
     */
    suspend fun getLZYChainDownloadUrl(
        url:String,password:String,type:String
    ):Result<LZYFileBean> {
        return getResult { service.getLZYChainDownloadUrl(url, password, type) }
    }

    suspend fun submitStep(
        user:String,password:String,step:String
    ):Result<String>{
        return getResult { service.submitStep(user, password, step) }
    }

    suspend fun chineseTranslation(info:String):Result<SpecialBean>{
        return getResult { service.chineseTranslation(info) }
    }

    suspend fun apiStoreChineseTranslation(msg:String):Result<SpecialBean>{
        return getResult { service.apiStoreChineseTranslation(msg) }
    }

    /**
     * The two trailing strings are fixed here, so callers supply only the URL.
     */
    suspend fun urlLongToShortT(url:String):Result<CreateShortUrlBean>{
        return getResult { service.urlLongToShortT(url,"YOUR_APP_ID",
            "YOUR_APP_SECRET") }
    }

    /**
     * Sends the same two fixed strings as urlLongToShortT after the name.
     */
    suspend fun queryRubbishType(name:String):Result<RubbishBean>{
        return getResult { service.queryRubbishType(name,"YOUR_APP_ID",
            "YOUR_APP_SECRET") }
    }

    suspend fun checkNetwork():Result<String> = getResult { service.checkNetwork() }
}
