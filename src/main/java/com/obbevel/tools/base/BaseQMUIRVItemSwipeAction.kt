/*
 * Adapts QMUI's swipe callback so that a finished swipe in any direction removes the row at the
 * holder's adapter position through removeItem, using one fixed swipe direction for every row.
 */
package com.obbevel.tools.base

import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction

abstract class BaseQMUIRVItemSwipeAction(private val mSwipeDirection : Int) :
    QMUIRVItemSwipeAction.Callback() {

    override fun onSwiped(viewHolder : RecyclerView.ViewHolder, direction : Int) {
        removeItem(viewHolder.adapterPosition)
    }

    abstract fun removeItem(position : Int)

    override fun getSwipeDirection(recyclerView : RecyclerView, viewHolder : RecyclerView.ViewHolder) : Int {
        return mSwipeDirection
    }

}
