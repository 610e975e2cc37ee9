/*
 * A singleton of view setup helpers. One helper wires an EditText to a clear button, with hint,
 * input type and length limit. The others give a RecyclerView its layout manager, spacing
 * decoration and adapter. The linear overload that takes spacings adds a one-column grid
 * decoration, then delegates to the plain linear setup.
 */
package com.obbevel.tools.util

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevel.tools.adapter.GridSpaceItemDecoration

/**
 * One shared instance of the view helpers that the tool screens use.
 */
class ViewUtil private constructor() {

    companion object {
        /**
         * Created eagerly when the companion loads; the class holds no fields, so every caller
         * shares this one instance.
         */
        private val mInstance = ViewUtil()

        @JvmStatic
        fun getInstance(): ViewUtil = mInstance
    }

    /**
     * An inputType of 0 keeps the field's own, and a maxLength of 0 or less sets no limit. The
     * clear view shows only while there is text, and a tap on it empties the field.
     */
    fun setTextChangedListener(
        editText: EditText,
        clearView: View,
        inputType: Int,
        hint: String,
        maxLength: Int = 0
    ) {
        editText.hint = hint
        if (inputType != 0) {
            editText.inputType = inputType
        }
        if (maxLength > 0) {
            // This replaces any filters already on the field with the single length filter. With
            // maxLength 5, both typed text and text set in code are cut to five characters.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // Sets the starting visibility, since the watcher below reacts only to later edits.
        clearView.visibility = if (TextUtils.isEmpty(editText.text)) View.GONE else View.VISIBLE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                clearView.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }
        })
        // Setting empty text fires afterTextChanged, which hides this view again.
        clearView.setOnClickListener { editText.setText("") }
    }

    fun setRecyclerViewGridLayout(
        context: Context,
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        spanCount: Int,
        left: Int,
        right: Int,
        top: Int,
        bottom: Int
    ) {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        // Each call adds another decoration, so calling this twice on one RecyclerView stacks two
        // decorations.
        recyclerView.addItemDecoration(GridSpaceItemDecoration(spanCount, left, right, top, bottom))
        recyclerView.adapter = adapter
    }

    fun setRecyclerViewLinearLayout(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /**
     * One column of the grid decoration with its edges, so every row gets all four spacings but
     * the top, which only the first row gets.
     */
    fun setRecyclerViewLinearLayout(
        context: Context,
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        left: Int,
        right: Int,
        top: Int,
        bottom: Int
    ) {
        // Added before the layout manager and adapter are set, with a span count of 1 so each row
        // is a full-width cell.
        recyclerView.addItemDecoration(GridSpaceItemDecoration(1, left, right, top, bottom, true))
        setRecyclerViewLinearLayout(context, recyclerView, adapter)
    }
}
