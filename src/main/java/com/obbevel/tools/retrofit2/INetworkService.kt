/*
 * Declares Retrofit suspend calls to several public web APIs, each returning a BaseResponse. Every
 * @GET gives a full URL, which Retrofit uses in place of the base URL, so the client's base URL
 * does not change where these requests go. They must be called from a coroutine.
 */
package com.obbevel.tools.retrofit2

import com.obbevel.tools.bean.CreateShortUrlBean
import com.obbevel.tools.bean.LZYFileBean
import com.obbevel.tools.bean.RubbishBean
import com.obbevel.tools.bean.VideoInPaintBean
import com.base.library.bean.SpecialBean
import com.base.library.network.base.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface INetworkService {
    //网络检测
    @GET("https://www.baidu.com")
    suspend fun checkNetwork(): BaseResponse<String>

    //步数提交
    @GET("https://apis.jxcxin.cn/api/mi")
    suspend fun submitStep(
        @Query("user") user: String,
        @Query("password") password: String,
        @Query("step") step: String
    ): BaseResponse<String>

    //视频去水印
    @GET("https://apis.jxcxin.cn/api/video")
    suspend fun videoInPaint(
        @Query("url") url: String
    ): BaseResponse<VideoInPaintBean>

    //蓝奏云链接获取下载链接
    @GET("https://apis.jxcxin.cn/api/lanzou")
    suspend fun getLZYChainDownloadUrl(
        @Query("url") url: String,
        @Query("pwd") password: String,
        @Query("type") type: String
    ): BaseResponse<LZYFileBean>

    //apiStore中文翻译
    @GET("https://apis.jxcxin.cn/api/fanyi")
    suspend fun apiStoreChineseTranslation(@Query("msg") msg: String): BaseResponse<SpecialBean>

    //中文翻译
    @GET("https://api.66mz8.com/api/translation.php")
    suspend fun chineseTranslation(@Query("info") info: String): BaseResponse<SpecialBean>

    //url长转短
    @GET("https://www.mxnzp.com/apishortlink/create")
    suspend fun urlLongToShortT(
        @Query("url") url: String,
        @Query("app_id") app_id: String,
        @Query("app_secret") app_secret: String
    ): BaseResponse<CreateShortUrlBean>

    //垃圾分类 queryRubbishType
    @GET("https://www.mxnzp.com/apirubbish/type")
    suspend fun queryRubbishType(
        @Query("name") name: String,
        @Query("app_id") app_id: String,
        @Query("app_secret") app_secret: String
    ): BaseResponse<RubbishBean>

    companion object {
        private const val ApiStoreBaseUrl = "https://apis.jxcxin.cn/api/"
        private const val KateApiBaseUrl = "https://api.66mz8.com/api/"
        private const val RollApiBaseUrl = "https://www.mxnzp.com/api"
        // BASE_URL is a var, so it can be reassigned at run time; it starts as ApiStoreBaseUrl.
        var BASE_URL: String = ApiStoreBaseUrl

        // These values match the app_id and app_secret parameters that urlLongToShortT and
        // queryRubbishType require. As query parameters, they are sent in the request URL.
        const val ROLL_APP_ID = "YOUR_ROLL_APP_ID"
        const val ROLL_APP_SECRET = "YOUR_ROLL_APP_SECRET"
    }
}
