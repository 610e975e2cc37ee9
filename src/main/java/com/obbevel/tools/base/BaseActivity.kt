/*
 * Serves as the common base for screens whose layout comes from a view-binding factory passed to
 * the constructor. onCreate locks portrait, inflates and sets the binding, then calls getTopBar,
 * initData and liveDataObserve in that order, so subclass setup can rely on mViewBinding and
 * mTopBar. The isFrontRunning flag is set on create and resume and cleared on stop, and it gates
 * the loading dialog. Navigation overrides add slide transitions, and back presses go through
 * leftBackOnClick. Reward, interstitial and feed ads are loaded through the DCloud ads SDK, and
 * reward callbacks store a date in MMKV and report to rewardAdError.
 */
package com.obbevel.tools.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.obbevel.tools.R
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.constant.Ids
import com.obbevel.tools.ui.vm.CountDownTimerViewModel
import com.obbevel.tools.util.DialogUtils
import com.obbevel.tools.util.Util
import com.base.library.util.LogUtil
import com.base.library.util.MMKVUtil
import com.hjq.toast.ToastUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.dcloud.ads.core.entry.DCloudAdSlot
import io.dcloud.ads.core.v2.feed.DCFeedAd
import io.dcloud.ads.core.v2.feed.DCFeedAdLoadListener
import io.dcloud.ads.core.v2.feed.DCFeedAdLoader
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAd
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAdListener
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAdLoadListener
import io.dcloud.ads.core.v2.reward.DCRewardAd
import io.dcloud.ads.core.v2.reward.DCRewardAdListener
import io.dcloud.ads.core.v2.reward.DCRewardAdLoadListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * The inflater lambda maps a LayoutInflater to the binding T; onCreate calls it exactly once,
 * before any subclass hook runs.
 */
abstract class BaseActivity<T : ViewBinding>(val inflater: (LayoutInflater) -> T) :
    AppCompatActivity(),
    View.OnClickListener {
    /**
     * Assigned in onCreate before initData, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewBinding: T

    /**
     * Both are set to this in onCreate; dialogs use mContext and ad show calls use mActivity.
     */
    lateinit var mContext: Context
    lateinit var mActivity: Activity
    /**
     * Holds the result of getTopBar. When it is null, initData and setTopBarTitle skip their work,
     * but setTranslucentTopBar, setLeftBackImage and addRightImageButton throw on the !!
     * dereference.
     */
    var mTopBar: QMUITopBar? = null
    /**
     * Created once by setTopBarTitle and reused, so repeated titles do not stack back buttons;
     * setLeftBackImage replaces it.
     */
    var mLeftImageButton: QMUIAlphaImageButton? = null
    /**
     * Only the most recent dialog is tracked; each show builds a new one.
     */
    private var mLoadingDialog: QMUITipDialog? = null
    /**
     * Read only in initData, so a subclass must change it before super.initData runs.
     */
    var mDeleteBottomDivider = true
    var isNotifyUpdate = false
    val mCountDownTimerViewModel: CountDownTimerViewModel by viewModels()

    // 界面是否运行在前台
    var isFrontRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that showLoading calls made during creation are not
        // skipped.
        isFrontRunning = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 锁定页面为竖向
        super.onCreate(savedInstanceState)
        // 关键点, 通过inflater 方法创建兼容
        mViewBinding = inflater(layoutInflater)
        setContentView(mViewBinding.root)
        mContext = this
        mActivity = this
        // getTopBar must run before initData, because initData reads mTopBar to remove the
        // divider.
        mTopBar = getTopBar()
        initData()
        liveDataObserve()
    }

    override fun onResume() {
        super.onResume()
        isFrontRunning = true
        LogUtil.d("onResume,$localClassName")
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dismissed before the flag is cleared, because showLoading returns early
        // once isFrontRunning is false and the dismiss would then never happen.
        showLoading(false)
        isFrontRunning = false
        LogUtil.d("onStop,$localClassName")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d("onStart,$localClassName")
    }

    override fun onRestart() {
        super.onRestart()
        LogUtil.d("onRestart,$localClassName")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("onPause,$localClassName")
    }

    open fun initData() {
        // 非侵入式状态栏
        QMUIStatusBarHelper.translucent(window)
        setStatusBarDark()
        // 取消topBar底部横线
        if (mTopBar != null && mDeleteBottomDivider) {
            // Zero insets and thickness remove the top bar's bottom line.
            mTopBar!!.updateBottomDivider(0, 0, 0, 0)
        }
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /**
     * 设置启动后状态栏默认为灰色
     */
    fun setStatusBarDark() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
    }

    /**
     * 设置启动后状态栏默认为白色
     */
    fun setStatusBarLight() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    abstract fun getTopBar(): QMUITopBar?

    fun setOnClickListenerViews(vararg views: View?) {
        for (view in views) {
            if (view is QMUIAlphaButton) {
                view.setChangeAlphaWhenPress(true)
            } else if (view is QMUIAlphaImageButton) {
                view.setChangeAlphaWhenPress(true)
            }
            view!!.setOnClickListener(this)
        }
    }

    fun setEnabledCountDown(button: Button) {
        mCountDownTimerViewModel.startEnabledCountDown(mContext, button)
    }

    // region TopBar
    fun setTopBarTitle(resIdTitle: Int) {
        setTopBarTitle(getString(resIdTitle))
    }

    /**
     * 将标题栏设为透明
     */
    fun setTranslucentTopBar() {
        // Alpha 0 clears the background, and the empty title hides the title view through
        // setTopBarTitle.
        mTopBar!!.setBackgroundAlpha(0)
        setTopBarTitle("")
    }

    fun setLeftBackImage(resId: Int) {
        // This also removes any back button added by setTopBarTitle, and the new button becomes
        // mLeftImageButton.
        mTopBar!!.removeAllLeftViews()
        mLeftImageButton = mTopBar!!.addLeftImageButton(resId, R.id.topbar_left_change_button)
        mLeftImageButton!!.setOnClickListener { leftBackOnClick() }
    }

    open fun leftBackOnClick() {
        finish()
    }

    override fun onBackPressed() {
        // Back does what the top bar's back button does: leftBackOnClick, finish by default.
        leftBackOnClick()
    }

    /**
     * The button is returned so callers can keep it; its clicks reach onClick with the id
     * topbar_right_change_button.
     */
    fun addRightImageButton(resId: Int): QMUIAlphaImageButton {
        val imageButton = mTopBar!!.addRightImageButton(resId, R.id.topbar_right_change_button)
        setOnClickListenerViews(imageButton)
        return imageButton
    }

    fun setTopBarTitle(title: String) {
        if (mTopBar == null) {
            return
        }
        // An empty title hides the title view but leaves any existing back button in place.
        if (TextUtils.isEmpty(title)) {
            mTopBar!!.showTitleView(false)
        } else {
            // A non-empty title also adds a back button, once, that routes to leftBackOnClick.
            mTopBar!!.setTitle(title)
            mLeftImageButton = mLeftImageButton ?: mTopBar!!.addLeftBackImageButton()
            mLeftImageButton!!.setOnClickListener { leftBackOnClick() }
        }
    }

    // endregion
    fun isShowLoading(): Boolean {
        // Returns false if no dialog was ever created.
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            return true
        }
        return false
    }

    // 自定义loading
    fun showLoading(show: Boolean, tipsRes: Int) {
        showLoading(show, getString(tipsRes))
    }

    // 自定义loading
    fun showLoading(show: Boolean, tip: String?) {
        // 界面不在前台时不弹窗
        if (!isFrontRunning) {
            // While the screen is in the background, both showing and dismissing are ignored.
            return
        }
        if (show) {
            // Any visible dialog is closed first, so at most one loading dialog is on screen.
            if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
            }
            mLoadingDialog =
                QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(tip ?: getString(R.string.txt_loading))
                    .create()
            mLoadingDialog!!.show()
        } else {
            // If no dialog was ever created, nothing happens.
            mLoadingDialog?.dismiss()
        }
    }

    fun showLoading(show: Boolean) {
        showLoading(show, null)
    }

    /**
     * Toast 显示提示
     */
    fun showToast(
        tip: String,
        isFinish: Boolean = false,
        iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    ) {
        // When isFinish is true, DialogUtils shows a tip dialog over the root view with the given
        // icon type instead of a plain ToastUtils toast.
        if (isFinish) {
            DialogUtils.showTipDialog(mContext, mViewBinding.root, tip, iconType, true)
        } else {
            ToastUtils.show(tip)
        }
    }

    fun showToast(
        resIdString: Int,
        isFinish: Boolean = false,
        iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    ) {
        showToast(getString(resIdString), isFinish, iconType)
    }

    /**
     * 隐藏已添加的fragment
     */
    fun hideFragment(fragmentTransaction: FragmentTransaction, fragment: Fragment) {
        if (fragment.isAdded) {
            fragmentTransaction.hide(fragment)
        }
    }

    /**
     * Every finish, including the default leftBackOnClick, plays the slide-out-right exit
     * animation.
     */
    override fun finish() {
        super.finish()
        // 反向动画
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * super.finish skips the exit animation added by the finish override, so only the start
     * transition plays.
     */
    fun startActivityFinish(intent: Intent) {
        startActivity(intent)
        super.finish()
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Launching through an ActivityResultLauncher bypasses the startActivity overrides, so the
     * transition is applied here instead.
     */
    fun launchActivity(
        activityResultLauncher: ActivityResultLauncher<Intent>,
        intent: Intent,
    ) {
        activityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    // 供子类观察 LiveData
    open fun liveDataObserve() {}

    /**
     * 请求结果处理
     * @param result 结果
     * @param getResultCallback 结果回调
     * @param showLoading 是否展示Loading
     * @param errorTip 错误提示文字
     * */
    fun <T> dealRequestResult(
        result: Result<T>,
        getResultCallback: GetResultCallback,
        showLoading: Boolean = false,
        errorTip: String = getString(R.string.txt_net_error),
    ) {
        // With the default false, this dismisses any loading dialog; passing true opens a fresh
        // one.
        this@BaseActivity.showLoading(showLoading)
        // 结果以kotlin的结果为对象，失败时为null
        val data = result.getOrNull()
        // 判断返回结果
        if (data == null) {
            this@BaseActivity.showToast(errorTip)
        } else {
            // Example: success("msg") shows the toast "msg" and skips the callback;
            // success(emptyList()) shows no_data and then calls onResult(0); a failure only shows
            // errorTip.
            if (data is String) {
                this@BaseActivity.showToast(data)
            } else {
                if (data is MutableList<*> && data.size == 0) {
                    this@BaseActivity.showToast(R.string.no_data)
                }
                getResultCallback.onResult(0)
            }
        }
    }

    /**
     * 网络请求报错
     * 统一处理Http状态码
     */
    private fun netErrorCodeTips(exceptionCode: String): Boolean {
        // Returns true only for the code "510".
        return when (exceptionCode) {
            "510" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     *  激励广告提示，是否观看完
     * */
    fun showRewardAdTips(id: Int) {
        // Confirming loads and shows a reward ad and then dismisses the dialog; cancelling only
        // dismisses it.
        DialogUtils.showMessageNegativeDialog(
            mContext,
            getString(R.string.txt_reward_ad_tips),
            getString(R.string.txt_understand),
            getString(R.string.txt_cancel),
            { dialog, index ->
                getRewardAd(id)
                dialog.dismiss()
            },
            { dialog, index ->
                dialog.dismiss()
            },
        )
    }

    private fun getRewardAd(@Ids id: Int) {
        val rewardAd = DCRewardAd(this)
        // The listener is attached before load, and the ad is shown from onRewardAdLoad once
        // loading succeeds.
        rewardAd.setRewardAdListener(object : DCRewardAdListener {
            override fun onReward(jsonObject: JSONObject?) {
                LogUtil.e("激励广告发放奖励时触发," + jsonObject)
                // 记录获得奖励的日期
                val currentDate = Util.getTimesToString(System.currentTimeMillis())
                // Ids 100 and 101 share the key videoAndStory, 103 uses stepADDate, and any other
                // id records nothing.
                when (id) {
                    100, 101 -> {
                        MMKVUtil.putString("videoAndStory", currentDate)
                    }
                    103 -> {
                        MMKVUtil.putString("stepADDate", currentDate)
                    }
                }
            }

            override fun onShow() {
                LogUtil.e("rewardAd onShow")
            }

            override fun onClick() {
                LogUtil.e("rewardAd onClick")
            }

            override fun onVideoPlayEnd() {
                LogUtil.e("rewardAd onVideoPlayEnd")
            }

            override fun onSkip() {
                LogUtil.e("rewardAd onSkip")
                // A skip only shows a toast; a date is stored only through onReward.
                showToast(R.string.txt_please_watch)
            }

            override fun onClose() {
                LogUtil.e("rewardAd onClose")
                // rewardAdError runs after close, after a show error and after a load error, so an
                // override must handle all three paths.
                rewardAdError(id)
            }

            override fun onShowError(code: Int, message: String?) {
                LogUtil.e("rewardAd onShowError,$code,$message")
                // 展示失败
                rewardAdError(id)
            }
        })
        val slot = DCloudAdSlot.Builder()
            .adpid("YOUR_REWARD_AD_PID")
            .build()
        rewardAd.load(slot, object : DCRewardAdLoadListener {
            override fun onError(code: Int, message: String?, jsonArray: JSONArray?) {
                LogUtil.e("激励广告加载失败,$code,$message,$jsonArray")
                rewardAdError(id)
            }

            override fun onRewardAdLoad() {
                LogUtil.e("激励广告加载成功")
                rewardAd.show(mActivity)
            }
        })
    }

    /**
     * 激励广告错误，视具体情况而定
     * id 为传入的广告id
     * */
    open fun rewardAdError(@Ids id: Int) {
        LogUtil.e("激励广告加载失败或看完关闭了,继续让用户操作")
    }

    /**
     * 插屏广告
     * */
    fun showInterstitialAd() {
        val interstitialAd = DCInterstitialAd(this)
        val slot = DCloudAdSlot.Builder()
            .adpid("YOUR_INTERSTITIAL_AD_PID")
            .build()
        interstitialAd.load(slot, object : DCInterstitialAdLoadListener {
            override fun onError(code: Int, message: String?, jsonArray: JSONArray?) {
                LogUtil.e("插屏广告加载失败," + code + "," + message + "," + jsonArray)
            }

            override fun onInterstitialAdLoad() {
                // 广告回调
                interstitialAd.setInterstitialAdListener(object : DCInterstitialAdListener {
                    override fun onShowError(code: Int, message: String?) {
                        LogUtil.e("插屏广告显示失败,$code,$message")
                    }

                    override fun onVideoPlayEnd() {}

                    override fun onSkip() {}

                    override fun onClick() {}

                    override fun onShow() {}

                    override fun onClose() {}
                })
                // 显示广告
                interstitialAd.show(mActivity)
            }
        })
    }

    /**
     * feed广告
     * */
    fun feedAdLoader() {
        val feedAdLoader = DCFeedAdLoader(this)
        val slot = DCloudAdSlot.Builder()
            .adpid("YOUR_FEED_AD_PID")
            .build()
        feedAdLoader.load(slot, object : DCFeedAdLoadListener {
            override fun onError(code: Int, message: String?, jsonArray: JSONArray?) {
                LogUtil.e("原生信息流广告加载失败," + code + "," + message + "," + jsonArray)
            }

            // On success only the list size is logged.
            override fun onFeedAdLoad(list: List<DCFeedAd?>) {
                for (feedAd in list) {
                }
                LogUtil.e("原生信息流广告加载成功," + list.size)
            }
        })
    }

    /**
     * Empty by default; subclasses override it to handle views registered through
     * setOnClickListenerViews or addRightImageButton.
     */
    override fun onClick(v: View) {}
}
