/*
 * Shows the About screen. It fills in the title and the installed app version, then sends taps on
 * its two setting rows either to a web page with the privacy policy or to the update check in
 * CheckUpdateViewModel.
 */
package com.obbevel.tools.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.constant.ConstantString
import com.obbevel.tools.databinding.ActivityAboutBinding
import com.obbevel.tools.ui.vm.CheckUpdateViewModel
import com.qmuiteam.qmui.util.QMUIPackageHelper
import com.qmuiteam.qmui.widget.QMUITopBar

/*
 * 关于界面
 * */
class AboutActivity : BaseActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    private val mCheckUpdateViewModel: CheckUpdateViewModel by viewModels()

    override fun getTopBar(): QMUITopBar = mViewBinding.aboutTopBar.titleTopBar

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_setting_about)
        val version = QMUIPackageHelper.getAppVersion(mContext)
        // The version is put into a format resource, so that resource must hold exactly one
        // placeholder a String can fill.
        val versionTxt = String.format(getString(R.string.txt_about_version), version)
        mViewBinding.apply {
            tvAboutVersion.text = versionTxt

            aboutPrivacyPolicy.trackerManageSettingItem.apply {
                text = getString(R.string.txt_privacy_policy)
                // Registering the row here is what lets onClick receive its taps; onClick then
                // tells the rows apart by comparing view references.
                setOnClickListenerViews(this)
            }

            aboutCheckUpdate.trackerManageSettingItem.apply {
                text = getString(R.string.txt_check_update)
                setOnClickListenerViews(this)
            }
        }
    }

    override fun onClick(v: View) {
        // Taps on any other view match no branch and do nothing.
        when (v) {
            mViewBinding.aboutPrivacyPolicy.trackerManageSettingItem -> {
                val title = getString(R.string.txt_privacy_policy)
                WebViewActivity.startWebViewActivity(this, title, ConstantString.PRIVACY_POLICY_URL, WebViewActivity.HIDE_DESCRIPTION)
            }
            mViewBinding.aboutCheckUpdate.trackerManageSettingItem -> {
                mCheckUpdateViewModel.checkSoftwareUpdate(this, this, true)
            }
        }
    }

}
