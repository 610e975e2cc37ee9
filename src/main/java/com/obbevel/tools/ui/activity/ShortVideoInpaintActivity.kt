/*
 * Lets the user paste a short-video link, sends it to a view model for parsing, and offers to save
 * or share the parsed video and its music track. The activity observes the view model's live data.
 * A successful result is stored in mVideoInPaintBean and reveals the video panel, plus the audio
 * panel when a music URL exists. Save buttons download through FileUtil with a progress dialog,
 * and the finished File is kept in mVideoFile or mAudioFile for the share buttons. Starting a new
 * parse hides both panels first, which also clears the stored files.
 */
package com.obbevel.tools.ui.activity

import android.Manifest
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.obbevel.tools.R
import com.obbevel.tools.base.BaseActivity
import com.obbevel.tools.bean.VideoInPaintBean
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ActivityShortVideoInpaintBinding
import com.obbevel.tools.dialog.MyProgressBarDialog
import com.obbevel.tools.ui.vm.ShortVideoInPaintViewModel
import com.obbevel.tools.util.FileUtil
import com.obbevel.tools.util.Util
import com.obbevel.tools.util.ViewUtil
import com.qmuiteam.qmui.widget.QMUITopBar
import java.io.File

class ShortVideoInpaintActivity : BaseActivity<ActivityShortVideoInpaintBinding>(ActivityShortVideoInpaintBinding::inflate) {

    private val mShortVideoInPaintViewModel: ShortVideoInPaintViewModel by viewModels()
    /**
     * Holds the latest parsed result, and the save actions read url and music from it. Starting a
     * new parse does not clear it, so it keeps the previous result until new data arrives.
     */
    var mVideoInPaintBean: VideoInPaintBean? = null
    private lateinit var mProgressBarDialog: MyProgressBarDialog
    /**
     * Set only when a video download completes and reset to null whenever the video panel is
     * hidden. Share passes it on as it is, null included.
     */
    private var mVideoFile: File? = null
    private var mAudioFile: File? = null

    override fun getTopBar(): QMUITopBar {
        return mViewBinding.shortVideoInPaintBar.titleTopBar
    }

    override fun initData() {
        super.initData()
        setTopBarTitle(R.string.txt_short_video)
        mViewBinding.apply {
            ViewUtil.getInstance().setTextChangedListener(edShortVideoUrl.commonMultiEditText, edShortVideoUrl.commonMultiClearText, 0, getString(R.string.txt_in_paint_tip))
            // Dropping the key listener stops typing into the path fields while they still display
            // the downloaded file path.
            tvVideoFilePath.keyListener = null
            tvAudioFilePath.keyListener = null
            setOnClickListenerViews(btnInPaint, btnSaveVideo, btnShareVideo, btnSaveAudio, btnShareAudio)
            // Both panels start hidden, which also resets the stored files and the result text.
            showAndHideVideo(visible = false)
            showAndHideAudio(visible = false)
        }

        // Created once here; the download callbacks use this lateinit field, so they depend on
        // initData having run.
        mProgressBarDialog = MyProgressBarDialog(mContext)
    }

    override fun liveDataObserve() {
        mShortVideoInPaintViewModel.mInPaintingLiveData.observe(this) { result ->
            dealRequestResult(result, object : GetResultCallback {
                override fun onResult(pojo: Any) {
                    // The callback's pojo argument is ignored and the data is read again from
                    // result; a null value ends handling without touching the UI.
                    val data: VideoInPaintBean = result.getOrNull() ?: return
                    mVideoInPaintBean = data
                    // An empty url counts as no usable video, so nothing is shown, although
                    // mVideoInPaintBean has already been replaced.
                    if (!TextUtils.isEmpty(data.url)) {
                        showToast(R.string.txt_parsing_success)
                        // Fills the format string's placeholders in order: title, author, like
                        // count, then time.
                        val text = String.format(getString(R.string.txt_parsing_success_result), data.title, data.author, data.like, data.time)
                        mViewBinding.inPaintResult.text = text
                        showAndHideVideo(true)

                        val music = data.music
                        // The audio panel appears only when a music object exists and its url is
                        // not empty.
                        if (music != null && !TextUtils.isEmpty(music.url)) {
                            showAndHideAudio(true)
                        }
                    }
                }
            })
        }
    }

    fun showAndHideVideo(visible: Boolean) {
        mViewBinding.apply {
            if (visible) {
                tvVideoFileTitle.visibility = View.VISIBLE
                llVideoResult.visibility = View.VISIBLE
            } else {
                // Hiding also forgets the downloaded file, so Share after a new parse cannot reuse
                // an older download.
                mVideoFile = null
                inPaintResult.text = ""
                tvVideoFileTitle.visibility = View.GONE
                // The path line is hidden here, but showAndHideVideo(true) does not bring it back;
                // only a completed download does.
                tvVideoFilePath.visibility = View.GONE
                llVideoResult.visibility = View.GONE
            }
        }
    }

    fun showAndHideAudio(visible: Boolean) {
        mViewBinding.apply {
            if (visible) {
                tvAudioFileTitle.visibility = View.VISIBLE
                llAudioResult.visibility = View.VISIBLE
            } else {
                mAudioFile = null
                tvAudioFileTitle.visibility = View.GONE
                tvAudioFilePath.visibility = View.GONE
                llAudioResult.visibility = View.GONE
            }
        }
    }

    private fun inPaint() {
        val text = mViewBinding.edShortVideoUrl.commonMultiEditText.text.toString()
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.txt_not_null)
            return
        }
        showAndHideVideo(false)
        showAndHideAudio(false)

        mViewBinding.apply {
            setEnabledCountDown(btnInPaint)
        }
        mShortVideoInPaintViewModel.inPaint(this, text)
    }

    private fun downLoadVideo(url: String, fileName: String) {
        FileUtil.downloadFile(mActivity, this, url, "video", fileName, object : FileUtil.DownloadFileCallback {
            override fun onDownloadStart(file: File) {
                mProgressBarDialog.show()
            }

            override fun onDownloadProgress(file: File, progress: Int) {
                mProgressBarDialog.setProgress(progress)
            }

            override fun onDownloadComplete(file: File) {
                mProgressBarDialog.dismiss()
                mVideoFile = file
                val text = String.format(getString(R.string.txt_file_path), file.path)
                mViewBinding.tvVideoFilePath.apply {
                    setText(text)
                    visibility = View.VISIBLE
                }
                // After the download the file is also handed to FileUtil.saveVideo, so saving a
                // video ends with a save toast, while the audio path only reports a finished
                // download.
                FileUtil.saveVideo(mContext, file)
                showToast(R.string.txt_save_success)
            }

            // A failed download only closes the dialog: no message is shown and mVideoFile keeps
            // its old value.
            override fun onDownloadError(file: File, e: Exception) {
                mProgressBarDialog.dismiss()
            }
        })
    }

    private fun downLoadAudio(url: String, fileName: String) {
        FileUtil.downloadFile(mActivity, this, url, "audio", fileName, object : FileUtil.DownloadFileCallback {
            override fun onDownloadStart(file: File) {
                mProgressBarDialog.show()
            }

            override fun onDownloadProgress(file: File, progress: Int) {
                mProgressBarDialog.setProgress(progress)
            }

            override fun onDownloadComplete(file: File) {
                mAudioFile = file
                val text = String.format(getString(R.string.txt_file_path), file.path)
                mViewBinding.tvAudioFilePath.apply {
                    setText(text)
                    visibility = View.VISIBLE
                }
                mProgressBarDialog.dismiss()
                showToast(R.string.txt_download_successful)
            }

            override fun onDownloadError(file: File, e: Exception) {
                mProgressBarDialog.dismiss()
            }
        })
    }

    /**
     * Used below Android Q. On success it starts the same video download as the Q-and-above
     * branch, named with the current time in milliseconds plus .mp4.
     */
    private fun checkPermissions() {
        Util.checkPermissions(
            mContext,
            object : Util.RequestPermissionCallback {
                override fun onRequestPermissionSuccess() {
                    mVideoInPaintBean?.let { downLoadVideo(it.url, "${System.currentTimeMillis()}.mp4") }
                }

                override fun onRequestPermissionFail() {
                    showToast(R.string.txt_permissions_fail_tips)
                }
            },
            "存储权限",
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.btnInPaint -> {
                inPaint()
            }

            mViewBinding.btnSaveVideo -> {
                // From Android Q upward the download starts without a storage permission request;
                // below Q, checkPermissions asks for read and write storage first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mVideoInPaintBean?.let { downLoadVideo(it.url, "${System.currentTimeMillis()}.mp4") }
                } else {
                    checkPermissions()
                }
            }

            mViewBinding.btnShareVideo -> {
                FileUtil.shareFile(this, mVideoFile, "video")
            }

            mViewBinding.btnSaveAudio -> {
                // The return inside let leaves onClick itself, so the click does nothing when
                // there is no result or no music.
                mVideoInPaintBean?.let { data ->
                    val music = data.music ?: return
                    // Use the last URL path segment as the file name, ensuring an mp3 suffix
                    val split = music.url.split("/")
                    // A segment such as abc.mp3 is kept as it is and abc becomes abc.mp3. The test
                    // is contains, not endsWith, so a segment like mp3abc also gets no suffix.
                    val fileName = if (split.last().contains("mp3")) split.last() else split.last() + ".mp3"
                    downLoadAudio(music.url, fileName)
                }
            }

            mViewBinding.btnShareAudio -> {
                // Shares whatever audio download is stored; before any audio download this passes
                // null to FileUtil.shareFile.
                FileUtil.shareFile(this, mAudioFile, "audio")
            }
        }
    }

}
