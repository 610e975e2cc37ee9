/*
 * Shortens a long URL through URLLongToShortViewModel and shows the result, which can be copied or
 * opened in WebViewActivity. A button click runs urlToShort. That method checks the input, hides
 * any old result, starts the button countdown and calls the view model. The LiveData answer passes
 * through dealRequestResult, and a non-empty short URL reaches setState. setState alone controls
 * whether the result views are visible.
 */
package com.obbevel.tools.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ActivityUrlLongToShortBinding
import com.obbevel.tools.ui.vm.URLLongToShortViewModel
import com.obbevel.tools.util.Util
import com.obbevel.tools.util.ViewUtil
import com.qmuiteam.qmui.widget.QMUITopBar

class URLLongToShortActivity :
    BaseActivity<ActivityUrlLongToShortBinding>(ActivityUrlLongToShortBinding::inflate) {

    private val mURLLongToShortViewModel: URLLongToShortViewModel by viewModels()

    override fun getTopBar(): QMUITopBar {
        return mViewBinding.urlLongToShortTopBar.titleTopBar
    }

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_long_to_short)
        // Links the multi-line input to its clear icon and sets the hint text shown in the field.
        ViewUtil.getInstance()
            .setTextChangedListener(
                mViewBinding.edUrlLongContent.commonMultiEditText,
                mViewBinding.edUrlLongContent.commonMultiClearText,
                0,
                getString(R.string.txt_long_to_short_hint)
            )
        setOnClickListenerViews(
            mViewBinding.btnUrlToShort, mViewBinding.btnCopyUrlShort,
            mViewBinding.tvUrlShortResult,mViewBinding.edUrlLongContent.commonMultiClearText
        )
        // The result title, copy button and result text start hidden until a short URL arrives.
        setState("")
    }

    override fun liveDataObserve() {
        mURLLongToShortViewModel.mURLLongToShortLiveData.observe(this) {
            dealRequestResult(it, object : GetResultCallback {
                override fun onResult(any: Any) {
                    // Here `it` is the outer LiveData value, a Result, not the callback's `any`
                    // argument. getOrNull gives null on failure.
                    val mURLLongToShortBean = it.getOrNull()
                    mURLLongToShortBean?.let {
                        // An empty shortUrl leaves the result views hidden, as urlToShort already
                        // hid them.
                        if (!TextUtils.isEmpty(mURLLongToShortBean.shortUrl)) {
                            setState(mURLLongToShortBean.shortUrl)
                        }
                    }
                }
            })
        }
    }

    /**
     * The text is always set, but a null or empty value hides the three result views instead of
     * showing blank ones.
     */
    fun setState(shortUrl: String?) {
        mViewBinding.apply {
            tvUrlShortResult.text = shortUrl
            if (TextUtils.isEmpty(shortUrl)) {
                tvUrlShortTitle.visibility = View.GONE
                btnCopyUrlShort.visibility = View.GONE
                tvUrlShortResult.visibility = View.GONE
            } else {
                tvUrlShortTitle.visibility = View.VISIBLE
                btnCopyUrlShort.visibility = View.VISIBLE
                tvUrlShortResult.visibility = View.VISIBLE
            }
        }
    }

    private fun urlToShort() {
        val longUrl = mViewBinding.edUrlLongContent.commonMultiEditText.text.toString()
        // Only an empty field is rejected. Input made only of spaces is still sent.
        if (TextUtils.isEmpty(longUrl)) {
            showToast(R.string.txt_long_to_short_hint)
            return
        }
        // Hides the previous short URL before the request, so an old result is not left showing if
        // the new request fails.
        setState("")
        setEnabledCountDown(mViewBinding.btnUrlToShort)
        mURLLongToShortViewModel.urlLongToShort(this, longUrl)
    }

    override fun onClick(v: View) {
        if (v == mViewBinding.btnUrlToShort) {
            urlToShort()
        }else if (v == mViewBinding.btnCopyUrlShort) {
            // Copies whatever text the result view currently shows.
            Util.copy(mContext, mViewBinding.tvUrlShortResult.text.toString())
        }else if (v == mViewBinding.tvUrlShortResult) {
            // Tapping the result opens the short URL in the in-app web view.
            WebViewActivity.startWebViewActivity(
                this,
                getString(R.string.txt_short_url),
                mViewBinding.tvUrlShortResult.text.toString(),
                WebViewActivity.HIDE_DESCRIPTION
            )
        }else if (v == mViewBinding.edUrlLongContent.commonMultiClearText) {
            mViewBinding.edUrlLongContent.commonMultiEditText.setText("")
            // Clearing the input also hides the result that belongs to it.
            setState("")
        }
    }
}
