/*
 * A view holder that caches child views by id in its own SparseArray, so getView and setText
 * search the item layout only on the first request for each id.
 */
package com.base.library.list

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks each view up once by id and keeps it for the next bind.
 */
class RecyclerViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val mViews = SparseArray<View>()

    fun getView(id: Int): View {
        var view = mViews.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            mViews.put(id, view)
        }
        return view
    }

    /**
     * The id must name a TextView or a subclass in this item; the text may be null.
     */
    fun setText(id: Int, text: CharSequence?) {
        (getView(id) as TextView).text = text
    }
}
