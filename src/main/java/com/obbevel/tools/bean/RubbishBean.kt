/*
 * Pairs a nullable aim entry with a nullable, mutable recommendList of the same type.
 */
package com.obbevel.tools.bean

data class RubbishBean (var aim: RubbishTypeBean?, var recommendList: MutableList<RubbishTypeBean>?)
