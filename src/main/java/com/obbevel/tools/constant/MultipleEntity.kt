/*
 * Lists integer codes for list-item layouts, each naming the order of text and image parts; the
 * codes run from 0 to 6 with no gaps.
 */
package com.obbevel.tools.constant

@Retention(AnnotationRetention.SOURCE)
annotation class MultipleEntity {
    companion object {
        //文本
        const val TEXT = 0
        //图片
        const val IMG = 1
        //图片左文字右
        const val IMG_TEXT = 2
        //图片左图片右
        const val IMG_IMG = 3
        //图片左文字右图片
        const val IMG_TEXT_IMG = 4
        //文字左文字中右边为图片
        const val TEXT_TEXT_IMG = 5
        //文字名字
        const val TEXT_NAME = 6
    }
}
