/*
 * Takes an account, a password and a step number, checks them and hands them to
 * ChangeStepViewModel, whose result comes back through mChangeStepLiveData. initData pre-fills the
 * fields from MMKV, and submitStep writes them back or blanks them depending on the save checkbox,
 * so both methods share those three keys. A submission only goes ahead when the value stored under
 * "stepADDate" equals the current date string; otherwise a reward-ad prompt is shown instead.
 */
package com.obbevel.tools.ui.activity

import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ActivityChangeStepBinding
import com.obbevel.tools.ui.vm.ChangeStepViewModel
import com.obbevel.tools.util.Util
import com.obbevel.tools.util.ViewUtil
import com.base.library.constant.MMKVKey
import com.base.library.util.LogUtil
import com.base.library.util.MMKVUtil
import com.qmuiteam.qmui.widget.QMUITopBar

/*
 * 修改步数
 * */
class ChangeStepActivity : BaseActivity<ActivityChangeStepBinding>(ActivityChangeStepBinding::inflate) {

    private val mChangeStepViewModel: ChangeStepViewModel by viewModels()

    /**
     * Cleared after the first interstitial, so at most one interstitial is shown per instance of
     * this screen, however many times the user submits.
     */
    private var showInterstitialAd = true

    override fun getTopBar(): QMUITopBar = mViewBinding.changeStepBar.titleTopBar

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_change_step)
        mViewBinding.apply {
            ViewUtil.getInstance().setTextChangedListener(
                edStepPhone.commonEditText,
                edStepPhone.commonClearText,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                getString(R.string.txt_holder_user),
                20
            )
            ViewUtil.getInstance().setTextChangedListener(
                edStepPwd.commonEditText,
                edStepPwd.commonClearText,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                getString(R.string.txt_holder_pwd),
                20
            )
            ViewUtil.getInstance().setTextChangedListener(
                edStepNumber.commonEditText,
                edStepNumber.commonClearText,
                InputType.TYPE_CLASS_NUMBER,
                getString(R.string.txt_holder_step),
                5
            )
            val phone = MMKVUtil.getString(MMKVKey.StepPhone, "")
            val pwd = MMKVUtil.getString(MMKVKey.StepPwd, "")
            val number = MMKVUtil.getString(MMKVKey.StepNumber, "")
            // Any one saved value is enough to tick the checkbox and restore all three fields;
            // because unticking saves empty strings, a cleared store leaves the box unticked.
            if (TextUtils.isEmpty(phone).not() || TextUtils.isEmpty(pwd).not() || TextUtils.isEmpty(number).not()) {
                checkboxSaveData.isChecked = true
                edStepPhone.commonEditText.setText(phone)
                edStepPwd.commonEditText.setText(pwd)
                edStepNumber.commonEditText.setText(number)
            }
            setOnClickListenerViews(btnSubmitStep)
        }
    }

    override fun liveDataObserve() {
        mChangeStepViewModel.mChangeStepLiveData.observe(this) {
            // The result goes through dealRequestResult; this callback adds no action of its own.
            dealRequestResult(it, object : GetResultCallback {
                override fun onResult(any: Any) {
                }
            })
        }
    }

    private fun submitStep() {
        val phone = mViewBinding.edStepPhone.commonEditText.text.toString()
        val pwd = mViewBinding.edStepPwd.commonEditText.text.toString()
        val stepNumber = mViewBinding.edStepNumber.commonEditText.text.toString()
        // Empty fields are rejected before the date check, so an incomplete form leads to no ad
        // and no request.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(stepNumber)) {
            showToast(R.string.txt_not_null)
            return
        }
        //校验时间
        val mDate = Util.getTimesToString(System.currentTimeMillis())
        val mStepDate = MMKVUtil.getString("stepADDate", "")
        LogUtil.e("$mDate,$mStepDate")
        // This is plain string equality, so the stored value must be in the same format
        // Util.getTimesToString gives for the current time.
        if (mDate == mStepDate) {
            //展示广告
            if (showInterstitialAd) {
                showInterstitialAd()
                showInterstitialAd = false
            }
            setEnabledCountDown(mViewBinding.btnSubmitStep)
            //提交数据
            mChangeStepViewModel.submitStep(this, phone, pwd, stepNumber)
            //保存数据
            if (mViewBinding.checkboxSaveData.isChecked) {
                MMKVUtil.putString(MMKVKey.StepPhone, phone)
                MMKVUtil.putString(MMKVKey.StepPwd, pwd)
                MMKVUtil.putString(MMKVKey.StepNumber, stepNumber)
            } else {
                MMKVUtil.putString(MMKVKey.StepPhone, "")
                MMKVUtil.putString(MMKVKey.StepPwd, "")
                MMKVUtil.putString(MMKVKey.StepNumber, "")
            }
        } else {
            //展示激励广告提示
            showRewardAdTips(103)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.btnSubmitStep -> {
                submitStep()
            }
        }
    }

}
