/*
 * Robolectric tests of WebViewActivity. Each test opens the page through startWebViewActivity from
 * a SettingActivity, so the page gets exactly the intent the app would build. They then check,
 * through the ShadowWebView of its BrowserView, the title, the loaded URL, the help dialog for
 * each type, back and long-press handling, reloading, the loading state, downloads and lifecycle
 * forwarding.
 */
package com.obbevel.tools

import android.content.Intent
import android.view.View
import com.obbevel.tools.ui.activity.SettingActivity
import com.obbevel.tools.ui.activity.WebViewActivity
import com.obbevel.tools.view.BrowserView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val url = "https://help.example/page"

    /**
     * The caller is set up first so that startWebViewActivity can start an intent from it. That
     * intent is then read back and used to build and set up WebViewActivity through resume.
     */
    private fun open(type: Int): ActivityController<WebViewActivity> {
        val caller = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        WebViewActivity.startWebViewActivity(caller, "帮助", url, type)
        return Robolectric.buildActivity(WebViewActivity::class.java, caller.nextStarted()).setup()
    }

    /**
     * BrowserView is a WebView, so shadowOf on it gives a ShadowWebView that records loaded URLs,
     * back calls and lifecycle calls.
     */
    private fun WebViewActivity.browser() = findViewById<BrowserView>(R.id.web_view_qmui_web_view)

    @Test
    fun startShowsTheTitleLoadsTheUrlAndClosesFromTheRightButton() {
        val page = open(WebViewActivity.VIDEO_TYPE).get()
        // The title appears as text somewhere in the window, without depending on a view id.
        assertNotNull(findText(page.window.decorView, "帮助"))
        assertEquals(url, shadowOf(page.browser()).lastLoadedUrl)
        assertNotNull(page.findViewById<View>(R.id.topbar_right_change_textview))
        // With VIDEO_TYPE the help text view exists, and the right button finishes the page.
        page.findViewById<View>(R.id.topbar_right_change_button).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun helpTextFollowsTheType() {
        // HIDE_DESCRIPTION leaves out the help text view entirely. The other types show a dialog
        // with help text that matches the type.
        assertNull(open(WebViewActivity.HIDE_DESCRIPTION).get().findViewById<View>(R.id.topbar_right_change_textview))
        val video = open(WebViewActivity.VIDEO_TYPE).get()
        video.findViewById<View>(R.id.topbar_right_change_textview).performClick()
        assertTrue(dialogShows(video.getString(R.string.txt_help_video)))
        val story = open(WebViewActivity.STORY_TYPE).get()
        story.findViewById<View>(R.id.topbar_right_change_textview).performClick()
        assertTrue(dialogShows(story.getString(R.string.txt_help_story)))
    }

    @Test
    fun backWalksTheHistoryThenCloses() {
        val page = open(WebViewActivity.VIDEO_TYPE).get()
        // While the browser reports history, back goes back once instead of finishing. Once no
        // history is left, the left image button finishes the page.
        shadowOf(page.browser()).setCanGoBack(true)
        page.onBackPressed()
        assertEquals(1, shadowOf(page.browser()).goBackInvocations)
        assertFalse(page.isFinishing)
        shadowOf(page.browser()).setCanGoBack(false)
        page.mLeftImageButton!!.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun longPressOnBackClosesAtOnce() {
        val page = open(WebViewActivity.VIDEO_TYPE).get()
        shadowOf(page.browser()).setCanGoBack(true)
        // A long press finishes the page even though history is left.
        page.mLeftImageButton!!.performLongClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun refreshReloadsTheFirstUrl() {
        val page = open(WebViewActivity.STORY_TYPE).get()
        // After another page has been loaded, the left text view loads the URL given at start
        // again.
        page.browser().loadUrl("https://help.example/other")
        page.findViewById<View>(R.id.topbar_left_change_textview).performClick()
        assertEquals(url, shadowOf(page.browser()).lastLoadedUrl)
    }

    @Test
    fun loadingShowsWhileAPageLoadsAndDownloadsGoToView() {
        val page = open(WebViewActivity.VIDEO_TYPE).get()
        val browser = page.browser()
        val client = shadowOf(browser).webViewClient
        // Calls the activity's WebViewClient directly: onPageStarted turns the loading state on
        // and onPageFinished turns it off.
        client.onPageStarted(browser, url, null)
        assertTrue(page.isShowLoading())
        client.onPageFinished(browser, url)
        assertFalse(page.isShowLoading())
        // A download is handed to an ACTION_VIEW intent for the file's URL instead of being saved
        // in the app. The other arguments are empty, with a length of 1.
        shadowOf(browser).downloadListener.onDownloadStart("https://help.example/f.zip", "", "", "", 1)
        val view = page.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://help.example/f.zip", view.dataString)
    }

    @Test
    fun lifecycleReachesTheBrowser() {
        val controller = open(WebViewActivity.VIDEO_TYPE)
        val browser = controller.get().browser()
        // setup already resumed the activity, so onResume has reached the browser; pause, stop and
        // destroy are then forwarded in turn.
        assertTrue(shadowOf(browser).wasOnResumeCalled())
        controller.pause()
        assertTrue(shadowOf(browser).wasOnPauseCalled())
        controller.stop().destroy()
        assertTrue(shadowOf(browser).wasDestroyCalled())
    }
}
