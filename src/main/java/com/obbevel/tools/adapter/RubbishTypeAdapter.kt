/*
 * Fills each row of the rubbish list with an item's goodsName and goodsType, using
 * item_rubbish_type_layout.
 */
package com.obbevel.tools.adapter

import android.content.Context
import com.obbevel.tools.R
import com.obbevel.tools.bean.RubbishTypeBean
import com.base.library.list.BaseRecyclerAdapter
import com.base.library.list.RecyclerViewHolder

class RubbishTypeAdapter(
    ctx: Context,
    list: MutableList<RubbishTypeBean>
) : BaseRecyclerAdapter<RubbishTypeBean>(ctx, list) {

    override fun bindData(holder: RecyclerViewHolder?, position: Int, item: RubbishTypeBean) {
        // A null holder is skipped here rather than causing a failure, unlike the other adapters.
        holder?.apply {
            setText(R.id.tv_item_rubbish_name, item.goodsName)
            setText(R.id.tv_item_rubbish_type, item.goodsType)
        }
    }

    override fun getEmptyLayoutId(viewType: Int): Int = 0

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_rubbish_type_layout
}
