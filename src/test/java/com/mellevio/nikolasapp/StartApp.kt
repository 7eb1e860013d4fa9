package com.mellevio.nikolasapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command: `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the stand-in server (stubs/), lets Robolectric create the application named in the
 * manifest and launches the launcher activity as Android would, then writes what the screen shows
 * to target/start/: screen.png (the activity and any dialog over it) and the visible texts in
 * texts.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartApp {

    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The launcher entry of the manifest (an activity-alias of MainActivity).
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        val intent = Intent(launcher).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<Activity>(intent).use { scenario ->
            // Auto-login runs against the server in the background; the first dialogs follow
            // after their delays.
            settle(4000)
            scenario.onActivity { activity ->
                val out = File("target/start").apply { mkdirs() }
                val root = activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The activity's window first, then the windows above it (dialogs).
                val windows = listOf(root) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
                windows.forEach { it.draw(canvas) }
                File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

                val texts = mutableListOf("Activity: ${activity.javaClass.name}", "Title: ${activity.title}")
                windows.forEach { collectTexts(it, texts) }
                // Compose texts that are on screen (a hidden ComposeView keeps its nodes).
                val nodes = compose.onAllNodes(SemanticsMatcher("text") { SemanticsProperties.Text in it.config }, useUnmergedTree = true)
                val count = nodes.fetchSemanticsNodes(atLeastOneRootRequired = false).size
                for (i in 0 until count) {
                    val node = nodes[i]
                    if (node.isDisplayed()) {
                        node.fetchSemanticsNode().config.getOrNull(SemanticsProperties.Text).orEmpty().forEach { texts += it.text }
                    }
                }
                File(out, "texts.txt").writeText(texts.joinToString("\n") + "\n")
                println("Start: ${out.absolutePath}")
                texts.forEach { println("  $it") }
            }
        }
    }

    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is BottomNavigationView -> (0 until view.menu.size()).map { view.menu.getItem(it) }
                .filter { it.isVisible }.forEach { texts += "Tab: ${it.title}" }
            is TextView -> view.text?.takeIf { it.isNotBlank() }?.let { texts += it.toString() }
        }
        if (view is ViewGroup && view !is BottomNavigationView) {
            for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
        }
    }
}
