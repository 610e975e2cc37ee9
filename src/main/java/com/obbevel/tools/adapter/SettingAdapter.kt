/*
 * Shows each MenuBean as a settings row in a QMUI common list item, with name as the title and
 * value as the detail text.
 */
package com.obbevel.tools.adapter

import android.content.Context
import com.obbevel.tools.R
import com.obbevel.tools.bean.MenuBean
import com.base.library.list.BaseRecyclerAdapter
import com.base.library.list.RecyclerViewHolder
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

class SettingAdapter(
    ctx: Context,
    list: MutableList<MenuBean>
) : BaseRecyclerAdapter<MenuBean>(ctx, list) {

    override fun bindData(holder: RecyclerViewHolder?, position: Int, item: MenuBean) {
        // The holder is assumed to be non-null; a null one throws NullPointerException through !!.
        val view = holder!!.getView(R.id.tracker_manage_setting_item) as QMUICommonListItemView
        view.detailText = item.value
        view.text = item.name
    }

    override fun getEmptyLayoutId(viewType: Int): Int = 0

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_qmui_common_item_view
}
