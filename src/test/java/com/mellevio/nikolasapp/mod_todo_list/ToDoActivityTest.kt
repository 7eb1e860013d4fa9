/*
 * Robolectric tests of the to-do list screen against the server from StandInServerRule. Tasks are
 * seeded with storeTask, and the activity is launched the way the bottom navigation launches it.
 * waitUntil pumps the main looper while the adapters load off the main thread. shownTasks lays out
 * the RecyclerView by hand and reads each bound row's description. The tests cover loading from
 * the server, adding a task through the date and time pickers, demo mode, the cached list during a
 * server outage, and the row's popup menu.
 */
package com.mellevio.nikolasapp.mod_todo_list

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.TestDevice
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class ToDoActivityTest {
    @get:Rule
    val server = StandInServerRule()

    /** Started as the bottom navigation starts it. */
    private fun launch(): ActivityScenario<ToDoActivity> =
        ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext(), ToDoActivity::class.java))

    private fun shownTasks(activity: ToDoActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_todo)!!
        // The list is measured and laid out at 1080 by 1920 px so that it binds rows. Only rows
        // that fit in that area become children and are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_description)!!.text.toString() }
    }

    /** A task of this user stored on the server by another of the user's devices. */
    private fun TestDevice.storeTask(date: String, time: String, description: String) {
        // The date and time are sent as the given strings, and isDone is always false.
        post("todos.php", """{"evnt_user":"$userId","evnt_date":"$date","evnt_time":"$time","evnt_descr":"$description","isDone":false}""")
    }

    /** Runs the main looper until [done] holds (the adapters load on IO and answer on main). */
    private fun waitUntil(done: () -> Boolean) {
        // Allows 10 s of wall-clock time. Each pass runs all queued main-looper work, then sleeps
        // 5 ms so background threads can post their results.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun ActivityScenario<ToDoActivity>.waitForTasks(vararg tasks: String) = onActivity { activity ->
        waitUntil { shownTasks(activity).containsAll(tasks.toList()) }
    }

    @Test
    fun showsTheUsersTasksFromTheServer() {
        val device = TestDevice(server.server, "todo-list-device").signInApp()
        device.storeTask("01.06.2030", "10:00", "Buy flowers")
        device.storeTask("02.06.2030", "18:30", "Call grandma")

        launch().use { scenario ->
            scenario.waitForTasks("Buy flowers", "Call grandma")
            // A signed-in user sees the plain app name as the title, unlike the demo suffix
            // checked below.
            scenario.onActivity { assertEquals(it.getString(R.string.app_name), it.supportActionBar!!.title) }
        }
    }

    @Test
    fun addedTaskWithDateAndTimeIsStoredOnTheServer() {
        val device = TestDevice(server.server, "todo-add-device").signInApp()

        launch().use { scenario ->
            scenario.onActivity { activity ->
                activity.findViewById<android.view.View>(R.id.fab_add)!!.performClick()
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                dialog.findViewById<EditText>(R.id.edit_description)!!.setText("Water the plants")

                dialog.findViewById<Button>(R.id.btn_date)!!.performClick()
                // Each picker is the newest dialog after its button press, so getLatestDialog
                // returns it rather than the task dialog.
                val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
                datePicker.datePicker.updateDate(2030, Calendar.JUNE, 15)
                datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

                dialog.findViewById<Button>(R.id.btn_time)!!.performClick()
                val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
                timePicker.updateTime(14, 30)
                timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

                // The task dialog is confirmed last, after both pickers have filled in its date
                // and time.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            waitUntil { server.server.rows("todos").any { it["evnt_descr"].asString == "Water the plants" } }
            val stored = server.server.rows("todos").first { it["evnt_descr"].asString == "Water the plants" }
            // The expected strings use the same SHORT date and time styles in the default locale.
            // Seconds left over in the Calendar do not appear in either SHORT form.
            val picked = Calendar.getInstance().apply { set(2030, Calendar.JUNE, 15, 14, 30) }.time
            assertEquals(device.userId.toString(), stored["evnt_user"].asString)
            assertEquals(DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(picked), stored["evnt_date"].asString)
            assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(picked), stored["evnt_time"].asString)
            scenario.waitForTasks("Water the plants")
        }
    }

    @Test
    fun demoModeShowsTheDemoList() {
        TestDevice.demoApp()
        val stored = server.server.rows("todos").size

        launch().use { scenario ->
            scenario.onActivity { activity ->
                waitUntil { shownTasks(activity).isNotEmpty() }
                // Demo mode must supply between 8 and 15 tasks.
                assertTrue(activity.findViewById<RecyclerView>(R.id.recycler_todo)!!.adapter!!.itemCount in 8..15)
                assertEquals(activity.getString(R.string.app_name) + " (Demo)", activity.supportActionBar!!.title)
            }
        }
        assertEquals(stored, server.server.rows("todos").size)
    }

    @Test
    fun cachedListServesWhileTheServerIsDown() {
        val device = TestDevice(server.server, "todo-cache-device").signInApp()
        device.storeTask("03.06.2030", "09:15", "Pay the rent")
        // The first launch loads the task from the server while the server is still up.
        launch().use { it.waitForTasks("Pay the rent") }

        server.server.setOutage("todos.php", 500)
        try {
            launch().use { it.waitForTasks("Pay the rent") }
        } finally {
            server.server.setOutage("todos.php", 0)
        }
    }

    @Test
    fun taskRowOpensItsMenuAndTheMenuHandlesItsActions() {
        val device = TestDevice(server.server, "todo-menu-device").signInApp()
        device.storeTask("04.06.2030", "08:00", "Book the hotel")

        launch().use { scenario ->
            scenario.waitForTasks("Book the hotel")
            scenario.onActivity { activity ->
                val list = activity.findViewById<RecyclerView>(R.id.recycler_todo)!!
                // Tapping the first row must open a popup, which is found as the application's
                // latest popup window.
                list.getChildAt(0).performClick()
                val popup = shadowOf(activity.application).latestPopupWindow
                assertTrue(popup.isShowing)
                val entries = listView(popup.contentView)
                val titles = (0 until entries.adapter.count).map { (entries.adapter.getItem(it) as MenuItem).title.toString() }
                // The menu offers exactly three entries in this order: done, edit, delete.
                assertEquals(listOf(R.string.btn_done, R.string.action_edit, R.string.action_delete).map { activity.getString(it) }, titles)

                // The first entry, done, is clicked. Afterwards the popup must be closed and the
                // task still listed.
                entries.performItemClick(null, 0, entries.adapter.getItemId(0))
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(popup.isShowing)
                assertEquals(listOf("Book the hotel"), shownTasks(activity))
            }
        }
    }

    private fun listView(view: View): ListView =
        view as? ListView ?: (view as ViewGroup).let { group -> (0 until group.childCount).firstNotNullOf { runCatching { listView(group.getChildAt(it)) }.getOrNull() } }
}
