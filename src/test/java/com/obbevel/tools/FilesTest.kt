/*
 * Robolectric tests of the download and file features, run against a local MockWebServer. They
 * cover a share-link lookup and download, saving a short video and its audio with a MediaStore
 * entry, and the storage permission path before Android Q. They also cover cache size and clearing
 * in settings, and the about screen's update check, download and install. Every file the server
 * serves is the same 50 000-byte pattern, so each saved copy is compared byte for byte. The update
 * SDK manager's result comes from publish or failWith, which tearDown resets; each test gets a
 * fresh server.
 */
package com.obbevel.tools

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obbevel.tools.dialog.MyProgressBarDialog
import com.obbevel.tools.ui.activity.AboutActivity
import com.obbevel.tools.ui.activity.LZYChainDownloadActivity
import com.obbevel.tools.ui.activity.SettingActivity
import com.obbevel.tools.ui.activity.ShortVideoInpaintActivity
import com.obbevel.tools.ui.activity.WebViewActivity
import com.obbevel.tools.ui.vm.CheckUpdateViewModel
import com.obbevel.tools.util.FileUtil
import com.pgyer.pgyersdk.PgyerSDKManager
import com.pgyer.pgyersdk.model.CheckSoftModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private lateinit var server: MockWebServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each byte is its index mod 251, so byte 251 is 0 again and byte 252 is 1. The pattern does
     * not line up with power-of-two block sizes, so a shifted or truncated copy fails the
     * comparison.
     */
    private val bytes = ByteArray(50_000) { (it % 251).toByte() }

    @Before
    fun setUp() {
        server = startServer()
        resetFileProviderRoots()
        // getExternalCacheDir and the external media volume are available only while storage reads
        // as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The update result is shared state, so clearing it keeps a published build from leaking
        // into the next test.
        PgyerSDKManager.publish(null)
        PgyerSDKManager.failWith(null)
    }

    /**
     * Builds a new response on each call, so each queued download serves the full byte pattern.
     */
    private fun file() = MockResponse().setBody(Buffer().write(bytes))

    /**
     * Finds the EditText with the given id inside this view, so the inner field of a compound
     * input can be filled.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun sharedFile(chooser: Intent): Uri {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent, whose stream extra carries the shared file's
        // uri.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the application id plus ".fileprovider", as UriUtil builds it.
        assertEquals("com.obbevel.tools.fileprovider", uri.authority)
        return uri
    }

    private fun lookedUp(): LZYChainDownloadActivity {
        val lzy = Robolectric.buildActivity(LZYChainDownloadActivity::class.java).setup().get()
        lzy.findViewById<View>(R.id.ed_lzy_download_url).type(R.id.common_multi_edit_text, "https://lanzou.example/abc")
        // The lookup reply points the download url back at the local server, so that server also
        // answers the download in the next step.
        server.reply("""{"name":"a.apk","author":"me","time":"t","size":"50 K","url":"${server.url("/files/a.apk")}"}""")
        lzy.findViewById<View>(R.id.btn_get_download_url).performClick()
        // Waits until the lookup is handled, which shows the download button.
        waitFor { lzy.findViewById<View>(R.id.btn_start_lzy_download).visibility == View.VISIBLE }
        // Removes the lookup request from the server's queue, so the next takeRequest returns the
        // download.
        server.takeRequest()
        return lzy
    }

    @Test
    fun shareLinkDownloadSavesTheFileAndSharesIt() {
        val lzy = lookedUp()
        server.enqueue(file())
        lzy.findViewById<View>(R.id.btn_start_lzy_download).performClick()
        idle()
        // While the download runs, the latest dialog shown is the progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() is MyProgressBarDialog)
        val share = lzy.findViewById<View>(R.id.btn_share_lzy_file)
        waitFor { share.visibility == View.VISIBLE }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, lzy.findViewById<View>(R.id.btn_start_lzy_download).visibility)
        assertEquals(lzy.getString(R.string.txt_download_successful), latestToast())
        // The file keeps the name from the lookup reply, inside the cache folder passed to
        // getDiskCacheDirectory.
        val saved = File(FileUtil.getDiskCacheDirectory(lzy, "lanzouyun"), "a.apk")
        assertArrayEquals(bytes, saved.readBytes())
        share.performClick()
        // Sharing must go through the file provider, and reading the uri back must give the same
        // bytes.
        val uri = sharedFile(lzy.nextStarted()!!)
        assertArrayEquals(bytes, app.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun failedDownloadKeepsTheDownloadButton() {
        val lzy = lookedUp()
        // Four failing replies are queued so that every request made for this download fails.
        repeat(4) { server.enqueue(MockResponse().setResponseCode(404)) }
        lzy.findViewById<View>(R.id.btn_start_lzy_download).performClick()
        // Only the start of the error toast is fixed.
        waitFor { latestToast()?.startsWith("下载出错") == true }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // No partial file may be left behind after the failure.
        assertFalse(File(FileUtil.getDiskCacheDirectory(lzy, "lanzouyun"), "a.apk").exists())
        assertEquals(View.VISIBLE, lzy.findViewById<View>(R.id.btn_start_lzy_download).visibility)
        assertEquals(View.GONE, lzy.findViewById<View>(R.id.btn_share_lzy_file).visibility)
    }

    /** The short-video screen after a parse whose video lies on the local server. */
    private fun parsed(music: String): ShortVideoInpaintActivity {
        val page = Robolectric.buildActivity(ShortVideoInpaintActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ed_short_video_url).type(R.id.common_multi_edit_text, "https://v.example/s/1")
        // The video url points at the local server; music is inserted as raw JSON, such as null or
        // an object with its own url.
        server.reply("""{"author":"a","uid":"1","avatar":"","like":1,"time":"t","title":"t","cover":"",
            "url":"${server.url("/v/1")}","music":$music}""")
        page.findViewById<View>(R.id.btn_in_paint).performClick()
        waitFor { page.findViewById<View>(R.id.ll_video_result).visibility == View.VISIBLE }
        server.takeRequest()
        return page
    }

    @Test
    fun shortVideoSavesTheVideoAndTheAudio() {
        val page = parsed("""{"author":"a","avatar":"","url":"${server.url("/m/song")}"}""")
        // Sharing before saving finds no file and only shows a toast.
        page.findViewById<View>(R.id.btn_share_video).performClick()
        assertEquals(page.getString(R.string.txt_file_not_exist), latestToast())

        server.enqueue(file())
        page.findViewById<View>(R.id.btn_save_video).performClick()
        val videoPath = page.findViewById<TextView>(R.id.tv_video_file_path)
        waitFor { videoPath.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.txt_save_success), latestToast())
        // single() also proves that the save wrote exactly one file.
        val video = FileUtil.getDiskCacheDirectory(page, "video").listFiles()!!.single()
        assertTrue(video.name.matches(Regex("\\d+\\.mp4")))
        assertArrayEquals(bytes, video.readBytes())
        assertEquals(String.format(page.getString(R.string.txt_file_path), video.path), videoPath.text.toString())
        // Saving also inserts the video into the shared external video collection, and the last
        // row is this test's insert.
        val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val columns = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.RELATIVE_PATH)
        app.contentResolver.query(collection, columns, null, null, null)!!.use { row ->
            assertTrue(row.moveToLast())
            assertEquals(video.name, row.getString(1))
            assertEquals("video/mp4", row.getString(2))
            assertEquals(bytes.size.toLong(), row.getLong(3))
            // RELATIVE_PATH puts the video under Movies, in a folder whose name starts with
            // Folder.
            assertTrue(row.getString(4).startsWith("Movies/Folder"))
            val saved = android.content.ContentUris.withAppendedId(collection, row.getLong(0))
            assertArrayEquals(bytes, app.contentResolver.openInputStream(saved)!!.readBytes())
        }

        server.enqueue(file())
        page.findViewById<View>(R.id.btn_save_audio).performClick()
        val audioPath = page.findViewById<TextView>(R.id.tv_audio_file_path)
        waitFor { audioPath.visibility == View.VISIBLE }
        // The audio keeps the last segment of its url, song, with .mp3 added.
        val audio = File(FileUtil.getDiskCacheDirectory(page, "audio"), "song.mp3")
        assertArrayEquals(bytes, audio.readBytes())
        assertEquals(String.format(page.getString(R.string.txt_file_path), audio.path), audioPath.text.toString())

        page.findViewById<View>(R.id.btn_share_audio).performClick()
        assertTrue(sharedFile(page.nextStarted()!!).path!!.endsWith("song.mp3"))
        page.findViewById<View>(R.id.btn_share_video).performClick()
        assertTrue(sharedFile(page.nextStarted()!!).path!!.endsWith(video.name))
    }

    @Test
    fun beforeAndroidQSavingAsksForStorageFirst() {
        val page = parsed("null")
        // atSdk runs the click as on Android P, where saving must first ask for both storage
        // permissions.
        atSdk(Build.VERSION_CODES.P) { page.findViewById<View>(R.id.btn_save_video).performClick() }
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            asked.requestedPermissions.toList())
        // Denying both permissions must end in the permission tip toast and no download.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(page.getString(R.string.txt_permissions_fail_tips), latestToast())
        // Only the parse request reached the server, so the denied save fetched nothing.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun settingsMeasureAndClearTheCache() {
        // 512 000 + 1 024 000 = 1 536 000 bytes; divided by 1 048 576 that is about 1.4648, shown
        // as 1.46 with an M unit.
        File(app.cacheDir, "inner").writeBytes(ByteArray(512_000))
        File(app.externalCacheDir, "outer").writeBytes(ByteArray(1_024_000))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rv = settings.findViewById<RecyclerView>(R.id.set_recycler_view)
        val adapter = rv.adapter as com.obbevel.tools.adapter.SettingAdapter
        // Waits until the second item no longer shows the empty size.
        waitFor { adapter.getItem(1).value != "0.00\tKb" }
        assertEquals("1.46\tM", adapter.getItem(1).value)
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition returns.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        clickOnLatestDialog(settings.getString(R.string.txt_sure))
        waitFor { adapter.getItem(1).value == "0.00\tKb" }
        assertEquals(settings.getString(R.string.txt_clear_cache_success), latestToast())
        assertFalse(File(app.externalCacheDir, "outer").exists())
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(AboutActivity::class.java.name, settings.nextStarted()!!.component!!.className)
    }

    private fun about(): AboutActivity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    private fun checkUpdate(about: AboutActivity) {
        about.findViewById<View>(R.id.about_check_update).performClick()
        idle()
    }

    @Test
    fun aboutShowsTheVersionAndThePolicy() {
        val about = about()
        assertEquals(String.format(about.getString(R.string.txt_about_version), "1.0.5"),
            about.findViewById<TextView>(R.id.tv_about_version).text.toString())
        about.findViewById<View>(R.id.about_privacy_policy).performClick()
        val page = about.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("file:///android_asset/privacy_policy.html", page.getStringExtra("url"))
    }

    @Test
    fun checkUpdateWithoutANewerBuildOrOnAFailure() {
        val about = about()
        // A published build with version code 105 and name 1.0.5, the same as the installed one,
        // counts as no update.
        PgyerSDKManager.publish(CheckSoftModel(105, "1.0.5", "same", server.url("/x").toString()))
        about.findViewById<View>(R.id.about_check_update).performClick()
        // Loading shows at once and ends only after the main looper idles.
        assertTrue(about.isShowLoading())
        idle()
        assertEquals(about.getString(R.string.txt_latest_version), latestToast())
        assertFalse(about.isShowLoading())
        // A failed check must show the network error text.
        PgyerSDKManager.failWith("offline")
        checkUpdate(about)
        assertEquals(about.getString(R.string.txt_net_error), latestToast())
    }

    /** About, after OK on the new-version dialog, with the server's replies to the download queued. */
    private fun newVersionAccepted(vararg replies: MockResponse): AboutActivity {
        val about = about()
        // Code 106 is newer than the installed build, so the check shows its notes in a dialog.
        PgyerSDKManager.publish(CheckSoftModel(106, "1.0.6", "修复了一些问题", server.url("/app.apk").toString()))
        checkUpdate(about)
        assertTrue(dialogShows("修复了一些问题"))
        replies.forEach { server.enqueue(it) }
        clickOnLatestDialog(about.getString(R.string.txt_sure))
        return about
    }

    private fun newVersionDownloaded(): Pair<AboutActivity, File> {
        val about = newVersionAccepted(file())
        // The apk is named from the app name, "V" and the version name, e.g. the app name followed
        // by V1.0.6.apk, in the apk cache folder.
        val apk = File(FileUtil.getDiskCacheDirectory(about, "apk"), about.getString(R.string.app_name) + "V1.0.6.apk")
        waitFor { latestToast() == about.getString(R.string.txt_download_successful) }
        assertArrayEquals(bytes, apk.readBytes())
        return about to apk
    }

    @Test
    fun newVersionDownloadsAndInstalls() {
        // With install permission granted, the download goes straight to an install intent.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val (about, apk) = newVersionDownloaded()
        val install = about.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install intent's data must read back as the downloaded bytes.
        assertArrayEquals(bytes, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
        assertTrue(apk.exists())
    }

    @Test
    fun refusedInstallPermissionToastsAndTheNotificationOpensTheInstaller() {
        // Without permission, the app first opens the unknown-sources settings screen.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val (about, _) = newVersionDownloaded()
        val settings = about.nextStarted()!!
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        // Cancelling that screen must end in the permission-failure toast.
        shadowOf(about).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(about.getString(R.string.permissions_fail), latestToast())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 1 is the update download's notification. Once finished, it has a content intent and
        // lacks the no-clear flag.
        val done = shadowOf(manager).getNotification(1)
        assertNotNull(done.contentIntent)
        assertEquals(0, done.flags and Notification.FLAG_NO_CLEAR)
        // sendNotification with 50 reuses id 1 and sets the no-clear flag on it.
        CheckUpdateViewModel().sendNotification(about, 50, File("x"))
        assertTrue(shadowOf(manager).getNotification(1).flags and Notification.FLAG_NO_CLEAR != 0)
    }

    @Test
    fun aDroppedUpdateDownloadToastsAndTakesTheProgressNotificationAway() {
        // Four replies that disconnect in the middle of the body, one for each attempt, make the
        // download fail partway.
        newVersionAccepted(*Array(4) { file().setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) })
        waitFor { latestToast()?.startsWith("下载出错") == true }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A failed update download must remove its notification.
        assertEquals(null, shadowOf(manager).getNotification(1))
    }

    @Test
    fun cancellingTheNewVersionClosesAbout() {
        val about = about()
        PgyerSDKManager.publish(CheckSoftModel(200, "2.0.0", "新版本", server.url("/app.apk").toString()))
        checkUpdate(about)
        clickOnLatestDialog(about.getString(R.string.txt_cancel))
        assertTrue(about.isFinishing)
    }
}
