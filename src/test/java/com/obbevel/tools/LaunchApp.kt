/*
 * Starts the launcher activity under Robolectric with native graphics and writes PNG snapshots of
 * its window and of any dialog still open.
 */
package com.obbevel.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command, not a test: starts the manifest's launcher activity as a launcher
 * would, prints which activity shows and saves pictures of its window and of its dialog under
 * target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the activity the manifest marks as launcher, and the !! stops the run at once
        // when none is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        idle()
        println("Application: " + app.javaClass.name)
        println("Showing: " + activity.javaClass.name)
        save(activity.window.decorView, "launch-activity.png")
        // Only the most recent dialog is checked, and only while it is still showing, so a dialog
        // dismissed during startup is not saved.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog: " + it.javaClass.name)
            save(it.window!!.decorView, "launch-dialog.png")
        }
    }

    private fun save(view: View, name: String) {
        // The bitmap takes the view's laid-out size, so the view must already be measured, and
        // createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved: " + file.absolutePath)
    }
}
