/*
 * An abstract RecyclerView adapter keeps its own item list. When that list is empty and
 * getEmptyLayoutId returns a nonzero id, it shows a single placeholder row instead. getItemCount
 * and getItemViewType choose between the two row kinds, and onCreateViewHolder inflates the
 * matching layout and attaches the click, long-press or retry listeners. Subclasses supply the
 * layouts and bindData. Set the listeners before holders are created, since they are attached only
 * at inflation.
 */
package com.base.library.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(
    ctx: Context, list: List<T>?) : RecyclerView.Adapter<RecyclerViewHolder>() {

    val mContext: Context = ctx
    private val mInflater: LayoutInflater
    /**
     * setData swaps in the caller's own list object, so later changes the caller makes to that
     * list show up here.
     */
    private var mData: MutableList<T> = ArrayList()
    private var mClickListener: OnItemClickListener? = null
    private var mLongClickListener: OnItemLongClickListener? = null
    private var mAgainClickListener: OnAgainClickListener? = null
    private var mEmptyViewHolder: RecyclerViewHolder? = null

    /**
     * Type 0 marks the placeholder row and type 1 marks every real item. getEmptyLayoutId is asked
     * with these types, so returning 0 for type 0 disables the placeholder.
     */
    private var mViewTypeEmpty = 0
    private val mViewTypeItem = 1
    /**
     * This flag is cleared when the placeholder is tapped for a retry, and set again when setData
     * receives an empty list.
     */
    private var showEmptyView = true

    val data: List<T>
        get() = mData
    val emptyViewHolder: RecyclerViewHolder?
        get() = mEmptyViewHolder

    init {
        mInflater = LayoutInflater.from(mContext)
        if (list != null) {
            // The constructor copies the given list, whereas setData keeps the reference.
            mData.addAll(list)
        }
    }

    open fun setData(list: MutableList<T>?, isNeedNotifyData: Boolean = false) {
        if (list != null) {
            mData = list
            // An empty list turns the placeholder back on, which can refresh the view even when
            // isNeedNotifyData is false.
            if (list.isEmpty()) {
                showEmptyView(true)
            }
            if (isNeedNotifyData) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Neither oldList nor the adapter changes; the method returns a copy without the element at
     * pos, and removeAt throws if pos is out of range.
     */
    fun remove(oldList: MutableList<T>, pos: Int):List<T> {
        val list = oldList.toMutableList()
        list.removeAt(pos)
        return list
    }

    /**
     * 创建布局 Item布局 或者 空白页默认布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder: RecyclerViewHolder;
        // The placeholder layout is inflated only for type 0 with a nonzero id. Every other case
        // inflates the item layout for that type.
        if (getEmptyLayoutId(viewType) != 0 && viewType == mViewTypeEmpty) {
            // 使用空页面
            holder = RecyclerViewHolder(mContext, mInflater.inflate(getEmptyLayoutId(viewType), parent, false))
            if (mAgainClickListener != null) {
                // Tapping the placeholder hides the placeholder row type first, then calls the
                // retry listener.
                holder.itemView.setOnClickListener {
                    showEmptyView(false)//防止多次点击重试
                    mAgainClickListener!!.onAgainListener()
                }
            }
            // The most recently inflated placeholder is kept so callers can reach its views
            // through emptyViewHolder.
            mEmptyViewHolder = holder
        } else {
            // 使用Item布局
            holder = RecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false))
            //Item布局 单击
            if (mClickListener != null) {
                // layoutPosition is read when the click happens, not when the holder was created,
                // so it follows later inserts and removals.
                holder.itemView.setOnClickListener { v ->
                    mClickListener!!.onItemClick(holder.itemView, holder.layoutPosition)
                }
            }
            // Item布局 长按
            if (mLongClickListener != null) {
                holder.itemView.setOnLongClickListener { v ->
                    mLongClickListener!!.onItemLongClick(holder.itemView, holder.layoutPosition)
                    // Returning true consumes the long press, so no click fires after it.
                    true
                }
            }
        }
        return holder
    }

    /**
     * 绑定布局和数据
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // With an empty list the only row is the placeholder, and it gets no bindData call.
        if (mData.size > 0) {
            bindData(holder, position, mData[position])
        }
    }

    /**
     * 绑定布局和数据
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int,  payloads: MutableList<Any>) {
        // No payload means a full rebind. Otherwise only the first payload is used: it is cast
        // unchecked to T and passed to partBindData.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            partBindData(holder, position, payloads[0] as T)
        }
    }

    abstract fun bindData(holder: RecyclerViewHolder?, position: Int, item: T)

    /**
     * 获取Item布局ID
     */
    abstract fun getItemLayoutId(viewType: Int): Int

    /**
     * 获取无数据的空布局ID,默认是0,不显示无数据的空布局
     */
    abstract fun getEmptyLayoutId(viewType: Int): Int

    /**
     * 判断是否是空布局
     */
    private fun isEmptyPosition(position:Int):Boolean {
        val size = mData.size
        // Only position 0 of an empty list can be the placeholder, and only while showEmptyView is
        // set. For example, with three items every position gets type 1.
        return position == 0 && showEmptyView && size == 0
    }

    private fun showEmptyView(isShow:Boolean){
        // The view is refreshed only on an actual change, so repeated calls with the same value do
        // nothing.
        if(isShow!=showEmptyView) {
            showEmptyView = isShow
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the item at the given position
     */
    fun getItem(pos:Int):T{
        return mData[pos]
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Example: with no items, if getEmptyLayoutId(0) returns a layout id the count is 1, for
        // the placeholder; if it returns 0 the count is 0.
        return if (mData.size == 0 && getEmptyLayoutId(mViewTypeEmpty) != 0) {
            1
        } else mData.size
    }

    /**
     * Return the view type of the item at position: the empty layout type
     * or the item layout type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) {
            mViewTypeEmpty
        } else {
            mViewTypeItem
        }
    }

    /**定义Item布局点击总接口*/
    fun interface OnItemClickListener {
        fun onItemClick(itemView: View?, pos: Int)
    }

    /**定义Item布局长按总接口*/
    interface OnItemLongClickListener {
        fun onItemLongClick(itemView: View, pos: Int)
    }

    /**
     * 定义空白页重新加载总接口
     */
    interface OnAgainClickListener {
        fun onAgainListener()
    }

    /***设置Item布局点击监听*/
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mClickListener = listener
    }

    /** 设置Item布局长按监听 */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mLongClickListener = listener
    }

    /** 设置重新加载监听 */
    fun setOnAgainClickListener(listener: OnAgainClickListener?) {
        mAgainClickListener = listener
    }

    /** 运行时动态添加Item项 */
    fun add(pos: Int, item: T) {
        // An empty list with a count of 1 means the placeholder is showing. The new item takes
        // that slot, so it is reported as a change rather than an insertion.
        val replacesEmptyRow = itemCount == 1 && mData.isEmpty()
        mData.add(pos, item)
        if (replacesEmptyRow) notifyItemChanged(pos) else notifyItemInserted(pos)
    }

    /** 在列表头部添加数据集合 */
    fun prepend(items: List<T>) {
        // The whole list is refreshed here rather than a reported insertion range.
        mData.addAll(0, items)
        notifyDataSetChanged()
    }

    /** 在列表尾部添加数据集合 */
    fun append(items: List<T>) {
        mData.addAll(items)
        notifyDataSetChanged()
    }

    /** 运行时动态移除Item项 */
    fun delete(pos: Int) {
        mData.removeAt(pos)
        // After the last item is removed, the count is back to 1 only if a placeholder layout
        // exists. That row is then reported as changed instead of removed.
        if (itemCount == 1 && mData.isEmpty()) notifyItemChanged(pos) else notifyItemRemoved(pos)
    }

    /** 局部刷新绑定 */
    open fun partBindData(holder:RecyclerViewHolder, position:Int, item: T) {
        // The item argument is ignored and mData[position] is rebound in full. Using the payload
        // requires overriding this method.
        bindData(holder, position, mData[position])
    }
}
