/*
 * Drives the tool screens against a MockWebServer. Each test checks the query a screen sends, the
 * result it shows, its toasts, the clipboard text and the values saved in MMKV, and the last test
 * calls NetworkApi directly and checks the Result it returns. A reply is usually queued before the
 * click that sends the request. The server's queue waits for a response, so queuing one later also
 * works, and the waste sorting test relies on that. Requests and replies run asynchronously, so
 * checks wait with waitFor or toastAfterReply before reading the screen.
 */
package com.obbevel.tools

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.base.library.network.exception.NetworkException
import com.base.library.util.MMKVUtil
import com.obbevel.tools.adapter.RubbishTypeAdapter
import com.obbevel.tools.bean.RubbishTypeBean
import com.obbevel.tools.retrofit2.NetworkApi
import com.obbevel.tools.ui.activity.ChangeStepActivity
import com.obbevel.tools.ui.activity.ChineseTranslationActivity
import com.obbevel.tools.ui.activity.LZYChainDownloadActivity
import com.obbevel.tools.ui.activity.ShortVideoInpaintActivity
import com.obbevel.tools.ui.activity.URLLongToShortActivity
import com.obbevel.tools.ui.activity.WasteSortingActivity
import com.obbevel.tools.ui.activity.WebViewActivity
import io.dcloud.ads.sdk.internal.config.AdConfigRegistry
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetworkToolsTest {
    private lateinit var server: MockWebServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test gets its own server, so queued replies and request counts never carry over
        // between tests.
        server = startServer()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The ad registry is a singleton, so a config set by one test would otherwise reach the
        // next.
        AdConfigRegistry.getInstance().setAdConfig(null)
    }

    /**
     * Each input on these screens is a compound view; this types into the EditText found inside it
     * by the inner id.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Waits at most five seconds; a missing request gives null, and the !! fails the test instead
     * of letting it hang.
     */
    private fun requested() = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!

    /**
     * Waits until the server has seen a request and some toast exists, so the check does not read
     * the screen before the reply was handled.
     */
    private fun toastAfterReply(): String {
        waitFor { server.requestCount > 0 && latestToast() != null }
        return latestToast()!!
    }

    private fun clipboard() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun changeStepsSendsTheFieldsAndSavesThem() {
        // Today's date under stepADDate lets the submit go straight to the request, without the
        // reward dialog seen in the next test.
        MMKVUtil.putString("stepADDate", today())
        val step = Robolectric.buildActivity(ChangeStepActivity::class.java).setup().get()
        val binding = step.findViewById<View>(R.id.ed_step_phone)
        binding.type(R.id.common_edit_text, "13800000000")
        step.findViewById<View>(R.id.ed_step_pwd).type(R.id.common_edit_text, "secret")
        step.findViewById<View>(R.id.ed_step_number).type(R.id.common_edit_text, "20000")
        step.findViewById<android.widget.CheckBox>(R.id.checkbox_save_data).isChecked = true
        server.reply("\"步数修改成功\"")
        val button = step.findViewById<android.widget.Button>(R.id.btn_submit_step)
        button.performClick()
        // Checked right after the click: the button stays disabled while the request is pending.
        assertFalse(button.isEnabled)
        assertEquals("步数修改成功", toastAfterReply())
        val url = requested()
        // The fields travel as the query parameters user, password and step on /api/mi.
        assertEquals("/api/mi", url.encodedPath)
        assertEquals("13800000000", url.queryParameter("user"))
        assertEquals("secret", url.queryParameter("password"))
        assertEquals("20000", url.queryParameter("step"))
        // With the save box checked the step count is stored, and the second screen built below
        // reads the phone and the checked state back.
        assertEquals("20000", MMKVUtil.getString("stepNumber", ""))

        val again = Robolectric.buildActivity(ChangeStepActivity::class.java).setup().get()
        assertEquals("13800000000", again.findViewById<View>(R.id.ed_step_phone).findViewById<EditText>(R.id.common_edit_text).text.toString())
        assertTrue(again.findViewById<android.widget.CheckBox>(R.id.checkbox_save_data).isChecked)
    }

    @Test
    fun changeStepsChecksFieldsTheRewardAndClearsUnsavedData() {
        MMKVUtil.putString("stepPhone", "old")
        val step = Robolectric.buildActivity(ChangeStepActivity::class.java).setup().get()
        step.findViewById<View>(R.id.ed_step_phone).type(R.id.common_edit_text, "")
        // An empty phone field stops the submit with the not-null toast before any request is
        // sent.
        step.findViewById<View>(R.id.btn_submit_step).performClick()
        assertEquals(step.getString(R.string.txt_not_null), latestToast())

        step.findViewById<View>(R.id.ed_step_phone).type(R.id.common_edit_text, "u")
        step.findViewById<View>(R.id.ed_step_pwd).type(R.id.common_edit_text, "p")
        step.findViewById<View>(R.id.ed_step_number).type(R.id.common_edit_text, "1")
        step.findViewById<View>(R.id.btn_submit_step).performClick()
        assertTrue(dialogShows(step.getString(R.string.txt_reward_ad_tips)))
        // The config is set before confirming so the reward succeeds; the date is stored, yet
        // requestCount stays 0, so after the ad a new click is needed to send the form.
        AdConfigRegistry.getInstance().setAdConfig(JSONObject("""{"adpid":"reward"}"""))
        clickOnLatestDialog(step.getString(R.string.txt_understand))
        assertEquals(today(), MMKVUtil.getString("stepADDate", ""))
        assertEquals(0, server.requestCount)

        // Unchecking save before a successful submit clears the stored data; the x default tells a
        // stored empty string apart from a missing key.
        step.findViewById<android.widget.CheckBox>(R.id.checkbox_save_data).isChecked = false
        server.reply("\"ok\"")
        step.findViewById<View>(R.id.btn_submit_step).performClick()
        toastAfterReply()
        assertEquals("", MMKVUtil.getString("stepPhone", "x"))
    }

    @Test
    fun shareLinkLookupShowsTheFile() {
        val lzy = Robolectric.buildActivity(LZYChainDownloadActivity::class.java).setup().get()
        // The link field is multi-line, hence the other inner id.
        lzy.findViewById<View>(R.id.ed_lzy_download_url).type(R.id.common_multi_edit_text, "https://lanzou.example/abc")
        lzy.findViewById<View>(R.id.ed_lzy_download_pwd).type(R.id.common_edit_text, "1234")
        server.reply("""{"name":"a.apk","author":"me","time":"2026-12-01","size":"1.2 M","url":"http://files/a.apk"}""")
        lzy.findViewById<View>(R.id.btn_get_download_url).performClick()
        waitFor { lzy.findViewById<View>(R.id.btn_start_lzy_download).visibility == View.VISIBLE }
        val url = requested()
        assertEquals("https://lanzou.example/abc", url.queryParameter("url"))
        assertEquals("1234", url.queryParameter("pwd"))
        // The type parameter is sent even when it is empty.
        assertEquals("", url.queryParameter("type"))
        // The result text fills the format with name, size, author and time, in that order.
        assertEquals(String.format(lzy.getString(R.string.txt_lzy_result), "a.apk", "1.2 M", "me", "2026-12-01"),
            lzy.findViewById<android.widget.TextView>(R.id.tv_get_download_result).text.toString())
        assertEquals(View.VISIBLE, lzy.findViewById<View>(R.id.btn_copy_lzy_chain_url).visibility)
        lzy.findViewById<View>(R.id.btn_copy_lzy_chain_url).performClick()
        assertEquals("http://files/a.apk", clipboard())
    }

    @Test
    fun shareLinkLookupErrors() {
        val lzy = Robolectric.buildActivity(LZYChainDownloadActivity::class.java).setup().get()
        // With no link typed, the hint toast shows before any request is sent.
        lzy.findViewById<View>(R.id.btn_get_download_url).performClick()
        assertEquals(lzy.getString(R.string.txt_lzy_url_hint), latestToast())
        lzy.findViewById<View>(R.id.ed_lzy_download_url).type(R.id.common_multi_edit_text, "https://lanzou.example/abc")
        // A 500 reply with its own message still shows only the generic network error, and both
        // follow-up buttons stay hidden.
        server.reply("null", code = 500, message = "bad link")
        lzy.findViewById<View>(R.id.btn_get_download_url).performClick()
        waitFor { latestToast() == lzy.getString(R.string.txt_net_error) }
        assertEquals(View.GONE, lzy.findViewById<View>(R.id.btn_start_lzy_download).visibility)
        assertEquals(View.GONE, lzy.findViewById<View>(R.id.btn_copy_lzy_chain_url).visibility)
    }

    @Test
    fun translationShowsCopiesAndClears() {
        val tr = Robolectric.buildActivity(ChineseTranslationActivity::class.java).setup().get()
        // An empty input is rejected with the not-null toast.
        tr.findViewById<View>(R.id.btn_translation_start).performClick()
        assertEquals(tr.getString(R.string.txt_not_null), latestToast())
        val input = tr.findViewById<View>(R.id.ed_translation_content)
        input.type(R.id.common_multi_edit_text, "你好")
        server.reply("""{"result":"hello"}""")
        tr.findViewById<View>(R.id.btn_translation_start).performClick()
        val result = tr.findViewById<EditText>(R.id.ed_translation_result_content)
        waitFor { result.text.toString() == "hello" }
        assertEquals("你好", requested().queryParameter("msg"))
        assertEquals(View.VISIBLE, tr.findViewById<View>(R.id.tv_translation_result_title).visibility)
        tr.findViewById<View>(R.id.btn_copy_translation_result).performClick()
        assertEquals("hello", clipboard())
        // The input's clear button also empties and hides the result field.
        input.findViewById<View>(R.id.common_multi_clear_text).performClick()
        assertEquals("", result.text.toString())
        assertEquals("", input.findViewById<EditText>(R.id.common_multi_edit_text).text.toString())
        assertEquals(View.GONE, result.visibility)
    }

    @Test
    fun translationWithAnEmptyResultToastsTheNetworkError() {
        val tr = Robolectric.buildActivity(ChineseTranslationActivity::class.java).setup().get()
        tr.findViewById<View>(R.id.ed_translation_content).type(R.id.common_multi_edit_text, "你好")
        // A null result ends in the network error toast with the result field hidden, which
        // matches the empty string NetworkApi returns for it in the last test.
        server.reply("""{"result":null}""")
        tr.findViewById<View>(R.id.btn_translation_start).performClick()
        assertEquals(tr.getString(R.string.txt_net_error), toastAfterReply())
        assertEquals(View.GONE, tr.findViewById<View>(R.id.ed_translation_result_content).visibility)
    }

    @Test
    fun longUrlGoesOutEncodedAndTheShortOneOpens() {
        val page = Robolectric.buildActivity(URLLongToShortActivity::class.java).setup().get()
        page.findViewById<View>(R.id.btn_url_to_short).performClick()
        assertEquals(page.getString(R.string.txt_long_to_short_hint), latestToast())
        val input = page.findViewById<View>(R.id.ed_url_long_content)
        input.type(R.id.common_multi_edit_text, "https://example.com/a/very/long/path")
        server.reply("""{"shortUrl":"https://t.example/x","url":"https://example.com/a/very/long/path"}""")
        page.findViewById<View>(R.id.btn_url_to_short).performClick()
        val result = page.findViewById<android.widget.TextView>(R.id.tv_url_short_result)
        waitFor { result.visibility == View.VISIBLE }
        val url = requested()
        // The url parameter carries the encoded form of the typed address, not the address itself.
        assertEquals("aHR0cHM6Ly9leGFtcGxlLmNvbS9hL3ZlcnkvbG9uZy9wYXRo", url.queryParameter("url"))
        assertEquals("YOUR_APP_ID", url.queryParameter("app_id"))
        assertEquals("YOUR_APP_SECRET", url.queryParameter("app_secret"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_copy_url_short).visibility)
        // Tapping the short link opens it in WebViewActivity through the url extra, and clearing
        // the input hides the result again.
        result.performClick()
        val web = page.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://t.example/x", web.getStringExtra("url"))
        input.findViewById<View>(R.id.common_multi_clear_text).performClick()
        assertEquals(View.GONE, result.visibility)
    }

    @Test
    fun wasteSortingListsTheMatchFirstAndStartsEachQueryEmpty() {
        val page = Robolectric.buildActivity(WasteSortingActivity::class.java).setup().get()
        page.findViewById<View>(R.id.btn_query_rubbish).performClick()
        assertEquals(page.getString(R.string.txt_rubbish_hint), latestToast())
        page.findViewById<View>(R.id.ed_query_rubbish_name).type(R.id.common_edit_text, "电池")
        // The reply has one exact match under aim plus recommendations; the list shows the match
        // first and then the recommendations in order, three rows in all.
        server.reply("""{"aim":{"goodsName":"电池","goodsType":"有害垃圾"},
            "recommendList":[{"goodsName":"纽扣电池","goodsType":"有害垃圾"},{"goodsName":"充电宝","goodsType":"有害垃圾"}]}""")
        page.findViewById<View>(R.id.btn_query_rubbish).performClick()
        val adapter = page.findViewById<RecyclerView>(R.id.rv_query_rubbish).adapter as RubbishTypeAdapter
        waitFor { adapter.itemCount == 3 }
        assertEquals("电池", requested().queryParameter("name"))
        assertEquals(listOf("电池", "纽扣电池", "充电宝"), adapter.data.map { it.goodsName })

        // Starting a new query empties the list at once, before any reply arrives.
        page.findViewById<View>(R.id.btn_query_rubbish).performClick()
        assertEquals(0, adapter.itemCount)
        // Replied only now, so the reply cannot reach the list before the check above.
        server.reply("""{"aim":null,"recommendList":[{"goodsName":"报纸","goodsType":"可回收物"}]}""")
        waitFor { adapter.itemCount == 1 }
        // With aim null, only the recommendations fill the list.
        assertEquals(RubbishTypeBean("报纸", "可回收物"), adapter.getItem(0))
    }

    @Test
    fun shortVideoParseShowsTheResultAndTheSections() {
        val page = Robolectric.buildActivity(ShortVideoInpaintActivity::class.java).setup().get()
        page.findViewById<View>(R.id.btn_in_paint).performClick()
        assertEquals(page.getString(R.string.txt_not_null), latestToast())
        page.findViewById<View>(R.id.ed_short_video_url).type(R.id.common_multi_edit_text, "https://v.example/s/1")
        server.reply("""{"author":"作者","uid":"1","avatar":"","like":42,"time":"2026-12-01","title":"标题",
            "cover":"","url":"http://v/1.mp4","music":{"author":"a","avatar":"","url":"http://m/1.mp3"}}""")
        page.findViewById<View>(R.id.btn_in_paint).performClick()
        waitFor { page.findViewById<View>(R.id.ll_video_result).visibility == View.VISIBLE }
        assertEquals("https://v.example/s/1", requested().queryParameter("url"))
        // The result text fills the format with title, author, like count and time, in that order.
        assertEquals(String.format(page.getString(R.string.txt_parsing_success_result), "标题", "作者", 42, "2026-12-01"),
            page.findViewById<android.widget.TextView>(R.id.in_paint_result).text.toString())
        // The audio section shows only when the reply has music.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_audio_result).visibility)

        server.reply("""{"author":"b","uid":"2","avatar":"","like":1,"time":"t","title":"t","cover":"","url":"http://v/2.mp4","music":null}""")
        page.findViewById<View>(R.id.btn_in_paint).performClick()
        // The request count is part of the wait because the video section is still visible from
        // the first parse.
        waitFor { server.requestCount == 2 && page.findViewById<View>(R.id.ll_video_result).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_audio_result).visibility)
    }

    @Test
    fun networkLayerResults() = runBlocking {
        server.reply("""{"result":null}""")
        val ok = NetworkApi.apiStoreChineseTranslation("x")
        // A null result field comes back as an empty string, and every request carries brand and
        // model headers.
        assertEquals("", ok.getOrThrow().result)
        val headers = server.takeRequest()
        assertTrue(headers.getHeader("brand") != null && headers.getHeader("model") != null)
        server.reply("\"ok\"")
        // checkNetwork requests the server's root path.
        NetworkApi.checkNetwork()
        assertEquals("/", server.takeRequest().path)

        // A non-2xx reply fails with a NetworkException that holds the HTTP code and message.
        server.reply("null", code = 401, message = "denied")
        val denied = NetworkApi.apiStoreChineseTranslation("x").exceptionOrNull() as NetworkException
        assertEquals(401, denied.code)
        assertEquals("denied", denied.message)

        // A body that is not JSON and a connection dropped at once both end as failed Results.
        server.enqueue(MockResponse().setBody("not json"))
        assertTrue(NetworkApi.apiStoreChineseTranslation("x").isFailure)
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertTrue(NetworkApi.apiStoreChineseTranslation("x").isFailure)
    }
}
