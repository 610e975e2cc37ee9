/*
 * Mutable pair of goodsName and goodsType strings, used as RubbishBean's element type.
 */
package com.obbevel.tools.bean

data class RubbishTypeBean (var goodsName: String, var goodsType: String)
