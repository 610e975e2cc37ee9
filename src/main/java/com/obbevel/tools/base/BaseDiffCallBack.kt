/*
 * Feeds two lists to DiffUtil and hands identity and content checks to items that extend
 * BaseDiffBean; a null list counts as empty.
 */
package com.obbevel.tools.base

import androidx.recyclerview.widget.DiffUtil

open class BaseDiffCallBack<T>(private var mOldList : List<T>?, private var mNewList : List<T>?) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return mNewList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val obj = mNewList!![newItemPosition]
        return if (obj is BaseDiffBean) {
            obj.isSameObject(mOldList!![oldItemPosition]!!)
        } else {
            // Plain items are always treated as the same item. The content check below always
            // reports them as changed, so each is rebound in place.
            true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val obj = mNewList!![newItemPosition]
        return if (obj is BaseDiffBean) {
            obj.hasSameContent(mOldList!![oldItemPosition]!!)
        } else {
            false
        }
    }

    /**
     * Returns the new item as the payload when contents differ, and null otherwise.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val obj = mNewList?.get(newItemPosition)
        return if (areContentsTheSame(oldItemPosition, newItemPosition)) {
            null
        } else obj
    }
}
