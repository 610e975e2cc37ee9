/*
 * Sets spacing around the cells of a grid list, splitting each left and right gap across columns
 * by position; mIncludeEdge chooses whether the outer edges and the first row also get space.
 */
package com.obbevel.tools.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager
 */
class GridSpaceItemDecoration(
    private var mSpanCount: Int,//列数
    private var mLeft: Int = 0,//左边的间距
    private var mRight: Int = 0,//右边的间距
    private var mTop: Int = 0,//上面的间距
    private var mBottom: Int = 0,//下面的间距
    private var mIncludeEdge: Boolean = false
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)

        // With mSpanCount 3, mLeft = mRight = 30 and edges on, column 0 gets left 30 and right 10,
        // while column 1 gets left 20 and right 20, so neighbouring gaps add up to 30.
        val column = pos % mSpanCount

        if (mIncludeEdge) {
            outRect.left = mLeft - column * mLeft / mSpanCount
            outRect.right = (column + 1) * mRight / mSpanCount

            //如果是第一行
            if (pos < mSpanCount)
                outRect.top = mTop
            outRect.bottom = mBottom

        } else {
            outRect.left = column * mLeft / mSpanCount
            outRect.right = mRight - (column + 1) * mRight / mSpanCount
            if (pos >= mSpanCount)
                outRect.top = mTop
            outRect.bottom = mBottom
        }
    }
}
