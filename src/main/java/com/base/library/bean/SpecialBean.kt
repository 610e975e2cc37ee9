package com.base.library.bean

/**
 * 翻译结果
 */
data class SpecialBean(var result: String)
