/*
 * Lets list items report identity and content equality to DiffUtil.
 */
package com.obbevel.tools.base

abstract class BaseDiffBean {
    abstract fun isSameObject(baseDiffBean: Any?): Boolean
    abstract fun hasSameContent(baseDiffBean: Any?): Boolean
}
