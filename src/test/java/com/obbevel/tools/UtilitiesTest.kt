/*
 * Checks the formatting, conversion, file, clipboard, network and reflection helpers in Utils,
 * AppUtils, FileUtil, Util and ReflectArgument, using fixed inputs and exact expected outputs.
 * Each test stands alone and uses the application of the current Robolectric run. Tests that
 * change the process-wide default locale or SDK level restore them before they end.
 */
package com.obbevel.tools

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.base.library.util.AppUtils
import com.base.library.util.Utils
import com.base.library.util.reflect.ReflectArgument
import com.obbevel.tools.util.FileUtil
import com.obbevel.tools.util.FileUtil.Companion.clearFile
import com.obbevel.tools.util.FileUtil.Companion.size
import com.obbevel.tools.util.Util
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    /**
     * A getter, so every access returns the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun utilsFormatsAndChecks() {
        // Built in the default time zone, which the expected string assumes. The leftover
        // milliseconds do not matter because the pattern leaves them out.
        val time = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 2, 3, 4, 5) }.timeInMillis
        assertEquals("2024-01-02 03:04:05", Utils.formatTime(time, Utils.DATE_FORMAT_PATTERN2))
        // differYear gives {years, months}: from 2020-11-15 to 2022-03-20 is 1 year 4 months. Once
        // the end day, 15, falls before the start day, 20, the last month is not complete, which
        // gives 1 year 3 months.
        assertArrayEquals(arrayOf<Int?>(1, 4), Utils.differYear("2020-11-15", "2022-03-20"))
        assertArrayEquals(arrayOf<Int?>(1, 3), Utils.differYear("2020-11-20", "2022-03-15"))
        // Before Android O only the years and months count.
        assertArrayEquals(arrayOf<Int?>(1, 4), atSdk(Build.VERSION_CODES.N_MR1) { Utils.differYear("2020-11-20", "2022-03-15") })
        // Seconds become HH:mm:ss. For example, 3725 = 3600 + 120 + 5 gives 01:02:05, and 90000
        // gives 25:00:00 because the hours do not wrap at 24.
        assertEquals("01:02:05", Utils.timeConversion(3725))
        assertEquals("25:00:00", Utils.timeConversion(90000))
        assertEquals("02:00:30", Utils.timeConversion(7230))
        assertEquals("00:02:05", Utils.timeConversion(125))
        assertEquals("1.23", Utils.formatDecimal(1.234, 2))
        assertEquals("1.2", Utils.formatDecimal(1.234f, 3))
        // Values of 1000 or more are divided by 1000 and get the larger unit: 1240 gives 1.24 Km
        // and 1500 gives 1.5 KCal. Smaller values keep the base unit: 500 gives 500.00 m and 10
        // gives 10.0 Cal.
        assertEquals("1.24 Km", Utils.convertThousand(1240.0, 2, Utils.KM))
        assertEquals("500.00 m", Utils.convertThousand(500.0, 2, Utils.KM))
        assertEquals("1.5 KCal", Utils.convertThousand(1500.0, 1, Utils.KCAL))
        assertEquals("10.0 Cal", Utils.convertThousand(10.0, 1, Utils.KCAL))
        // A single digit gets a leading zero, and a longer number stays as it is.
        assertEquals("07", Utils.fill2Digits(7))
        assertEquals("123", Utils.fill2Digits(123))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.get32Md5Value("abc"))
        assertEquals("", Utils.get32Md5Value(""))
        assertTrue(Utils.isEmail("first.last@mail.example.com"))
        // A bracketed IP address counts as a domain, while a@b, whose domain has a single label,
        // is rejected.
        assertTrue(Utils.isEmail("a@[1.2.3.4]"))
        assertFalse(Utils.isEmail("a@b"))
    }

    @Test
    fun appUtilsDensityLocaleAndPackages() {
        val density = android.content.res.Resources.getSystem().displayMetrics.density
        // dpToPx adds 0.5 but does not round, so 10 dp at density 1 gives 10.5.
        assertEquals(10 * density + 0.5f, AppUtils.dpToPx(10f))
        // The default locale belongs to the whole JVM, so finally puts it back even if an assert
        // fails; otherwise it would leak into later tests.
        val before = Locale.getDefault()
        try {
            Locale.setDefault(Locale.TAIWAN)
            assertTrue(AppUtils.isChina())
            Locale.setDefault(Locale.US)
            assertFalse(AppUtils.isChina())
        } finally {
            Locale.setDefault(before)
        }
        // The app's own package is always installed. A package that Robolectric's package manager
        // does not know gives false.
        assertTrue(AppUtils.isAppInstalled(app, app.packageName))
        assertFalse(AppUtils.isAppInstalled(app, "com.tencent.mm"))
    }

    @Test
    fun fileSizesAndClearing() {
        // Bytes become sizes with two decimals and a tab before the unit. For example, 512 / 1024
        // gives 0.50 Kb, and 1536000 / 1024 / 1024 = 1.4648… gives 1.46 M.
        assertEquals("0.00\tKb", FileUtil.getFormatSize(0))
        assertEquals("0.50\tKb", FileUtil.getFormatSize(512))
        assertEquals("1.46\tM", FileUtil.getFormatSize(1536000))
        val dir = FileUtil.getDiskCacheDirectory(app, "sizes")
        File(dir, "a").writeBytes(ByteArray(100))
        File(dir, "sub").mkdir()
        File(dir, "sub/b").writeBytes(ByteArray(50))
        // size counts files in subfolders too: 100 bytes plus 50 in sub.
        assertEquals(150L, dir.size())
        // clearFile deletes the files, including those in sub, but keeps the folders, so the size
        // drops to 0 while sub still exists.
        dir.clearFile()
        assertEquals(0L, dir.size())
        assertTrue(File(dir, "sub").isDirectory)
    }

    @Test
    fun utilEncodesDatesNetworkAndCopy() {
        assertEquals("YWJj", Util.base64Encode("abc"))
        // Encoding and then decoding non-ASCII text shows that both directions use the same
        // charset. A null input decodes to an empty string.
        assertEquals("中文", Util.base64Decode(Util.base64Encode("中文")))
        assertEquals("", Util.base64Decode(null))
        val time = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 9, 8, 7, 6) }.timeInMillis
        assertEquals("2024-03-09", Util.getTimesToString(time))
        assertEquals("08:07", Util.getTimesToString(time, "HH:mm"))

        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new capabilities object has no capabilities set, so the active network counts as not
        // connected until NET_CAPABILITY_VALIDATED is added.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        assertFalse(Util.isNetworkConnected(app))
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        assertTrue(Util.isNetworkConnected(app))

        Util.copy(app, "copied")
        // primaryClip is set by the copy, and its first item holds the copied text.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("copied", clip.getItemAt(0).text.toString())
        // The copy also shows a toast with txt_copy_success.
        assertEquals(app.getString(R.string.txt_copy_success), latestToast())
    }

    @Test
    fun reflectArgumentByClassName() {
        val argument = ReflectArgument.of("java.lang.CharSequence", "x")
        // getClasses is private and static, so it is looked up by name and invoked with a null
        // receiver. It turns the class name "java.lang.CharSequence" into the Class itself.
        val classes = ReflectArgument::class.java.declaredMethods.single { it.name == "getClasses" }
            .apply { isAccessible = true }.invoke(null, arrayOf(argument)) as Array<*>
        assertEquals(CharSequence::class.java, classes[0])
        try {
            // An unknown class name throws IllegalArgumentException naming the class; the next
            // line runs only if nothing was thrown.
            ReflectArgument.of("no.such.Type", 1)
            throw AssertionError("an unknown class name was accepted")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("no.such.Type"))
        }
    }
}
