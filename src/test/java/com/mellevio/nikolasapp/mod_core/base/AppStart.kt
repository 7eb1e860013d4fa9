package com.mellevio.nikolasapp.mod_core.base

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mellevio.nikolasapp.mod_core.util.auth.FeatureGate
import com.mellevio.nikolasapp.mod_core.util.auth.SuperAdminGate
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts MainActivity as the launcher does, on a device of its own: a new ANDROID_ID, the
 * app's caches cleared (the adapters are process-wide singletons), the session answers of the
 * gates dropped.
 */
object AppStart {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** A device the server has never seen; answers its id. */
    fun newDevice(): String {
        val id = "dev${System.nanoTime()}"
        CoreDataAdapter.getInstance(context).clearAllCaches()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, id)
        FeatureGate.invalidate()
        SuperAdminGate.invalidate()
        return id
    }

    /** A new device, registered with the server as the "later" choice registers it; its user id. */
    fun registeredDevice(): Int = newDevice().let { FamilyTreeTestSession.login(context) }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun <A : Activity> ActivityScenario<A>.activity(): A {
        var a: A? = null
        onActivity { a = it }
        return a!!
    }

    /** Lets the main looper run (its delayed posts too) while the app works in the background. */
    fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
        }
    }

    fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            settle(50)
        }
    }

    /** The visible texts of the activity and of the dialogs shown over it. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        windows.forEach { collect(it, out) }
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) view.text?.takeIf { it.isNotBlank() }?.let { out += it.toString() }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
