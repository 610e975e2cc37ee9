/*
 * Mutable holder of five string fields, compared and hashed by value.
 */
package com.obbevel.tools.bean

data class LZYFileBean(
    var name: String,
    var author:String,
    var time: String,
    var size: String,
    var url: String
)
