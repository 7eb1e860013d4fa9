/*
 * Starts MainActivity through AppStart against the rule's server and checks the home screen's
 * bottom navigation. It covers which tabs the user's feature set shows, which activity each tab
 * starts, that a quick second tap is ignored, and that the admin menu item appears only for a
 * super admin. AppStart.registeredDevice creates the user before each launch, and the server is
 * configured before launch wherever a test needs it. Visible state is awaited with waitFor, while
 * settle covers wall-clock gaps, because the navigation's busy flag and debounce count real time.
 */
package com.mellevio.nikolasapp.mod_core.util.navigation

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.base.AppStart
import com.mellevio.nikolasapp.mod_core.base.AppStart.activity
import com.mellevio.nikolasapp.mod_core.base.AppStart.settle
import com.mellevio.nikolasapp.mod_core.base.AppStart.waitFor
import com.mellevio.nikolasapp.mod_core.base.MainActivity
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The bottom navigation of the home screen: its server-gated tabs, its targets, the admin menu. */
@RunWith(AndroidJUnit4::class)
class BottomNavigationTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * Force-unwraps, so a missing view fails the test at once.
     */
    private fun nav(a: MainActivity) = a.findViewById<BottomNavigationView>(R.id.nav_bottom)!!

    /** The options menu, which MainActivity's toolbar holds. */
    private fun menu(a: MainActivity) = a.findViewById<Toolbar>(R.id.toolbar_main)!!.menu

    /**
     * Pops the next started activity from the shadow's queue, so each call consumes one start and
     * returns null once none is left.
     */
    private fun started(a: MainActivity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun theToDoAndSpendingTabsFollowTheUsersFeatures() {
        val userId = AppStart.registeredDevice()
        server.server.setFeatures(userId, "famcom")
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            val menu = nav(a).menu
            waitFor { menu.findItem(R.id.nav_todo).isVisible }
            // Extra time after the first tab turns visible, so a late update that also showed
            // spending would have landed before the check.
            settle(500)
            assertFalse(menu.findItem(R.id.nav_spending).isVisible)
            // The answer is kept for the next start, which shows it before the server answers.
            assertEquals(setOf("famcom"), a.getSharedPreferences("feature_gate", 0).getStringSet("last_features", null))
        }
    }

    @Test
    fun aNewUserGetsTheTabsTheServerGivesNewUsers() {
        // New users get only spending while this device registers; finally sets spending and
        // famcom again even if registration throws.
        server.server.setNewUserFeatures("spending")
        try {
            AppStart.registeredDevice()
        } finally {
            server.server.setNewUserFeatures("spending", "famcom")
        }
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            val menu = nav(a).menu
            waitFor { menu.findItem(R.id.nav_spending).isVisible }
            settle(500)
            assertFalse(menu.findItem(R.id.nav_todo).isVisible)
        }
    }

    @Test
    fun aTabStartsItsActivity() {
        AppStart.registeredDevice()
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            // Waits until the view's tag reads listener_set, so the clicks below reach an attached
            // listener.
            waitFor { nav(a).tag == "listener_set" }
            settle(600)
            a.findViewById<View>(R.id.nav_family_tree)!!.performClick()
            settle(100)
            assertEquals(FamilyTreeActivity::class.java.name, started(a))
            // Past the 500 ms busy flag and the 300 ms debounce, which counts wall-clock time
            // (settle sleeps 20 ms a 50 ms step).
            settle(800)
            a.findViewById<View>(R.id.nav_todo)!!.performClick()
            settle(100)
            assertEquals(ToDoActivity::class.java.name, started(a))
            settle(800)
            a.findViewById<View>(R.id.nav_settings)!!.performClick()
            settle(200)
            assertEquals(SettingsActivity::class.java.name, started(a))
        }
    }

    @Test
    fun aSecondTapWithinTheDebounceStartsNothing() {
        AppStart.registeredDevice()
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            waitFor { nav(a).tag == "listener_set" }
            settle(600)
            a.findViewById<View>(R.id.nav_family_tree)!!.performClick()
            // The second tap follows the first at once, inside the debounce window.
            a.findViewById<View>(R.id.nav_todo)!!.performClick()
            settle(200)
            assertEquals(FamilyTreeActivity::class.java.name, started(a))
            // The line above consumed the first start, so null here shows the second tap started
            // nothing.
            assertNull(started(a))
        }
    }

    @Test
    fun onlyASuperAdminSeesTheAdminMenu() {
        AppStart.registeredDevice()
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            waitFor { nav(a).tag == "listener_set" }
            // A long settle gives a late admin-menu update time to arrive before the hidden check.
            settle(1000)
            assertFalse(menu(a).findItem(R.id.action_admin).isVisible)
        }
        // A second registered device is made super admin on the server before the next launch.
        val admin = AppStart.registeredDevice()
        server.server.setSuperAdmin(admin, true)
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            waitFor { menu(a).findItem(R.id.action_admin)?.isVisible == true }
            // Triggers the menu item as a tap would; true means the menu handled it.
            assertTrue(menu(a).performIdentifierAction(R.id.action_admin, 0))
            // The dialog has to appear under the tag SuperAdminDialog.
            waitFor { a.supportFragmentManager.findFragmentByTag("SuperAdminDialog") != null }
        }
    }
}
