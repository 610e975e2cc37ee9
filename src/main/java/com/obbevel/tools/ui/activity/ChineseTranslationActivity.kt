/*
 * Screen that sends the user's typed text to a translation request through a view model and shows
 * the returned text in a read-only field. initData sets up the input's clear button, the click
 * targets and the starting visibility, while liveDataObserve fills the result field when a request
 * answers. setState ties the visibility of the result title, field and copy button to whether the
 * result field holds text, so each path that changes that field calls it afterwards.
 */
package com.obbevel.tools.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ActivityChineseTranslationBinding
import com.obbevel.tools.ui.vm.ChineseTranslationViewModel
import com.obbevel.tools.util.Util
import com.obbevel.tools.util.ViewUtil
import com.qmuiteam.qmui.widget.QMUITopBar

class ChineseTranslationActivity :
    BaseActivity<ActivityChineseTranslationBinding>(ActivityChineseTranslationBinding::inflate) {

    /**
     * Scoped to this activity; its live data carries the request outcome that liveDataObserve
     * reacts to.
     */
    private val mChineseTranslationViewModel: ChineseTranslationViewModel by viewModels()

    override fun getTopBar(): QMUITopBar {
        return mViewBinding.chineseTranslationTopBar.titleTopBar
    }

    override fun initData() {
        super.initData()

        setTopBarTitle(R.string.txt_chinese_translation)

        ViewUtil.getInstance()
            .setTextChangedListener(
                mViewBinding.edTranslationContent.commonMultiEditText,
                mViewBinding.edTranslationContent.commonMultiClearText,
                0,
                getString(R.string.txt_translation_hint)
            )

        // The result field is not editable by the user
        mViewBinding.edTranslationResultContent.keyListener = null

        setOnClickListenerViews(
            mViewBinding.btnTranslationStart,
            mViewBinding.edTranslationContent.commonMultiClearText,
            mViewBinding.btnCopyTranslationResult
        )

        setState()
    }

    override fun liveDataObserve() {
        // dealRequestResult decides when onResult runs; an empty result string only shows a
        // network error toast, and because translation cleared the field beforehand, the result
        // area stays hidden.
        mChineseTranslationViewModel.mChineseTranslationLiveData.observe(this) { result ->
            dealRequestResult(result, object : GetResultCallback {
                override fun onResult(any: Any) {
                    result.getOrNull()?.let {
                        if (TextUtils.isEmpty(it.result)) {
                            showToast(R.string.txt_net_error)
                        } else {
                            mViewBinding.edTranslationResultContent.setText(it.result)
                            setState()
                        }
                    }
                }
            })
        }
    }

    /**
     * For example, an empty result field hides all three views, while any non-empty text such as
     * "hello" shows all three.
     */
    fun setState() {
        if (TextUtils.isEmpty(mViewBinding.edTranslationResultContent.text.toString())) {
            mViewBinding.tvTranslationResultTitle.visibility = View.GONE
            mViewBinding.edTranslationResultContent.visibility = View.GONE
            mViewBinding.btnCopyTranslationResult.visibility = View.GONE
        } else {
            mViewBinding.tvTranslationResultTitle.visibility = View.VISIBLE
            mViewBinding.edTranslationResultContent.visibility = View.VISIBLE
            mViewBinding.btnCopyTranslationResult.visibility = View.VISIBLE
        }
    }

    private fun translation() {
        val str = mViewBinding.edTranslationContent.commonMultiEditText.text.toString()
        // Empty input shows a toast and sends no request.
        if (TextUtils.isEmpty(str)) {
            showToast(R.string.txt_not_null)
            return
        }
        // Clearing the old result and calling setState before the request hides stale output while
        // the new answer is pending.
        mViewBinding.edTranslationResultContent.setText("")
        setState()
        setEnabledCountDown(mViewBinding.btnTranslationStart)
        mChineseTranslationViewModel.apiStoreChineseTranslation(this, str)
    }

    override fun onClick(v: View) {
        if (v == mViewBinding.btnTranslationStart) {
            translation()
        } else if (v == mViewBinding.btnCopyTranslationResult) {
            Util.copy(mContext, mViewBinding.edTranslationResultContent.text.toString())
        } else if (v == mViewBinding.edTranslationContent.commonMultiClearText) {
            // Clearing the input also clears the result, so setState then hides the result area.
            mViewBinding.edTranslationContent.commonMultiEditText.setText("")
            mViewBinding.edTranslationResultContent.setText("")
            setState()
        }
    }

}
