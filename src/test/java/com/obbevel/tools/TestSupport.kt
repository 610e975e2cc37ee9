/*
 * Helpers shared by the Robolectric tests: they drive the main looper by hand, fake the Android
 * version, find and click views by their visible text, send network traffic to a local
 * MockWebServer, fake a signing certificate and reset FileProvider's static cache. Most of them
 * act on process-wide state: the main looper, static fields, the shared OkHttpClient in NetworkApi
 * and the latest dialog or toast. Call startServer before the code under test makes its requests,
 * and call idle or waitFor before asserting on work that was posted to the main thread.
 */
package com.obbevel.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.library.util.MMKVUtil
import com.obbevel.tools.retrofit2.NetworkApi
import com.obbevel.tools.util.Util
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Runs what is queued on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main thread until the condition holds, for work that other threads hand back to it. */
fun waitFor(condition: () -> Boolean) {
    // Each pass first runs the main queue, so results that background threads posted back get
    // applied, then tests the condition, then sleeps 10 ms. After 10 seconds it throws an
    // AssertionError, which JUnit reports like a failed assert.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
        Thread.sleep(10)
    }
}

/** Runs the block as if on the given Android version, as code that checks SDK_INT sees it. */
fun <T> atSdk(level: Int, block: () -> T): T {
    // SDK_INT is a static final field, so it is written by reflection. The saved value goes back
    // in finally even when block throws; without that, every later test in the process would see
    // the faked level.
    val sdk = android.os.Build.VERSION.SDK_INT
    ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", level)
    try {
        return block()
    } finally {
        ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
    }
}

/**
 * Today's date in Util's default pattern, for example "2024-03-09", as UtilitiesTest shows for
 * getTimesToString without a pattern.
 */
fun today(): String = Util.getTimesToString(System.currentTimeMillis())

fun agreePrivacy() = MMKVUtil.putBoolean("privacyPolicy", true)

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

/** The view under root whose text is the given one. */
fun findText(root: View, text: String): View? {
    // Searches depth-first in child order and returns the first exact match of the whole text, so
    // a partial text never matches.
    if (root is TextView && root.text.toString() == text) return root
    if (root is ViewGroup) {
        for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
    }
    return null
}

/** Clicks the button with this text on the latest dialog. */
fun clickOnLatestDialog(text: String) {
    val dialog = ShadowDialog.getLatestDialog()
    assertNotNull("no dialog", dialog)
    val view = findText(dialog.window!!.decorView, text)
    assertNotNull("no '$text' on the dialog", view)
    var target = view!!
    // The text often sits on a TextView that is not clickable inside a clickable container, so the
    // loop climbs until it finds a clickable view or the parent is no longer a View. If nothing is
    // clickable, the top view gets the click.
    while (!target.isClickable && target.parent is View) target = target.parent as View
    target.performClick()
    // Runs whatever the click handler posted, such as dismissing the dialog, before the caller
    // asserts.
    idle()
}

fun dialogShows(text: String): Boolean {
    // Gives false when no dialog was ever created. isShowing rules out a latest dialog that was
    // already dismissed.
    val dialog = ShadowDialog.getLatestDialog() ?: return false
    return dialog.isShowing && findText(dialog.window!!.decorView, text) != null
}

/** A server on this machine that takes the requests meant for the code's fixed hosts. */
fun startServer(): MockWebServer {
    val server = MockWebServer()
    server.start()
    NetworkApi.okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val url = request.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }.build()
    return server
}

/**
 * data goes into the JSON unquoted, so it must be JSON text itself. For example, reply("[1]")
 * enqueues {"code":200,"message":"ok","data":[1]}, and a string needs its own quotes.
 */
fun MockWebServer.reply(data: String, code: Int = 200, message: String = "ok") =
    enqueue(MockResponse().setBody("""{"code":$code,"message":"$message","data":$data}"""))

/**
 * An installed app always carries its signing certificate, which Robolectric's package leaves out:
 * give it one that is not the maker's.
 */
fun signWithOtherKey() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
    // SigningInfo is created through Robolectric without calling its constructor, and its
    // signatures are set through its shadow.
    val signingInfo = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo::class.java)
    shadowOf(signingInfo).setSignatures(arrayOf(android.content.pm.Signature("0123456789abcdef")))
    // The package manager hands back this mutable PackageInfo itself, so setting the field here
    // changes what later package queries return.
    info.signingInfo = signingInfo
}

/**
 * FileProvider keeps its roots in a static cache, while Robolectric gives every test its own cache
 * folders: start each test that shares files with an empty cache, as a new process would.
 */
fun resetFileProviderRoots() {
    // sCache is a private static field of FileProvider, reached by reflection. Clearing it makes
    // the next lookup rebuild its roots against the current test's folders instead of a cache
    // folder left by an earlier test.
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}
