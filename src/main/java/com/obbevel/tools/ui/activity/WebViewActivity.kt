/*
 * Shows a web page in a BrowserView, with the title, URL and type read from the extras that
 * startWebViewActivity puts in. initData builds the top bar: a refresh button, a right image
 * button and, unless the type is HIDE_DESCRIPTION, a help button whose text depends on the type.
 * It also sets page clients that show loading from page start to page finish, sends downloads to
 * an ACTION_VIEW intent, and forwards lifecycle calls to the view. Back goes through the page
 * history before leaving the screen.
 */
package com.obbevel.tools.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.constant.ConstantString
import com.obbevel.tools.databinding.ActivityWebViewBinding
import com.obbevel.tools.util.DialogUtils
import com.obbevel.tools.view.BrowserView
import com.base.library.util.LogUtil
import com.qmuiteam.qmui.widget.QMUITopBar

class WebViewActivity : BaseActivity<ActivityWebViewBinding>(
    ActivityWebViewBinding::inflate
) {
    /**
     * Read only when extras exist; getInt gives 0 for a missing key, which equals VIDEO_TYPE.
     */
    private var mType = 0
    override fun getTopBar(): QMUITopBar {
        return mViewBinding.webViewBar.titleTopBar
    }

    override fun initData() {
        super.initData()
        val bundle = intent.extras
        if (bundle!=null){
            // toString on a null getString result gives the text "null", so a missing URL or title
            // still yields a non-null string.
            val url = bundle.getString(ConstantString.Url).toString()
            mType = bundle.getInt(ConstantString.Type)
            setTopBarTitle(bundle.getString(ConstantString.Title).toString())
            // Long-pressing the left button closes the screen directly, skipping the page history;
            // returning false leaves the long click unconsumed.
            mLeftImageButton?.setOnLongClickListener {
                finish()
                false
            }
            addRightImageButton(R.drawable.ico_cancel_detail)
            mTopBar?.addLeftTextButton(R.string.txt_refresh, R.id.topbar_left_change_textview)?.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.white))
                background = ContextCompat.getDrawable(mContext, R.drawable.selector_transparent_pressed)
                setOnClickListener {
                    // Refresh reloads the URL from the intent, not the page currently shown.
                    mViewBinding.webViewQmuiWebView.loadUrl(url)
                }
            }
            if (HIDE_DESCRIPTION != mType){
                mTopBar!!.addRightTextButton(R.string.txt_help_tip, R.id.topbar_right_change_textview).apply {
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    background = ContextCompat.getDrawable(mContext, R.drawable.selector_transparent_pressed)
                    setOnClickListener {
                        // Only VIDEO_TYPE picks the video help text; STORY_TYPE and any other
                        // value get the story text.
                        val detail = if (VIDEO_TYPE == mType) {
                            getString(R.string.txt_help_video)
                        } else{
                            getString(R.string.txt_help_story)
                        }
                        DialogUtils.showMessageNegativeDialog(mContext, detail,
                            { dialog,_ -> dialog.dismiss()}, null)
                    }
                }
            }
            LogUtil.e(url)
            //设置WebViewClient对象
            mViewBinding.webViewQmuiWebView.apply {
                setBrowserViewClient(MyBrowserViewClient(this@WebViewActivity))
                setBrowserChromeClient(MyBrowserChromeClient(this))
                // The download is not fetched here. Its URL goes to whatever app handles
                // ACTION_VIEW, and startActivity throws if no app handles it.
                setDownloadListener { downloadUrl, _, _, _, _ ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(downloadUrl)
                    startActivity(intent)
                }
                loadUrl(url)
            }
        }
    }

    companion object {
        const val HIDE_DESCRIPTION = -1
        const val VIDEO_TYPE = 0
        const val STORY_TYPE = 1

        /**
         * type defaults to VIDEO_TYPE, so callers that omit it get the help button with the video
         * text.
         */
        fun startWebViewActivity(activity: Activity, title: String, url: String, type: Int = VIDEO_TYPE) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(ConstantString.Url, url)
            intent.putExtra(ConstantString.Title, title)
            intent.putExtra(ConstantString.Type, type)
            activity.startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.topbar_right_change_button){
            finish()
        }
    }

    override fun onResume() {
        mViewBinding.webViewQmuiWebView.onResume()
        super.onResume()
    }

    override fun onPause() {
        mViewBinding.webViewQmuiWebView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mViewBinding.webViewQmuiWebView.onDestroy()
        super.onDestroy()
    }

    private class MyBrowserViewClient(private val mActivity: BaseActivity<*>) : BrowserView.BrowserViewClient(mActivity) {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mActivity.showLoading(true)
            LogUtil.e("开始拦截:$url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            mActivity.showLoading(false)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
        }


    }

    private class MyBrowserChromeClient(view: BrowserView) : BrowserView.BrowserChromeClient(view) {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
        }

    }

    override fun onBackPressed() {
        leftBackOnClick()
    }

    /**
     * Both the top-bar back button and the system back key come here. Each press goes back one
     * page, and the base class handles leaving only when there is no page history left.
     */
    override fun leftBackOnClick() {
        if (mViewBinding.webViewQmuiWebView.canGoBack()) {
            mViewBinding.webViewQmuiWebView.goBack()
        } else {
            super.leftBackOnClick()
        }
    }
}
