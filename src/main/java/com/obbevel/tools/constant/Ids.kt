package com.obbevel.tools.constant

//id
annotation class Ids {
    companion object {
        /**
         * Feature ids start at 100 and rise by one per feature; only MoreId is 0.
         */
        const val MoreId = 0 //更多
        const val VideoId = 100 //视频去水印
        const val StoryId = 101 //故事
        const val ShortVideoId = 102 //短详情视频去水印
        const val StepId = 103 //步数
        const val LZYId = 104 //蓝奏云下载
        const val ChineseTranslation = 105 //中文翻译
        const val URLLongToShort = 106 //网址长转短
        const val RubbishType = 107 //垃圾分类
        const val ContactService=108//联系客服
    }
}
