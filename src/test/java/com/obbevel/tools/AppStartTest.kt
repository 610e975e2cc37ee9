package com.obbevel.tools

import android.view.View
import com.base.library.util.MMKVUtil
import com.hjq.http.EasyConfig
import com.obbevel.tools.constant.ConstantString
import com.obbevel.tools.dialog.PrivacyPolicyDialog
import com.obbevel.tools.ui.activity.MainActivity
import com.obbevel.tools.ui.activity.SplashActivity
import com.obbevel.tools.ui.activity.WebViewActivity
import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader
import io.dcloud.ads.sdk.internal.config.AdConfigRegistry
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun click(dialog: PrivacyPolicyDialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun firstLaunchAgreeStoresConsentAndGoesToMain() {
        assertSame(app, MyApplication.instance)
        EasyConfig.getInstance()
        assertSame(app, DCloudAdLoader.getInstance().context)
        assertNotNull(DCloudAdLoader.getInstance().initConfig)
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog
        assertTrue(dialog.isShowing)
        click(dialog, R.id.btn_privacy_dialog_agree)
        assertTrue(MMKVUtil.getBoolean("privacyPolicy", false))
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingBeforeTheSplashAdLoadsShowsItOnceAndGoesToMainOnce() {
        AdConfigRegistry.getInstance().setAdConfig(JSONObject("""{"adpid":"splash"}"""))
        try {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).create().get()
            click(ShadowDialog.getLatestDialog() as PrivacyPolicyDialog, R.id.btn_privacy_dialog_agree)
            assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
            assertNull(splash.nextStarted())
        } finally {
            AdConfigRegistry.getInstance().setAdConfig(null)
        }
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = launch()
        click(ShadowDialog.getLatestDialog() as PrivacyPolicyDialog, R.id.btn_privacy_dialog_no_agree)
        assertTrue(splash.isFinishing)
        assertNull(splash.nextStarted())
        assertFalse(MMKVUtil.getBoolean("privacyPolicy", false))
    }

    @Test
    fun moreLinkOpensTheBundledPolicy() {
        val splash = launch()
        click(ShadowDialog.getLatestDialog() as PrivacyPolicyDialog, R.id.tv_privacy_dialog_more)
        val page = splash.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(ConstantString.PRIVACY_POLICY_URL, page.getStringExtra("url"))
        assertEquals(-1, page.getIntExtra("type", 0))
        assertTrue(app.assets.open("privacy_policy.html").bufferedReader().readText().contains("隐私政策"))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun laterLaunchShowsNoDialogAndGoesToMain() {
        agreePrivacy()
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
    }

    @Test
    fun laterLaunchWithASplashAdGoesToMainWhenItCloses() {
        agreePrivacy()
        AdConfigRegistry.getInstance().setAdConfig(JSONObject("""{"adpid":"splash"}"""))
        try {
            val splash = launch()
            assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
        } finally {
            AdConfigRegistry.getInstance().setAdConfig(null)
        }
    }
}
