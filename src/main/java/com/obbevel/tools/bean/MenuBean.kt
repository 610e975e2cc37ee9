/*
 * Mutable data holder of name, value, id and bg_color.
 */
package com.obbevel.tools.bean

data class MenuBean(var name:String,var value:String,var id:Int,var bg_color:Int) {
    constructor(name:String,id:Int,bg_color:Int):this(name,"",id,bg_color)
    constructor(name:String,value:String):this(name,value,0,0)
    /**
     * Chains through the three-argument constructor, so value is empty and numbers zero.
     */
    constructor():this("",0,0)
}
