/*
 * Shows a splash ad at launch and then moves on to MainActivity, but only after the user has
 * accepted the privacy policy, which is stored as a boolean in MMKV. onCreate may open the consent
 * dialog, and it always starts the ad load. The load callbacks and the agree handler share two
 * flags, so whichever of them runs second decides whether to show the ad or to leave. toMain does
 * nothing until consent is stored. Any navigation asked for before consent is therefore put off
 * until the agree handler, which checks the flags again.
 */
package com.obbevel.tools.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import com.obbevel.tools.R
import com.obbevel.tools.databinding.ActivitySplashBinding
import com.obbevel.tools.dialog.PrivacyPolicyDialog
import com.obbevel.tools.util.DialogUtils
import com.base.library.constant.MMKVKey
import com.base.library.util.LogUtil
import com.base.library.util.MMKVUtil
import com.qmuiteam.qmui.arch.QMUIActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.dcloud.ads.core.entry.SplashConfig
import io.dcloud.ads.core.v2.splash.DCSplashAd
import io.dcloud.ads.core.v2.splash.DCSplashAdListener
import io.dcloud.ads.core.v2.splash.DCSplashAdLoadListener
import org.json.JSONArray
import org.json.JSONObject

class SplashActivity : QMUIActivity() {
    private lateinit var mDCSplashAd: DCSplashAd
    private lateinit var mViewBinding: ActivitySplashBinding
    private var mDialog: QMUIDialog? = null
    /**
     * Set by the load error callback so that a later consent knows there is no ad to wait for.
     */
    private var isSplashAdLoadError = false
    /**
     * Set when the ad finishes loading so that a later consent can show it at once.
     */
    private var isSplashAdLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mViewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // The ad starts loading below even while this dialog is open. Accepting shows it once it
        // has loaded, or goes straight to MainActivity if it already failed to load; while it still
        // loads, onSplashAdLoad shows it.
        if (!MMKVUtil.getBoolean(MMKVKey.PrivacyPolicy, false)) {
            val policyDialog = PrivacyPolicyDialog(this, this)
            policyDialog.show()
            policyDialog.setAgreeClickListener {
                policyDialog.dismiss()
                // Consent must be saved before toMain runs, because toMain returns early while
                // this value is false.
                MMKVUtil.putBoolean(MMKVKey.PrivacyPolicy, true)
                if (isSplashAdLoadError) {
                    toMain()
                } else if (isSplashAdLoaded) {
                    mDCSplashAd.showIn(mViewBinding.root)
                }
            }
            policyDialog.setNoAgreeClickListener {
                // Declining closes the screen without saving consent, so the dialog appears again
                // on the next launch.
                policyDialog.dismiss()
                finish()
            }
        }
        initSplashAd()
    }

    /**
     * The ad area is the full screen width and four fifths of the height, using integer division
     * first. For example, a height of 2340 gives 2340/5 = 468, then 468*4 = 1872. A height of 2341
     * also gives 1872.
     */
    private fun initSplashAd() {
        // 1、创建开屏广告对象
        mDCSplashAd = DCSplashAd(this)

        // 2、配置广告尺寸并设置广告回调
        val splashConfig: SplashConfig = SplashConfig.Builder()
            .width(resources.displayMetrics.widthPixels)
        .height(resources.displayMetrics.heightPixels/5*4)
            .build()
        // Every way the ad can end (video end, skip, close, show error) routes to toMain. Show and
        // click are only logged.
        mDCSplashAd.setSplashAdListener(object : DCSplashAdListener {
            override fun onShow() {
                LogUtil.e("onShow")
            }

            override fun onClick() {
                LogUtil.e("onClick")
            }

            override fun onVideoPlayEnd() {
                LogUtil.e("onVideoPlayEnd")
                toMain()
            }

            override fun onSkip() {
                LogUtil.e("onSkip")
                toMain()
            }

            override fun onClose() {
                LogUtil.e("onClose")
                toMain()
            }

            override fun onShowError(errorCode: Int, errorMsg: String) {
                LogUtil.e("onShowError,$errorMsg")
                toMain()
            }
        })

        // 3、加载开屏广告，并设置异常回调
        mDCSplashAd.load(splashConfig, object : DCSplashAdLoadListener {
            override fun onError(code: Int, msg: String?, metaData: JSONArray?) {
                // The flag is set before toMain, because toMain is a no-op without consent. In
                // that case the agree handler uses this flag to navigate later.
                isSplashAdLoadError = true
                toMain()
                LogUtil.e("onError,$code，$msg,$metaData")
            }

            override fun onSplashAdLoad() {
                LogUtil.e("onSplashAdLoad")
                isSplashAdLoaded = true
                // Without consent the ad is not shown over the dialog. The agree handler shows it
                // later through isSplashAdLoaded.
                if (MMKVUtil.getBoolean(MMKVKey.PrivacyPolicy, false)) {
                    mDCSplashAd.showIn(mViewBinding.root)
                }
            }

            override fun pushAd(push: JSONObject?) {
            }

            override fun redBag(view: View?, params: FrameLayout.LayoutParams?) {
            }
        })
    }


    /**
     * This single exit point is guarded by consent, so no callback can leave the splash screen
     * while the policy is unaccepted.
     */
    private fun toMain() {
        if (!MMKVUtil.getBoolean(MMKVKey.PrivacyPolicy, false)) {
            return
        }
        startActivity(Intent(applicationContext, MainActivity::class.java))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        MMKVUtil.getBoolean(MMKVKey.PrivacyPolicy, false)
    }


    private fun isHaveNetwork() {
        // mDialog is only assigned inside the positive button callback, so this guard only returns
        // early after that button has been pressed once.
        if (mDialog != null) {
            return
        }
        DialogUtils.showMessageNegativeDialog(
            this,
            getString(R.string.txt_net_tip),
            { dialog: QMUIDialog, index: Int ->
                mDialog = dialog
                dialog.dismiss()
                // Opens the system settings screen and closes this activity.
                startActivity(Intent(Settings.ACTION_SETTINGS))
                finish()
            },
            { dialog: QMUIDialog, index: Int ->
                dialog.dismiss()
                finish()
            }
        )
    }
}
