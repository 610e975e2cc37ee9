/*
 * Robolectric tests of shared app parts, each run against a fresh settings activity. They cover
 * the named event bus and its sticky option, tip and message dialogs, and the progress and privacy
 * dialog heights. They also cover a base fragment's setup order and helpers, and the countdown
 * view model. Timed behaviour is driven by moving the main looper's clock with advance rather than
 * by real waiting.
 */
package com.obbevel.tools

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.base.library.eventbus.XEventBus
import com.obbevel.tools.base.BaseFragment
import com.obbevel.tools.constant.GetResultCallback
import com.obbevel.tools.databinding.ItemMainMenuLayoutBinding
import com.obbevel.tools.dialog.MyProgressBarDialog
import com.obbevel.tools.dialog.PrivacyPolicyDialog
import com.obbevel.tools.ui.activity.SettingActivity
import com.obbevel.tools.ui.vm.CountDownTimerViewModel
import com.obbevel.tools.util.DialogUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BasePartsTest {
    private lateinit var controller: ActivityController<SettingActivity>
    private lateinit var activity: SettingActivity

    @Before
    fun setUp() {
        // The controller is kept so a test can move the activity through pause, stop and destroy.
        controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs whatever falls due, so a delay
     * such as 1600 ms passes instantly.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun eventBusPostsByNameAndOnlyStickyObserversGetEarlierPosts() {
        val got = mutableListOf<String>()
        // Registered before any post, so even without the sticky flag it receives the first post.
        XEventBus.observe(activity, "bus.message", observer = Observer<String> { got.add(it) })
        XEventBus.post("bus.message", "one")
        idle()
        assertEquals(listOf("one"), got)

        val late = mutableListOf<String>()
        val sticky = mutableListOf<String>()
        // The bus already holds "one": the non-sticky observer skips that held value, while the
        // sticky one receives it at once.
        XEventBus.observe(activity, "bus.message", false, Observer<String> { late.add(it) })
        XEventBus.observe(activity, "bus.message", true, Observer<String> { sticky.add(it) })
        idle()
        assertEquals(emptyList<String>(), late)
        assertEquals(listOf("one"), sticky)
        XEventBus.post("bus.message", "two")
        idle()
        assertEquals(listOf("two"), late)

        var empty = 0
        XEventBus.observe(activity, "bus.empty") { empty++ }
        // A post without a value still counts as one event for this observer.
        XEventBus.post("bus.empty")
        idle()
        assertEquals(1, empty)

        // Once the owner is destroyed, LiveData drops its lifecycle-bound observers, so the later
        // posts reach none of them.
        controller.pause().stop().destroy()
        XEventBus.post("bus.message", "three")
        XEventBus.post("bus.empty")
        idle()
        assertEquals(listOf("one", "two"), got)
        assertEquals(1, empty)
    }

    @Test
    fun tipDialogClosesItsActivityOnlyWhenAsked() {
        DialogUtils.showTipDialog(activity, activity.window.decorView, "完成", QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
        val kept = ShadowDialog.getLatestDialog()
        assertTrue(kept.isShowing)
        // 1600 ms is long enough for the tip dialog to close itself.
        advance(1600)
        assertFalse(kept.isShowing)
        assertFalse(activity.isFinishing)
        // The true argument asks for the activity to finish once the tip closes, which the second
        // advance checks.
        activity.showToast("完成", true)
        advance(1600)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun messageMenuAndEditTextDialogs() {
        var ok = 0
        DialogUtils.showMessageNegativeDialog(activity, "标题", "内容", { dialog, _ -> ok++; dialog.dismiss() }, null)
        assertTrue(dialogShows("内容"))
        clickOnLatestDialog(activity.getString(R.string.txt_sure))
        assertEquals(1, ok)
        DialogUtils.showMessageNegativeDialog(activity, "再来", { dialog, _ -> ok++; dialog.dismiss() }, null)
        // Cancel must close the dialog without calling the positive listener.
        clickOnLatestDialog(activity.getString(R.string.txt_cancel))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, ok)

        var picked = -1
        DialogUtils.showMenuDialog(activity, arrayOf("甲", "乙"), DialogInterface.OnClickListener { dialog, which ->
            picked = which
            dialog.dismiss()
        })
        // Clicking the second item passes index 1.
        clickOnLatestDialog("乙")
        assertEquals(1, picked)

        var edited: Any? = null
        val builder = DialogUtils.showEditTextDialog(activity, "名字", "abc", object : GetResultCallback {
            override fun onResult(any: Any) { edited = any }
        }, maxLength = 5)
        // Eight characters go in and five come out, so the limit of 5 also applies to text set in
        // code, not only to typing.
        builder.editText!!.setText("abcdefgh")
        clickOnLatestDialog(activity.getString(R.string.txt_sure))
        assertEquals("abcde", edited)
    }

    @Test
    fun dialogsTakeTheirHeightAndTheProgressText() {
        val progress = MyProgressBarDialog(activity)
        progress.show()
        // Heights are compared in pixels converted from dp, the unit the expected sizes are given
        // in.
        assertEquals(QMUIDisplayHelper.dpToPx(100), progress.window!!.attributes.height)
        progress.setProgress(42)
        assertEquals("42%", progress.findViewById<TextView>(R.id.tv_progressbar_dialog_progress)!!.text.toString())
        val privacy = PrivacyPolicyDialog(activity, activity)
        privacy.show()
        assertEquals(QMUIDisplayHelper.dpToPx(400), privacy.window!!.attributes.height)
    }

    /** A page of the app's kind, recording the order of its setup. */
    class Page : BaseFragment<ItemMainMenuLayoutBinding>(ItemMainMenuLayoutBinding::inflate) {
        val calls = mutableListOf<String>()
        /**
         * Records whether the binding's root is already the fragment's view when initData runs.
         */
        override fun initData() { calls.add("initData:" + (mViewBinding.root === view)) }
        override fun liveDataObserve() { calls.add("liveDataObserve") }
    }

    @Test
    fun fragmentSetsUpAndReachesItsActivity() {
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(listOf("initData:true", "liveDataObserve"), page.calls)
        assertSame(activity, page.mActivity)
        page.showLoading(true)
        assertTrue(activity.isShowLoading())
        page.showToast("提示")
        assertEquals("提示", latestToast())
        // A failure whose exception has no message must end the loading state and show the network
        // error text.
        page.dealRequestResult(Result.failure<String>(Exception()), object : GetResultCallback {
            override fun onResult(any: Any) {}
        })
        assertFalse(activity.isShowLoading())
        assertEquals(activity.getString(R.string.txt_net_error), latestToast())
    }

    @Test
    fun countDownPostsTheSecondsThenTheEnd() {
        val model = CountDownTimerViewModel()
        val ticks = mutableListOf<Long>()
        val ends = mutableListOf<Long>()
        // observeForever needs no lifecycle owner, so the view model's LiveData can be read
        // without an activity.
        model.mCountDowningLiveData.observeForever { ticks.add(it) }
        model.mCountDownEndLiveData.observeForever { ends.add(it) }
        model.startCountDown(3)
        // 3500 ms covers a three-second count, so its end must already have been posted.
        advance(3500)
        assertEquals(3L, ticks.first())
        assertTrue(ticks.last() < 3L)
        // The end LiveData is posted exactly once, with 0.
        assertEquals(listOf(0L), ends)

        val button = Button(activity).apply { text = "提交" }
        model.startEnabledCountDown(activity, button)
        assertFalse(button.isEnabled)
        // After 1.1 seconds the button reads the wait text followed by a one-digit count of
        // seconds in parentheses.
        advance(1100)
        assertTrue(button.text.toString().matches(Regex(activity.getString(R.string.txt_wait) + "\\(\\ds\\)")))
        // Five more seconds end the count, so the button is enabled again and shows its own text.
        advance(5000)
        assertTrue(button.isEnabled)
        assertEquals("提交", button.text.toString())
    }
}
