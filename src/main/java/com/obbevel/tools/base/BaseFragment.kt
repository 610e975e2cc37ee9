/*
 * Base fragment that inflates its layout through a view-binding factory and forwards loading,
 * toast, navigation and request-result handling to the hosting activity. onCreateView stores the
 * binding. onViewCreated then caches the activity and context and calls initData before
 * liveDataObserve, so data is set up before observers attach. Each forwarding helper casts the
 * activity to BaseActivity, so the fragment must be hosted by one or the call throws
 * ClassCastException.
 */
package com.obbevel.tools.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.obbevel.tools.R
import com.obbevel.tools.constant.GetResultCallback
import com.base.library.util.LogUtil
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseFragment<T : ViewBinding> constructor(val inflater: (LayoutInflater, ViewGroup?, Boolean) -> T) : Fragment(),
    View.OnClickListener {

    /**
     * mActivity and mContext both stay null until onViewCreated runs.
     */
    var mActivity : Activity? = null
    var mContext : Context? = null
    var mLoadingDialog : QMUITipDialog? = null

    /**
     *  You can use it to inflate layouts, display pictures with glide, write to ViewModel, and... You haven't known it yet
     *  可以用来inflate布局, 用glide显示图片，写给viewmodel成员使用, 还有更多...
     */
    protected lateinit var mViewBinding : T

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                              savedInstanceState : Bundle?) : View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = this.inflater(inflater, container, false)
        LogUtil.e("onCreateView")
        return mViewBinding.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = activity
        mContext = context
        LogUtil.e("onViewCreated")
        initData()
        liveDataObserve()
    }

    open fun initData(){

    }

    open fun liveDataObserve(){

    }

    /**
     * Receives clicks from views registered through setOnClickListenerViews; subclasses override
     * it to react.
     */
    override fun onClick(v : View?) {
    }

    fun showLoading(show : Boolean, tip : String?) {
        (activity as BaseActivity<*>).showLoading(show, tip)
    }

    fun showLoading(show : Boolean) {
        (activity as BaseActivity<*>).showLoading(show, null)
    }

    /**
     * 弹出土司
     */
    fun showToast(tip : String, isFinish :Boolean = false, iconType :Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING) {
        (activity as BaseActivity<*>).showToast(tip, isFinish, iconType)
    }

    /**
     * 弹出土司
     */
    fun showToast(resIdString : Int, isFinish :Boolean = false, iconType :Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING) {
        (activity as BaseActivity<*>).showToast(resIdString, isFinish, iconType)
    }

    /**
     * 传入多个点击事件
     * */
    fun setOnClickListenerViews(vararg views : View?) {
        // Every view passed must be non-null, because the !! below throws otherwise. QMUI alpha
        // buttons additionally dim while pressed.
        views.forEach {
            when (it) {
                is QMUIAlphaButton -> {
                    it.setChangeAlphaWhenPress(true)
                }
                is QMUIAlphaImageButton -> {
                    it.setChangeAlphaWhenPress(true)
                }
            }
            it!!.setOnClickListener(this)
        }
    }

    /**
     * The activity parameter is the one cast and used, not the fragment's own host.
     */
    fun finish(activity : Activity) {
        (activity as BaseActivity<*>).finish()
    }

    fun startActivity(activity : Activity, intent : Intent) {
        (activity as BaseActivity<*>).startActivity(intent)
    }

    fun startActivityFinish(activity : Activity, intent : Intent) {
        (activity as BaseActivity<*>).startActivityFinish(intent)
    }

    fun startActivity(activity : Activity, intent : Intent, options : Bundle?) {
        (activity as BaseActivity<*>).startActivity(intent, options)
    }

    /**
     * The default errorTip is resolved with getString when the call is made, which needs the
     * fragment to be attached.
     */
    fun <T> dealRequestResult(result : Result<T>, getResultCallback : GetResultCallback, showLoading : Boolean = false,
                              errorTip : String = getString(R.string.txt_net_error)) {
        (activity as BaseActivity<*>).dealRequestResult(result, getResultCallback, showLoading, errorTip)
    }
}
