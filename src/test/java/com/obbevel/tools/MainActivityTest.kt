/*
 * Tests the home screen: the nine menu tiles and their styling, the authority dialog, and what
 * each tile starts, including the reward-ad prompt in front of the help pages. start calls
 * agreePrivacy and signWithOtherKey before building the activity, so its creation already sees
 * what they set. The ad registry is a singleton, so noAd resets it after every test.
 */
package com.obbevel.tools

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.base.library.util.MMKVUtil
import com.obbevel.tools.bean.MenuBean
import com.obbevel.tools.adapter.MainAdapter
import com.obbevel.tools.ui.activity.MainActivity
import com.obbevel.tools.ui.activity.SettingActivity
import com.obbevel.tools.ui.activity.WebViewActivity
import io.dcloud.ads.sdk.internal.config.AdConfigRegistry
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        agreePrivacy()
        signWithOtherKey()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        idle()
    }

    /**
     * Clears any ad config a test set, because the registry outlives the test.
     */
    @After
    fun noAd() = AdConfigRegistry.getInstance().setAdConfig(null)

    private fun menu(): RecyclerView = main.findViewById(R.id.main_menu_recycler_view)

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the layout at 1080 by 4000 px makes every tile's
     * holder exist before the click; idle() is called after the click and before the checks.
     */
    private fun tile(pos: Int) {
        val rv = menu()
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle()
    }

    @Test
    fun menuShowsNineTilesAndSettingsOpens() {
        val rv = menu()
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val adapter = rv.adapter as MainAdapter
        val names = listOf(R.string.txt_video, R.string.txt_story, R.string.txt_change_step,
            R.string.txt_lzy_chain_download, R.string.txt_chinese_translation, R.string.txt_long_to_short,
            R.string.txt_query_rubbish_type, R.string.txt_contact_service, R.string.txt_more).map { main.getString(it) }
        assertEquals(9, adapter.itemCount)
        // Looks up menu_color1 to menu_color22 by name, and every tile's background must be one of
        // these ids.
        val pool = (1..22).map { app.resources.getIdentifier("menu_color$it", "color", app.packageName) }
        val small = app.resources.getDimensionPixelSize(R.dimen.textSize14).toFloat()
        val normal = app.resources.getDimensionPixelSize(R.dimen.textSize16).toFloat()
        for (i in 0 until 9) {
            val bean: MenuBean = adapter.getItem(i)
            assertEquals(names[i], bean.name)
            assertTrue(bean.bg_color in pool)
            val text = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<AppCompatTextView>(R.id.item_menu_name)
            assertEquals(names[i], text.text.toString())
            // Names longer than four characters use the 14 text size and the others use the 16,
            // compared in pixels.
            assertEquals(if (names[i].length > 4) small else normal, text.textSize)
        }
        main.findViewById<android.view.View>(R.id.topbar_right_change_button).performClick()
        assertEquals(SettingActivity::class.java.name, main.nextStarted()!!.component!!.className)
    }

    @Test
    fun unsignedBuildGetsTheAuthorityDialog() {
        // Under this setup the authority dialog appears; sure opens a view intent to a fixed
        // download page, and cancel finishes the activity.
        assertTrue(dialogShows(main.getString(R.string.txt_is_Authority)))
        clickOnLatestDialog(main.getString(R.string.txt_sure))
        val download = main.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://www.pgyer.com/z2ZF", download.dataString)
        clickOnLatestDialog(main.getString(R.string.txt_cancel))
        assertTrue(main.isFinishing)
    }

    @Test
    fun helpTileWithTodaysRewardOpensThePage() {
        // A stored date equal to today lets the story tile open at once, with type 1.
        MMKVUtil.putString("videoAndStory", today())
        tile(1)
        val page = main.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(main.getString(R.string.txt_story), page.getStringExtra("title"))
        assertEquals(1, page.getIntExtra("type", -1))
    }

    @Test
    fun helpTileWithoutRewardPromptsAndAFailedAdStillOpensThePage() {
        // Without today's date nothing starts before the reward dialog; with no ad config the ad
        // fails, yet the page still opens with type 0 and no date is stored.
        tile(0)
        assertNull(main.nextStarted())
        assertTrue(dialogShows(main.getString(R.string.txt_reward_ad_tips)))
        clickOnLatestDialog(main.getString(R.string.txt_understand))
        val page = main.nextStarted()!!
        assertEquals(0, page.getIntExtra("type", -1))
        assertEquals("", MMKVUtil.getString("videoAndStory", ""))
    }

    @Test
    fun watchedRewardAdStoresTodayAndOpensThePage() {
        // With an ad config present the reward succeeds, so today's date is stored before the page
        // opens.
        AdConfigRegistry.getInstance().setAdConfig(JSONObject("""{"adpid":"reward"}"""))
        tile(0)
        clickOnLatestDialog(main.getString(R.string.txt_understand))
        assertEquals(today(), MMKVUtil.getString("videoAndStory", ""))
        assertEquals(WebViewActivity::class.java.name, main.nextStarted()!!.component!!.className)
    }

    @Test
    fun contactServiceCopiesTheNameAndOpensWechat() {
        tile(7)
        // Confirming copies the service name to the clipboard and starts the chat app's launcher
        // component named below.
        clickOnLatestDialog(main.getString(R.string.txt_sure))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(main.getString(R.string.service_name), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("com.tencent.mm.ui.LauncherUI", main.nextStarted()!!.component!!.className)
    }

    @Test
    fun contactServiceWithoutWechatToasts() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, which sends the screen down its no-app path.
        shadowOf(app).checkActivities(true)
        tile(7)
        clickOnLatestDialog(main.getString(R.string.txt_sure))
        assertEquals(main.getString(R.string.txt_no_wechat), latestToast())
    }

    @Test
    fun moreTileToastsComingSoon() {
        // The last tile is checked only for its coming-soon toast.
        tile(8)
        assertEquals(main.getString(R.string.txt_coming_soon), latestToast())
    }
}
