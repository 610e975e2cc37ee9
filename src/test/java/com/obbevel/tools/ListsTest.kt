/*
 * Exercises the shared list code under Robolectric: the base adapter's empty row, its click and
 * again listeners and its edit methods, the swipe-menu adapter and swipe action, the DiffUtil
 * callback over BaseDiffBean, and grid spacing offsets. Each test puts its own adapter into the
 * RecyclerView made in setUp. It calls layout() before looking up holders, because
 * findViewHolderForAdapterPosition returns null for rows that were never laid out. setUp runs
 * before every test, so each test starts with a fresh view.
 */
package com.obbevel.tools

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.base.library.list.BaseRecyclerAdapter
import com.base.library.list.RecyclerViewHolder
import com.obbevel.tools.adapter.GridSpaceItemDecoration
import com.obbevel.tools.adapter.RubbishTypeAdapter
import com.obbevel.tools.base.BaseDiffBean
import com.obbevel.tools.base.BaseDiffCallBack
import com.obbevel.tools.base.BaseQMUIRVItemSwipeAction
import com.obbevel.tools.base.BaseSwipeMenuAdapter
import com.obbevel.tools.bean.RubbishTypeBean
import com.obbevel.tools.ui.activity.SettingActivity
import com.obbevel.tools.util.ViewUtil
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private lateinit var context: Context
    private lateinit var rv: RecyclerView

    @Before
    fun setUp() {
        // The activity only serves as the themed context for the adapters and views.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        context = activity
        rv = RecyclerView(activity)
    }

    /**
     * Forces a measure and layout at a fixed 900 by 4000 px with EXACTLY specs, so rows bind
     * without a window; call it again after edits so the changes reach the views.
     */
    private fun layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 900, 4000)
    }

    /**
     * Builds n beans whose name and type end in their index, so rubbish(2) gives names ending in 0
     * and 1.
     */
    private fun rubbish(n: Int) = MutableList(n) { RubbishTypeBean("物品$it", "类别$it") }

    /** A list that shows an empty row and counts its binds, as a screen with an empty page would. */
    private class Rows(ctx: Context, list: MutableList<RubbishTypeBean>) : BaseRecyclerAdapter<RubbishTypeBean>(ctx, list) {
        /**
         * Records the positions passed to bindData, in call order; a test clears it to see which
         * rows a later update rebinds.
         */
        val bound = mutableListOf<Int>()
        override fun bindData(holder: RecyclerViewHolder?, position: Int, item: RubbishTypeBean) {
            bound.add(position)
            holder!!.setText(R.id.tv_item_rubbish_name, item.goodsName)
        }
        override fun getItemLayoutId(viewType: Int) = R.layout.item_rubbish_type_layout
        override fun getEmptyLayoutId(viewType: Int) = R.layout.item_main_menu_layout
    }

    @Test
    fun clicksReportTheTappedPosition() {
        val adapter = RubbishTypeAdapter(context, rubbish(3))
        val clicks = mutableListOf<Int>()
        val longClicks = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, pos -> clicks.add(pos) }
        adapter.setOnItemLongClickListener(object : BaseRecyclerAdapter.OnItemLongClickListener {
            override fun onItemLongClick(itemView: View, pos: Int) { longClicks.add(pos) }
        })
        ViewUtil.getInstance().setRecyclerViewLinearLayout(context, rv, adapter, 0, 0, 0, 30)
        layout()
        // The click and the long click go to different rows, so each listener's list must hold
        // only its own position.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        assertEquals(listOf(2), clicks)
        assertEquals(listOf(1), longClicks)
        assertEquals("物品2", (rv.findViewHolderForAdapterPosition(2) as RecyclerViewHolder)
            .getView(R.id.tv_item_rubbish_name).let { (it as android.widget.TextView).text.toString() })
    }

    @Test
    fun emptyRowCallsAgainAndEditsChangeTheRows() {
        val adapter = Rows(context, mutableListOf())
        var again = 0
        adapter.setOnAgainClickListener(object : BaseRecyclerAdapter.OnAgainClickListener {
            override fun onAgainListener() { again++ }
        })
        rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        rv.adapter = adapter
        layout()
        // With no data the adapter still reports one row, of view type 0, and tapping that row
        // calls the again listener.
        assertEquals(1, adapter.itemCount)
        assertEquals(0, adapter.getItemViewType(0))
        rv.getChildAt(0).performClick()
        assertEquals(1, again)

        // Trace of the edits: append gives 物品0, 物品1; prepend puts 首 in front; add(1) inserts 二
        // after it; delete(3) drops 物品1, which leaves the three names asserted below.
        adapter.append(rubbish(2))
        adapter.prepend(listOf(RubbishTypeBean("首", "")))
        adapter.add(1, RubbishTypeBean("二", ""))
        adapter.delete(3)
        assertEquals(listOf("首", "二", "物品0"), adapter.data.map { it.goodsName })
        layout()
        adapter.bound.clear()
        // A change with a payload must rebind only row 1, which is why bound was cleared just
        // before.
        adapter.notifyItemChanged(1, RubbishTypeBean("x", ""))
        layout()
        assertEquals(listOf(1), adapter.bound)
        // remove gets a copy of the data and returns the list without index 1, so 二 drops out.
        assertEquals(listOf("首", "物品0"), adapter.remove(adapter.data.toMutableList(), 1).map { it.goodsName })
    }

    @Test
    fun addingToAndDeletingFromTheEmptyRowSwapsTheRow() {
        val adapter = Rows(context, mutableListOf())
        rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        rv.adapter = adapter
        layout()
        // Adding to an empty adapter must replace the empty row with a bound item row, and
        // deleting the last item must bring view type 0 back.
        adapter.add(0, RubbishTypeBean("一", ""))
        layout()
        val row = rv.findViewHolderForAdapterPosition(0) as RecyclerViewHolder
        assertEquals("一", (row.getView(R.id.tv_item_rubbish_name) as android.widget.TextView).text.toString())
        adapter.delete(0)
        layout()
        assertEquals(0, rv.findViewHolderForAdapterPosition(0)!!.itemViewType)
    }

    @Test
    fun swipeRowsGetEveryActionAndASwipeRemovesItsPosition() {
        val adapter = object : BaseSwipeMenuAdapter<RubbishTypeBean>(context, rubbish(2)) {
            override fun getItemLayoutId(viewType: Int) = R.layout.item_rubbish_type_layout
            override fun getEmptyLayoutId(viewType: Int) = 0
            // Both actions come from the shared builder, and each build() takes the text set just
            // before it.
            override fun getSwipeActions() = listOf(mActionBuilder.text("删除").build(), mActionBuilder.text("置顶").build())
            override fun bindData(holder: QMUISwipeViewHolder, position: Int, item: RubbishTypeBean) {}
        }
        rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        rv.adapter = adapter
        layout()
        val holder = rv.findViewHolderForAdapterPosition(1) as QMUISwipeViewHolder
        // Reads the holder's field by reflection to count the actions it received.
        val actions = QMUISwipeViewHolder::class.java.getDeclaredField("mSwipeActions").apply { isAccessible = true }
        assertEquals(2, (actions.get(holder) as List<*>).size)
        val removed = mutableListOf<Int>()
        // The test expects getSwipeDirection to return the 1 given here, and onSwiped to pass the
        // swiped row's position to removeItem.
        val swipe = object : BaseQMUIRVItemSwipeAction(1) {
            override fun removeItem(position: Int) { removed.add(position) }
        }
        swipe.onSwiped(holder, 1)
        assertEquals(listOf(1), removed)
        assertEquals(1, swipe.getSwipeDirection(rv, holder))
    }

    /**
     * Identity is the id and content is the name; both casts assume the diff only ever compares
     * Item objects.
     */
    private class Item(val id: Int, val name: String) : BaseDiffBean() {
        override fun isSameObject(baseDiffBean: Any?) = (baseDiffBean as Item).id == id
        override fun hasSameContent(baseDiffBean: Any?) = (baseDiffBean as Item).name == name
    }

    @Test
    fun diffComparesThroughTheBeans() {
        val old = listOf(Item(1, "a"), Item(2, "b"))
        val new = listOf(Item(1, "a"), Item(2, "c"), Item(3, "d"))
        val changes = mutableListOf<String>()
        // Old ids 1 and 2 against new ids 1, 2 and 3: id 3 is an insert at 2, and id 2 keeps its
        // id but changes its name, so it is a change at 1 whose payload is the new Item.
        DiffUtil.calculateDiff(BaseDiffCallBack(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { changes.add("insert $position $count") }
            override fun onRemoved(position: Int, count: Int) { changes.add("remove $position $count") }
            override fun onMoved(fromPosition: Int, toPosition: Int) { changes.add("move") }
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                changes.add("change $position ${(payload as Item).name}")
            }
        })
        assertEquals(listOf("insert 2 1", "change 1 c"), changes)
        // Null lists count as empty instead of failing.
        assertEquals(0, BaseDiffCallBack<Item>(null, null).oldListSize)
    }

    /**
     * Lays out six items in three columns, either through ViewUtil or with the given decoration,
     * and reads each row's offsets; calculateItemDecorationsForChild fills the Rect with the sum
     * of all decorations on the view.
     */
    private fun offsets(decoration: GridSpaceItemDecoration?): List<Rect> {
        val adapter = RubbishTypeAdapter(context, rubbish(6))
        if (decoration == null) {
            ViewUtil.getInstance().setRecyclerViewGridLayout(context, rv, adapter, 3, 30, 30, 10, 20)
        } else {
            rv.layoutManager = GridLayoutManager(context, 3)
            rv.addItemDecoration(decoration)
            rv.adapter = adapter
        }
        layout()
        return (0 until 6).map { pos ->
            Rect().also { rv.layoutManager!!.calculateItemDecorationsForChild(rv.findViewHolderForAdapterPosition(pos)!!.itemView, it) }
        }
    }

    @Test
    fun gridSpacingWithAndWithoutEdges() {
        val inner = offsets(null)
        // Without edges, left plus right is 20 for each of the first three columns (0+20, 10+10,
        // 20+0), the first row has no top and the second row has 10, and the last item gets a
        // bottom of 20.
        assertEquals(listOf(0, 10, 20), inner.take(3).map { it.left })
        assertEquals(listOf(20, 10, 0), inner.take(3).map { it.right })
        assertEquals(listOf(0, 0, 0, 10, 10, 10), inner.map { it.top })
        assertEquals(20, inner[5].bottom)
        // A new RecyclerView drops the decoration ViewUtil added, because addItemDecoration adds a
        // decoration instead of replacing one.
        rv = RecyclerView(context)
        val edges = offsets(GridSpaceItemDecoration(3, 30, 30, 10, 20, true))
        // With edges, the sides add up to 40 per column (30+10, 20+20, 10+30), and the top offset
        // moves to the first row.
        assertEquals(listOf(30, 20, 10), edges.take(3).map { it.left })
        assertEquals(listOf(10, 20, 30), edges.take(3).map { it.right })
        assertEquals(listOf(10, 10, 10, 0, 0, 0), edges.map { it.top })
    }
}
