/*
 * Builds a non-cancelable dialog from a view-binding factory. onCreate inflates the binding, makes
 * its root the content view, applies the animation style and sizes the window, then hands off to
 * the subclass through initView.
 */
package com.obbevel.tools.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.obbevel.tools.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper

abstract class BaseDialog<T : ViewBinding> constructor(val inflater: (LayoutInflater) -> T,
                                                       context: Context,
                                                       private val mDialogHeightDp: Int = 350,//dp
                                                       private val mDialogWidthDp: Int = 0,//dp
                                                       private val mAnimationResId: Int = R.style.DialogOutAndInStyle,
                                                       themeResId: Int = R.style.my_Dialog_shadow_style,
) : AppCompatDialog(context, themeResId){

    /**
     *  You can use it to inflate layouts, display pictures with glide, write to ViewModel, and... You haven't known it yet
     *  可以用来inflate布局, 用glide显示图片，写给viewmodel成员使用, 还有更多...
     */
    protected lateinit var mViewBinding : T

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = inflater(layoutInflater)
        setContentView(mViewBinding.root)
        window!!.setWindowAnimations(mAnimationResId)
        setCancelable(false)
        val layoutParams=window!!.attributes
        // The height is always forced. With the default 350 dp on a density-2.0 screen this
        // becomes 700 px.
        layoutParams.height= QMUIDisplayHelper.dpToPx(mDialogHeightDp)
        // A width of 0 or less leaves the theme's width untouched.
        if (mDialogWidthDp>0){//一般不给宽度
            layoutParams.width= QMUIDisplayHelper.dpToPx(mDialogWidthDp)
        }
        window!!.attributes=layoutParams
        // Called last, so subclasses can already use mViewBinding and the sized window.
        initView()
    }

    abstract fun initView()

}
