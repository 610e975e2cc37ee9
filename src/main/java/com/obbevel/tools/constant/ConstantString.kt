/*
 * Groups string constants in the companion of a source-retained annotation class, so callers read
 * them as ConstantString.NAME without an instance.
 */
package com.obbevel.tools.constant

//字符串常量
@Retention(AnnotationRetention.SOURCE)
annotation class ConstantString {
    companion object {
        const val VIDEO_URL = "https://thoughts.teambition.com/share/6369c4afa0ba9a004250c415#title=使用事项" //使用方法视频
        const val STORY_URL = "https://thoughts.teambition.com/share/6369c4afa0ba9a004250c415#title=使用事项" //使用故事
        /**
         * The android_asset file URL loads a page bundled in the app's assets, so it needs no
         * network.
         */
        const val LOAD_ERROR_URL = "file:///android_asset/error.html" //H5页面加载出错
        const val PRIVACY_POLICY_URL =
            "file:///android_asset/privacy_policy.html" //隐私政策
        const val Type = "type" //类型
        const val Title = "title" //标题
        const val Url = "url" //链接
    }
}
