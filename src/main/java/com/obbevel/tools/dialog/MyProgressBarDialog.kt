/*
 * Shows a dialog whose bar and label report one integer progress value; initView does no setup, so
 * setProgress is the only thing that changes what the dialog shows.
 */
package com.obbevel.tools.dialog

import android.content.Context
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseDialog
import com.obbevel.tools.databinding.DialogProgressBarLayoutBinding

class MyProgressBarDialog(context: Context) :
    BaseDialog<DialogProgressBarLayoutBinding>(
        DialogProgressBarLayoutBinding::inflate,
        context,
        100
    ) {
    override fun initView() {}

    fun setProgress(progress: Int) {
        mViewBinding.run {
            pbProgressbarDialogProgress.progress = progress
            // Fills the txt_progress format pattern with the same value the bar shows, so the
            // label and the bar always agree.
            tvProgressbarDialogProgress.text = String.format(
                context.getString(R.string.txt_progress),
                progress
            )
        }
    }
}
