/*
 * Turns a share link plus an optional password into file details, then lets the user download the
 * file, share it, or copy its resolved URL. Two fields hold the screen's state: mFileBean is the
 * lookup result and mDownloadFile is the finished download, and setState maps the pair onto button
 * visibility. A lookup clears both fields and sends the request to the view model. The LiveData
 * observer then stores the returned bean, and the download callback later stores the file, each
 * calling setState to refresh the buttons.
 */
package com.obbevel.tools.ui.activity

import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.LZYFileBean
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ActivityLzychainDownloadBinding
import com.obbevel.tools.dialog.MyProgressBarDialog
import com.obbevel.tools.ui.vm.LZYChainDownloadViewModel
import com.obbevel.tools.util.FileUtil
import com.obbevel.tools.util.Util
import com.obbevel.tools.util.ViewUtil
import com.qmuiteam.qmui.widget.QMUITopBar
import java.io.File

class LZYChainDownloadActivity : BaseActivity<ActivityLzychainDownloadBinding>(
    ActivityLzychainDownloadBinding::inflate
) {

    private val mLZYChainDownloadViewModel: LZYChainDownloadViewModel by viewModels()

    /**
     * Null means no lookup has succeeded since the last reset, which hides every action button in
     * setState.
     */
    var mFileBean: LZYFileBean? = null
    private lateinit var mProgressBarDialog: MyProgressBarDialog
    /**
     * Set only in onDownloadComplete; setState clears it whenever mFileBean is null, so each new
     * lookup drops the earlier file.
     */
    private var mDownloadFile: File? = null

    override fun getTopBar(): QMUITopBar = mViewBinding.lzyChainDownloadTopBar.titleTopBar

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_lzy_chain_download)

        ViewUtil.getInstance().setTextChangedListener(
            mViewBinding.edLzyDownloadUrl.commonMultiEditText,
            mViewBinding.edLzyDownloadUrl.commonMultiClearText,
            inputType = 0,
            hint = getString(R.string.txt_lzy_url_hint)
        )
        ViewUtil.getInstance().setTextChangedListener(
            mViewBinding.edLzyDownloadPwd.commonEditText,
            mViewBinding.edLzyDownloadPwd.commonClearText,
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            maxLength = 10,
            hint = getString(R.string.txt_lzy_pwd_hint)
        )

        setOnClickListenerViews(
            mViewBinding.btnStartLzyDownload,
            mViewBinding.btnGetDownloadUrl,
            mViewBinding.btnShareLzyFile,
            mViewBinding.btnCopyLzyChainUrl
        )
        setState()
        // The download callbacks use this lateinit dialog, so it is built here, before any button
        // can start a download.
        mProgressBarDialog = MyProgressBarDialog(mContext)
    }

    override fun liveDataObserve() {
        // After dealRequestResult accepts the result, the name, size, author and time fill the
        // result text, and the bean is stored. Because getDownloadUrl already cleared
        // mDownloadFile, setState then shows the download button rather than share.
        mLZYChainDownloadViewModel.mLZYChainDownloadLiveData.observe(this) { result ->
            dealRequestResult(result, object : GetResultCallback {
                override fun onResult(o: Any) {
                    result.getOrNull()?.let {
                        val contentSb = String.format(
                            getString(R.string.txt_lzy_result),
                            it.name,
                            it.size,
                            it.author,
                            it.time
                        )
                        mFileBean = it
                        mViewBinding.tvGetDownloadResult.text = contentSb
                        setState()
                    }
                }
            })
        }
    }

    private fun getDownloadUrl() {
        // The reset comes before the empty check, so even a click with no URL wipes the previous
        // result and downloaded file.
        mFileBean = null
        setState()
        val lzyUrl = mViewBinding.edLzyDownloadUrl.commonMultiEditText.text.toString()
        if (TextUtils.isEmpty(lzyUrl)) {
            showToast(R.string.txt_lzy_url_hint)
            return
        }
        // The password may be empty; it is passed to the view model unchanged.
        val pwd = mViewBinding.edLzyDownloadPwd.commonEditText.text.toString()
        setEnabledCountDown(mViewBinding.btnGetDownloadUrl)
        mLZYChainDownloadViewModel.getLZYChainDownloadUrl(this, lzyUrl, pwd)
    }

    /**
     * With no bean, copy, download and share are all hidden. With a bean but no file, copy and
     * download are visible. With both, copy and share are visible. The get-URL button is never
     * changed here.
     */
    fun setState() {
        if (mFileBean == null) {
            mViewBinding.tvGetDownloadResult.text = ""
            mDownloadFile = null
            mViewBinding.btnStartLzyDownload.visibility = View.GONE
            mViewBinding.btnShareLzyFile.visibility = View.GONE
            mViewBinding.btnCopyLzyChainUrl.visibility = View.GONE
        } else {
            mViewBinding.btnCopyLzyChainUrl.visibility = View.VISIBLE
            if (mDownloadFile == null) {
                mViewBinding.btnStartLzyDownload.visibility = View.VISIBLE
                mViewBinding.btnShareLzyFile.visibility = View.GONE
            } else {
                mViewBinding.btnStartLzyDownload.visibility = View.GONE
                mViewBinding.btnShareLzyFile.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passes the fixed "lanzouyun" argument and the bean's name to FileUtil.downloadFile, and
     * forwards each progress value to the dialog.
     */
    private fun downLoadFile(url: String, fileName: String) {
        FileUtil.downloadFile(
            mActivity,
            this,
            url,
            "lanzouyun",
            fileName,
            object : FileUtil.DownloadFileCallback {
                override fun onDownloadStart(file: File) {
                    mProgressBarDialog.show()
                }

                override fun onDownloadProgress(file: File, progress: Int) {
                    mProgressBarDialog.setProgress(progress)
                }

                override fun onDownloadComplete(file: File) {
                    mProgressBarDialog.dismiss()
                    mDownloadFile = file
                    setState()
                    showToast(R.string.txt_download_successful)
                }

                // Only the dialog is closed on error; mDownloadFile stays null, so the download
                // button stays visible for another try.
                override fun onDownloadError(file: File, e: Exception) {
                    mProgressBarDialog.dismiss()
                }
            })
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.btnGetDownloadUrl -> getDownloadUrl()
            // Download and copy act only while a bean exists, so a click with no lookup result
            // does nothing.
            mViewBinding.btnStartLzyDownload -> mFileBean?.let {
                downLoadFile(it.url, it.name)
            }

            // The share button is visible only after a completed download has set mDownloadFile.
            mViewBinding.btnShareLzyFile -> FileUtil.shareFile(this, mDownloadFile, "file")
            mViewBinding.btnCopyLzyChainUrl -> mFileBean?.let {
                Util.copy(mContext, it.url)
            }

        }
    }
}
