/*
 * Adapter whose rows are QMUISwipeViewHolders carrying the subclass's swipe actions, plus a single
 * placeholder row while the data is empty. getItemCount and getItemViewType choose between the
 * placeholder (type 0) and normal rows (type 1). onCreateViewHolder inflates the matching layout
 * and wires the listeners, and onBindViewHolder passes items to bindData. The showEmptyView flag
 * is shared state: a retry click clears it, and setData with an empty list sets it again.
 */
package com.obbevel.tools.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.library.list.BaseRecyclerAdapter
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 使用QMUISwipeViewHolder的adapter
 */
abstract class BaseSwipeMenuAdapter<T>(context: Context, list: List<T>) : RecyclerView.Adapter<QMUISwipeViewHolder>() {

    private var mData: List<T>
    private var mContext: Context
    private var mViewTypeItem = 1
    private var mViewTypeEmpty = 0
    private var mInflater: LayoutInflater
    private var mClickListener: BaseRecyclerAdapter.OnItemClickListener? = null
    private var mLongClickListener: BaseRecyclerAdapter.OnItemLongClickListener? = null
    private var mAgainClickListener: BaseRecyclerAdapter.OnAgainClickListener? = null
    private var showEmptyView: Boolean = true

    /**
     * 提供子类设置左右滑动item的构造器
     */
    var mActionBuilder: QMUISwipeAction.ActionBuilder = QMUISwipeAction.ActionBuilder() //左右滑动item的构造器
        .textSize(QMUIDisplayHelper.sp2px(context, 14))
        .textColor(Color.WHITE)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14))

    /**
     * 返回要显示的item的布局资源id
     */
    abstract fun getItemLayoutId(viewType: Int): Int

    /**
     * 返回数据为空时显示的布局资源id
     */
    abstract fun getEmptyLayoutId(viewType: Int): Int

    /**
     * 设置左右滑动时显示的按钮
     */
    abstract fun getSwipeActions(): List<QMUISwipeAction>

    /**
     * 数据与item界面绑定
     */
    abstract fun bindData(holder: QMUISwipeViewHolder, position: Int, item: T)


    init {
        this.mData = list
        this.mContext = context
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QMUISwipeViewHolder {
        //数据为空时显示的布局
        if (getEmptyLayoutId(viewType) != 0 && viewType == mViewTypeEmpty) {
            val view = mInflater.inflate(getEmptyLayoutId(viewType), parent, false)
            val holder = QMUISwipeViewHolder(view)
            //设置"再次加载"回调
            if (mAgainClickListener != null) {
                view.setOnClickListener {
                    // Hiding the placeholder first drops the row count to 0 until new data
                    // arrives.
                    showEmptyView(false)
                    mAgainClickListener!!.onAgainListener()
                }
            }
            return holder
        }

        //创建holder返回并添加设置的左右滑动按钮
        val view = mInflater.inflate(getItemLayoutId(viewType), parent, false)
        val holder = QMUISwipeViewHolder(view)
        // getSwipeActions is called once for each created holder.
        for (action in this.getSwipeActions()) {
            holder.addSwipeAction(action)
        }

        //设置单击和长单击回调
        if (mClickListener != null) {
            // The position is read from the holder at click time, so it stays correct after items
            // move.
            view.setOnClickListener { mClickListener!!.onItemClick(view, holder.adapterPosition) }
        }
        if (mLongClickListener != null) {
            view.setOnLongClickListener {
                mLongClickListener!!.onItemLongClick(view, holder.adapterPosition)
                return@setOnLongClickListener true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: QMUISwipeViewHolder, position: Int) {
        //子类实现的功能
        if (mData.size > 0) {
            bindData(holder, position, mData[position])
        }
    }

    private fun isEmptyPosition(position: Int): Boolean {
        val dataCount = mData.size
        // Only position 0 can be the placeholder, and only while the list is empty and the flag
        // allows it.
        return position == 0 && showEmptyView && dataCount == 0
    }

    private fun showEmptyView(isShow: Boolean) {
        // Returning early avoids a full refresh when the flag is unchanged.
        if (isShow == showEmptyView) return
        showEmptyView = isShow
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        //没有数据时显示一个空布局
        return if (mData.size == 0 && showEmptyView) 1 else mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) mViewTypeEmpty else mViewTypeItem
    }

    fun setData(list: List<T>?) {
        if (list != null) {
            mData = list
            // A non-empty list leaves the flag as it is, and a null list is ignored.
            if (list.isEmpty()) {
                showEmptyView(true)
            }
        }
    }

    fun getData(): List<T> {
        return mData
    }

    /**
     * Works on a copy, so neither oldList nor mData changes. pos must lie within the list, or
     * removeAt throws.
     */
    fun remove(oldList: List<T>, pos: Int): List<T> {
        val list = oldList.toMutableList()
        list.removeAt(pos)
        return list
    }

    fun getItem(pos: Int): T {
        return mData[pos]
    }

    fun setOnItemClickListener(listener: BaseRecyclerAdapter.OnItemClickListener?) {
        mClickListener = listener
    }

    fun setOnItemLongClickListener(listener: BaseRecyclerAdapter.OnItemLongClickListener?) {
        mLongClickListener = listener
    }

    fun setOnAgainClickListener(listener: BaseRecyclerAdapter.OnAgainClickListener?) {
        mAgainClickListener = listener

    }

}
