/*
 * Robolectric tests of the launch flow. On first run the splash screen shows the privacy dialog:
 * agreeing stores consent and opens the main screen, refusing finishes it, and the more link opens
 * the policy page. Tests that set an ad config in the shared registry restore it in finally. One
 * test registers fake ad networks whose loads end through main-looper posts, so an idle call
 * completes them.
 */
package com.obbevel.tools

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.base.library.util.MMKVUtil
import com.hjq.http.EasyConfig
import com.obbevel.tools.constant.ConstantString
import com.obbevel.tools.dialog.PrivacyPolicyDialog
import com.obbevel.tools.ui.activity.MainActivity
import com.obbevel.tools.ui.activity.SplashActivity
import com.obbevel.tools.ui.activity.WebViewActivity
import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader
import io.dcloud.ads.core.adapter.IAdAdapter
import io.dcloud.ads.core.api.AdLoader
import io.dcloud.ads.core.api.ContentPage
import io.dcloud.ads.core.entry.DCloudAdSlot
import io.dcloud.ads.core.module.BaseAdLoader
import io.dcloud.ads.sdk.internal.config.AdConfigRegistry
import org.json.JSONArray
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
        // setup runs create through resume, so the dialog or the redirect has already happened
        // when this returns.
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun click(dialog: PrivacyPolicyDialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        // Lets posted work, such as the dismissal and the navigation, run before the assertions.
        idle()
    }

    @Test
    fun firstLaunchAgreeStoresConsentAndGoesToMain() {
        // Application start-up must already have set the app instance and the ad loader's context
        // and config, and EasyConfig.getInstance must not throw.
        assertSame(app, MyApplication.instance)
        EasyConfig.getInstance()
        assertSame(app, DCloudAdLoader.getInstance().context)
        assertNotNull(DCloudAdLoader.getInstance().initConfig)
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog
        assertTrue(dialog.isShowing)
        click(dialog, R.id.btn_privacy_dialog_agree)
        // The consent flag lives under the key privacyPolicy in the default MMKV store.
        assertTrue(MMKVUtil.getBoolean("privacyPolicy", false))
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingBeforeTheSplashAdLoadsShowsItOnceAndGoesToMainOnce() {
        // With a splash ad configured the loader has an ad to fetch. The config is cleared in
        // finally because the registry instance is shared beyond this test.
        AdConfigRegistry.getInstance().setAdConfig(JSONObject("""{"adpid":"splash"}"""))
        try {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // Only create, not setup, so the agreement is clicked before the ad load can finish.
            val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).create().get()
            click(ShadowDialog.getLatestDialog() as PrivacyPolicyDialog, R.id.btn_privacy_dialog_agree)
            assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
            // A second start of null shows that the ad's end and the agreement do not both open
            // the main screen.
            assertNull(splash.nextStarted())
        } finally {
            AdConfigRegistry.getInstance().setAdConfig(null)
        }
    }

    /** An ad network whose ad ends on the main thread's next turn with this status and price. */
    private class Network(val status: Int, val ecpm: Int, val bids: Boolean) : IAdAdapter {
        override fun setPersonalAd(personal: Boolean) {}
        /**
         * Returns the page at once and ends its load by a post, so the result arrives only when
         * the main looper runs.
         */
        override fun getAd(activity: Activity, slot: DCloudAdSlot): BaseAdLoader =
            Page(this).also { page -> Handler(Looper.getMainLooper()).post { page.end() } }
    }

    /**
     * The type given to the loader is "b" for the bidding network and "a" otherwise; the listener
     * reports it back, so the winner can be named.
     */
    private class Page(val network: Network) : BaseAdLoader(if (network.bids) "b" else "a"), ContentPage {
        override fun isPlatformSupportBidding() = network.bids
        fun end() = onLoadEnd(network.status, network.ecpm)
    }

    @Test
    fun contentPageAdsLoadThroughTheDispatcher() {
        // Network a offers a price of 50 without bidding, and network b offers 40 with bidding.
        val networks = io.dcloud.ads.internal.mediation.adapter.AdAdapterRegistry.getInstance()
        networks.setAdapter("a", Network(1, 50, false))
        networks.setAdapter("b", Network(1, 40, true))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun load(config: String): String {
            AdConfigRegistry.getInstance().setAdConfig(JSONObject(config))
            // Holds the winner's type, or the error code as text, so a failed load shows up in the
            // assertion.
            var result = ""
            DCloudAdLoader.getInstance().loadContentPage(activity, DCloudAdSlot.Builder().adpid("page").build(),
                object : AdLoader.ContentPageLoadListener {
                    override fun onError(code: Int, message: String?, details: JSONArray?) { result = "$code" }
                    override fun onContentPageAdLoad(contentPage: ContentPage) { result = (contentPage as Page).type }
                })
            // Runs the posted load ends, and the dispatch that follows them, before the result is
            // read.
            idle()
            return result
        }
        try {
            assertEquals("a", load("""{"adType":"AD_CONTENT_PAGE","platforms":"a,b"}"""))
            // a's higher price has not reached its threshold, so b's bid wins.
            assertEquals("b", load("""{"adType":"AD_CONTENT_PAGE","platforms":"a,b","bidding":true,"thresholds":{"a":30}}"""))
        } finally {
            // Removing both fakes keeps them out of later tests that share the registry.
            networks.setAdapter("a", null)
            networks.setAdapter("b", null)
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
        // Reads the bundled asset directly, so a missing or renamed policy file fails here.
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
            // Even with an ad configured, the main screen must already be started when setup
            // returns.
            assertEquals(MainActivity::class.java.name, splash.nextStarted()!!.component!!.className)
        } finally {
            AdConfigRegistry.getInstance().setAdConfig(null)
        }
    }
}
