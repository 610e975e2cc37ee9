/*
 * Shows QMUI dialogs through static helpers: timed tip messages, two-button confirm dialogs, item
 * menus and a text-input dialog. The shorter overloads fill in an empty title or the
 * txt_sure/txt_cancel string resources, then call the fullest variant of the same name. Changes to
 * look or behaviour therefore belong in that fullest variant. The message, menu and edit dialogs
 * are built with CURRENT_DIALOG_STYLE. The tip helper requires its context to be a BaseActivity
 * and schedules its own dismissal on the given view.
 */
package com.obbevel.tools.util

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.constant.GetResultCallback
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class DialogUtils {

    companion object {
        /**
         * Theme passed to create() by the message, menu and edit-text builders; the tip dialog is
         * created without it.
         */
        private const val CURRENT_DIALOG_STYLE = R.style.QMUI_Dialog

        /**
         * Tip Dialog
         */
        fun showTipDialog(
            context: Context,
            view: View,
            tipWord: CharSequence,
            iconType: Int,
            isFinish: Boolean = false
        ) {
            // With ICON_TYPE_NOTHING the icon setter is skipped, so the tip shows only the word;
            // any other value is passed to setIconType.
            val tipDialog = if (iconType == QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                QMUITipDialog.Builder(context)
                    .setTipWord(tipWord).create()
            else
                QMUITipDialog.Builder(context)
                    .setIconType(iconType).setTipWord(tipWord).create()
            // The cast throws ClassCastException for any context that is not a BaseActivity.
            // Callers must pass an activity of that type.
            val mContext = context as BaseActivity<*>
            // When the activity is not in front, nothing is shown and no finish is scheduled, even
            // if isFinish is true.
            if (mContext.isFrontRunning) {
                tipDialog.show()
                // Dismissal runs 1500 ms later on the view's message queue. The isFinishing check
                // avoids calling finish() on an activity that is already closing.
                view.postDelayed({
                    tipDialog.dismiss()
                    if (isFinish && !mContext.isFinishing) mContext.finish()
                }, 1500)
            }
        }

        fun showTipDialog(
            context: Context,
            view: View,
            tipWord: CharSequence,
            isFinish: Boolean = false
        ) {
            // Delegates with ICON_TYPE_NOTHING, so this overload always shows a text-only tip.
            showTipDialog(context, view, tipWord, QMUITipDialog.Builder.ICON_TYPE_NOTHING, isFinish)
        }

        /**
         * 提示信息对话框
         */
        fun showMessageNegativeDialog(
            context: Context,
            title: String,
            message: String,
            okStr: CharSequence,
            noStr: CharSequence,
            okListener: QMUIDialogAction.ActionListener,
            noListener: QMUIDialogAction.ActionListener?
        ) {
            // The cancel action is added before the confirm action and so comes first. A null
            // noListener is replaced by one that only dismisses. Because both cancel flags are
            // false, the dialog closes only through its actions.
            QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .addAction(noStr, noListener ?: QMUIDialogAction.ActionListener { dialog, _ ->
                    dialog.dismiss()
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(
                    0,
                    okStr,
                    QMUIDialogAction.ACTION_PROP_NEGATIVE,
                    okListener
                )
                .create(CURRENT_DIALOG_STYLE)
                .show()
        }

        fun showMessageNegativeDialog(
            context: Context,
            message: String,
            okStr: CharSequence,
            noStr: CharSequence,
            okListener: QMUIDialogAction.ActionListener,
            noListener: QMUIDialogAction.ActionListener?
        ) {
            // An empty title is passed on, so the dialog shows only the message.
            showMessageNegativeDialog(context, "", message, okStr, noStr, okListener, noListener)
        }

        fun showMessageNegativeDialog(
            context: Context,
            message: String,
            okListener: QMUIDialogAction.ActionListener,
            noListener: QMUIDialogAction.ActionListener?
        ) {
            // Button labels come from string resources, so they follow the app's locale.
            val defaultOkStr = context.getString(R.string.txt_sure)
            val defaultNoStr = context.getString(R.string.txt_cancel)
            showMessageNegativeDialog(
                context,
                "",
                message,
                defaultOkStr,
                defaultNoStr,
                okListener,
                noListener
            )
        }

        /**
         * Same defaults as the message-only overload, but the caller's title is kept.
         */
        fun showMessageNegativeDialog(
            context: Context,
            title: String,
            message: String,
            okListener: QMUIDialogAction.ActionListener,
            noListener: QMUIDialogAction.ActionListener?
        ) {
            val defaultOkStr = context.getString(R.string.txt_sure)
            val defaultNoStr = context.getString(R.string.txt_cancel)
            showMessageNegativeDialog(
                context,
                title,
                message,
                defaultOkStr,
                defaultNoStr,
                okListener,
                noListener
            )
        }

        /**
         * 菜单选择对话框
         */
        fun showMenuDialog(
            context: Context,
            items: Array<String>,
            listener: DialogInterface.OnClickListener
        ) {
            // The listener receives the index of the tapped entry within items.
            QMUIDialog.MenuDialogBuilder(context)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .addItems(items, listener)
                .create(CURRENT_DIALOG_STYLE)
                .show()
        }

        /**
         * 编辑输入框对话框
         * maxLength 小于等于0 不设置
         */
        fun showEditTextDialog(context: Context, title: String, hint: String,
                               content: String, getResultCallback: GetResultCallback,
                               inputType : Int = InputType.TYPE_CLASS_TEXT, maxLength: Int = 0):
                QMUIDialog.EditTextDialogBuilder {
            // The builder is kept in a local so the confirm lambda can read its editText when
            // clicked, and so the caller gets it back.
            val builder = QMUIDialog.EditTextDialogBuilder(context)
            builder.setTitle(title)
                .setDefaultText(content)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setPlaceholder(hint)
                .setInputType(inputType)
                .addAction(context.getString(R.string.txt_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(context.getString(R.string.txt_sure)) { dialog, _ ->
                    dialog.dismiss()
                    // The text is read after dismiss(); the builder still holds the EditText, so
                    // the entered value reaches the callback as a String.
                    val text = builder.editText!!.text
                    getResultCallback.onResult(text.toString())
                }
                .create(CURRENT_DIALOG_STYLE).show()
            (builder.editText as EditText).setSelection(content.length)
            // The filter is installed after the default text and cursor are set, so content longer
            // than maxLength is not cut. Only new typing is limited. For maxLength 10, input stops
            // at 10 characters. Assigning filters replaces any filters already on the field.
            if (maxLength > 0) {
                builder.editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
            // The dialog is already showing when the builder is returned.
            return builder
        }

        fun showEditTextDialog(context: Context, hint: String, content: String,
                               getResultCallback: GetResultCallback,
                               inputType : Int = InputType.TYPE_CLASS_TEXT, maxLength: Int = 0):
                QMUIDialog.EditTextDialogBuilder {
            // Uses an empty title and forwards every other argument unchanged.
            return showEditTextDialog(context, "", hint, content,
                getResultCallback, inputType, maxLength)
        }

    }
}
