/*
 * Binds each menu entry to a rounded, bordered tile built in code from the entry's own color
 * resource, with a text size that depends on name length and a background that changes while
 * pressed.
 */
package com.obbevel.tools.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obbevel.tools.R
import com.obbevel.tools.bean.MenuBean
import com.base.library.list.BaseRecyclerAdapter
import com.base.library.list.RecyclerViewHolder
import com.base.library.util.AppUtils

class MainAdapter(
    ctx: Context,
    list: MutableList<MenuBean>
) : BaseRecyclerAdapter<MenuBean>(ctx, list) {

    override fun bindData(holder: RecyclerViewHolder?, position: Int, item: MenuBean) {
        val textView = holder!!.getView(R.id.item_menu_name) as AppCompatTextView
        item.name.let {
            textView.text = it
            // Names longer than 4 characters use the textSize14 dimen, so a 5-letter name gets it
            // and a 4-letter one gets textSize16; the unit is pixels because getDimensionPixelSize
            // has already converted the size.
            if (it.length > 4)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textView.resources.getDimensionPixelSize(R.dimen.textSize14).toFloat()
                )
            else
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textView.resources.getDimensionPixelSize(R.dimen.textSize16).toFloat()
                )
        }

        val pressedShape = GradientDrawable()
        pressedShape.shape = GradientDrawable.RECTANGLE
        // bg_color is used as a color resource id and resolved against mContext.
        pressedShape.setColor(ContextCompat.getColor(mContext, item.bg_color))
        pressedShape.cornerRadius = AppUtils.dpToPx(12.0F)
        pressedShape.setStroke(
            AppUtils.dpToPx(2f).toInt(), ContextCompat.getColor(mContext, R.color.border_color)
        )

        val normalShape = GradientDrawable()
        normalShape.shape = GradientDrawable.RECTANGLE
        // An alpha of 130 out of 255 makes this shape about half transparent; it is the shape
        // shown while pressed.
        normalShape.alpha = 130
        normalShape.setColor(ContextCompat.getColor(mContext, item.bg_color))
        normalShape.cornerRadius = AppUtils.dpToPx(12.0F)
        normalShape.setStroke(
            AppUtils.dpToPx(2f).toInt(), ContextCompat.getColor(mContext, R.color.border_color)
        )

        val selector = StateListDrawable()
        // The pressed state shows the translucent normalShape, and every other state shows the
        // opaque pressedShape; each bind builds new drawables, so a recycled view never keeps
        // another item's color.
        selector.addState(intArrayOf(android.R.attr.state_pressed), normalShape)
        selector.addState(intArrayOf(-android.R.attr.state_pressed), pressedShape)

        textView.background = selector
    }

    override fun getEmptyLayoutId(viewType: Int): Int = 0

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_main_menu_layout
}
