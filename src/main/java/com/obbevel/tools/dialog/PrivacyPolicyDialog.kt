/*
 * Shows a privacy-policy prompt with agree and decline buttons and a link that opens the full
 * policy page. The dialog binds only the link itself. Callers attach the agree and decline actions
 * through the two setters, and each setter replaces any listener already on that button.
 */
package com.obbevel.tools.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseDialog
import com.obbevel.tools.constant.ConstantString
import com.obbevel.tools.databinding.DialogPrivacyPolicyLayoutBinding
import com.obbevel.tools.ui.activity.WebViewActivity

class PrivacyPolicyDialog(context: Context, private val mActivity: Activity) :
    BaseDialog<DialogPrivacyPolicyLayoutBinding>(
        DialogPrivacyPolicyLayoutBinding::inflate,
        context,
        400
    ) {
    override fun initView() {
        mViewBinding.run {
            btnPrivacyDialogAgree.setChangeAlphaWhenPress(true)
            btnPrivacyDialogNoAgree.setChangeAlphaWhenPress(true)
            tvPrivacyDialogMore.setOnClickListener {
                // Uses mActivity rather than the dialog's context both to start the page and to
                // read its title, and passes the bundled policy asset with the description hidden.
                WebViewActivity.startWebViewActivity(
                    mActivity,
                    mActivity.getString(R.string.txt_privacy_policy),
                    ConstantString.PRIVACY_POLICY_URL,
                    WebViewActivity.HIDE_DESCRIPTION
                )
            }
        }
    }

    fun setAgreeClickListener(l: View.OnClickListener) {
        mViewBinding.btnPrivacyDialogAgree.setOnClickListener(l)
    }

    fun setNoAgreeClickListener(l: View.OnClickListener) {
        mViewBinding.btnPrivacyDialogNoAgree.setOnClickListener(l)
    }
}
