/*
 * Launches MainActivity through AppStart against the rule's shared server and checks each start-up
 * outcome: a registered device logs in and loads its tree, an unknown one gets the registration
 * dialog, a server error gets a retry dialog, and demo mode skips both. It also covers the
 * cloud-profile banner, the dedication, the profile dashboard and the free-update offer. Each test
 * begins with AppStart.newDevice or registeredDevice, so it runs as a device the server has not
 * seen. Login runs in the background and its dialogs follow after delays, so the tests poll with
 * waitFor and settle. Server state that one test changes is put back in a finally block, because
 * every test shares one server.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.base.AppStart.activity
import com.mellevio.nikolasapp.mod_core.base.AppStart.settle
import com.mellevio.nikolasapp.mod_core.base.AppStart.texts
import com.mellevio.nikolasapp.mod_core.base.AppStart.waitFor
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The start of the app: auto-login and its outcomes, and what the home screen then shows. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val server = StandInServerRule()

    private val ctx get() = AppStart.context
    /**
     * Null until a fragment tagged "UserRegistrationDialog" is added, so the tests use it both to
     * wait for the registration offer and to assert that it is absent.
     */
    private fun registrationDialog(a: MainActivity) = a.supportFragmentManager.findFragmentByTag("UserRegistrationDialog")

    @Test
    fun aRegisteredDeviceLogsInAndLoadsItsTrees() {
        // Gives the test a fresh ANDROID_ID and logs it in through FamilyTreeTestSession, so the
        // tree created below belongs to this user before the app starts.
        val userId = AppStart.registeredDevice()
        val service = FamilyTreeDataService(ctx)
        // The name carries nanoTime because the server outlives each test; only the tree id is
        // kept, for the wait below.
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Start${System.nanoTime()}")
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            // Polls on the IO side until the app's current tree is the one created above, which
            // means auto-login and tree loading have both finished.
            waitFor { FamilyTreeTestSession.onIo { service.getCurrentTree() }?.tree_id == treeId }
            // The extra two seconds let the delayed welcome and dialogs post on the main looper
            // before the texts are read.
            settle(2000)
            assertEquals(userId, CoreDataAdapter.getInstance(ctx).getDeviceUserId())
            assertFalse(CoreDataAdapter.getInstance(ctx).isInDemoMode())
            assertNull(registrationDialog(a))
            // Welcome after auto-login; the device has no dedication of its own.
            assertTrue(texts(a).contains(ctx.getString(R.string.email_welcome_login_success)))
            // With no snapshot on the server yet, the local settings are saved there.
            waitFor {
                // Reads the server's users table directly; the check passes once the row's
                // settings_json is present and not JSON null.
                server.server.rows("users").any { u ->
                    u.get("id").asInt == userId && u.get("settings_json")?.takeIf { !it.isJsonNull } != null
                }
            }
        }
    }

    @Test
    fun anUnknownDeviceIsOfferedRegistration() {
        val deviceId = AppStart.newDevice()
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            // The dialog alone is not enough: the server must also have no user for the device id,
            // and the app must hold device user id 0.
            waitFor { registrationDialog(a) != null }
            assertNull(server.server.userIdOfDevice(deviceId))
            assertEquals(0, CoreDataAdapter.getInstance(ctx).getDeviceUserId())
        }
    }

    @Test
    fun aServerOutageOffersARetryThatLogsInOnceTheServerIsBack() {
        AppStart.newDevice()
        // Makes user_devices.php answer with status 503, so auto-login meets a server error
        // instead of an unknown-device answer.
        server.server.setOutage("user_devices.php", 503)
        try {
            AppStart.launch().use { scenario ->
                val a = scenario.activity()
                val title = ctx.getString(R.string.auth_no_connection_title)
                waitFor { texts(a).contains(title) }
                // The settle gives a wrongly posted registration offer or demo switch time to
                // appear before the absence checks.
                settle(2000)
                // No registration offer and no demo on a server error.
                assertNull(registrationDialog(a))
                assertFalse(CoreDataAdapter.getInstance(ctx).isInDemoMode())
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                // Read through the Robolectric shadow, since AlertDialog offers no public getter
                // for whether it is cancelable.
                assertFalse(shadowCancelable(dialog))
                // The outage is lifted before the retry is clicked; the device is still unknown,
                // so a working retry ends in the registration offer.
                server.server.setOutage("user_devices.php", 0)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                waitFor { registrationDialog(a) != null }
            }
        } finally {
            // Repeated in finally so that a failed assertion cannot leave the outage on for later
            // tests on the shared server.
            server.server.setOutage("user_devices.php", 0)
        }
    }

    private fun shadowCancelable(d: AlertDialog) = org.robolectric.Shadows.shadowOf(d).isCancelable

    @Test
    fun demoModeSkipsLoginAndRegistration() {
        val deviceId = AppStart.newDevice()
        // Demo mode is set before launch; the device id is fresh, so userIdOfDevice staying null
        // shows that no registration reached the server.
        CoreDataAdapter.getInstance(ctx).setDemoMode(true)
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            val nav = a.findViewById<View>(R.id.nav_bottom)!!
            // Waits for the tag "listener_set" on nav_bottom, then settles long enough for any
            // delayed dialog to show.
            waitFor { nav.tag == "listener_set" }
            settle(2500)
            assertNull(registrationDialog(a))
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
            assertNull(server.server.userIdOfDevice(deviceId))
            assertTrue(CoreDataAdapter.getInstance(ctx).isInDemoMode())
        }
        // Demo mode is switched off again outside the scenario, because the adapter is a
        // process-wide singleton that the next test shares.
        CoreDataAdapter.getInstance(ctx).setDemoMode(false)
    }

    @Test
    fun aDeviceOnlySessionShowsTheCloudProfileBannerOncePerDay() {
        AppStart.registeredDevice()
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            val message = ctx.getString(R.string.cloud_profile_info_message)
            waitFor { a.findViewById<View>(R.id.btn_add_email) != null }
            assertTrue(texts(a).contains(message))
            // Shown today: the key of the day is kept.
            val day = System.currentTimeMillis() / (1000 * 60 * 60 * 24)
            waitFor { a.getSharedPreferences("app_prefs", 0).getBoolean("device_only_banner_shown_$day", false) }
            // Its button opens the login dialog.
            a.findViewById<Button>(R.id.btn_add_email)!!.performClick()
            waitFor { registrationDialog(a) != null }
            // After its button has been used, a second call on the same day must leave no attached
            // btn_add_email.
            a.showDeviceOnlyInfoBanner()
            settle(600)
            assertEquals(0, countViews(a.window.decorView, R.id.btn_add_email))
        }
    }

    /**
     * Counts the views with the id that still have a parent, walking every ViewGroup recursively;
     * a detached view counts 0.
     */
    private fun countViews(v: View, id: Int): Int =
        (if (v.id == id && v.parent != null) 1 else 0) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).sumOf { countViews(g.getChildAt(it), id) } } ?: 0)

    @Test
    fun tappingThePortraitShowsTheDedication() {
        val userId = AppStart.registeredDevice()
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            val portrait = a.findViewById<ImageView>(R.id.img_main_portrait)!!
            // Waits for both the click listener and this user's profile, so the click below
            // reaches a fully wired portrait.
            waitFor { portrait.hasOnClickListeners() && a.currentProfile?.user_id == userId }
            settle(1000)
            val dedication = ctx.getString(R.string.app_dedication)
            // The dedication must be absent before the tap; otherwise the later wait would pass
            // without the click.
            assertFalse(texts(a).contains(dedication))
            portrait.performClick()
            waitFor { texts(a).contains(dedication) }
        }
    }

    @Test
    fun theProfileDashboardStaysClosedWithoutSharedProfiles() {
        val userId = AppStart.registeredDevice()
        // Only premium is set on the server; with no shared profiles the dashboard must still stay
        // closed and the bottom navigation visible.
        server.server.setPremium(userId, true)
        AppStart.launch().use { scenario ->
            val a = scenario.activity()
            waitFor { a.currentProfile?.user_id == userId }
            settle(1500)
            assertFalse(a.shouldShowProfileDashboard())
            assertFalse(a.showProfileDashboard)
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.nav_bottom)!!.visibility)
        }
    }

    @Test
    fun aNewerFreeBuildIsOfferedAndLaterHidesOnlyTheDialog() {
        AppStart.registeredDevice()
        // Publishes free build 24 "2.4" on the server; finally puts back 23 "1.0.23" with no file,
        // so other tests see no newer build.
        server.server.setFreeApp(24, "2.4", byteArrayOf(1, 2, 3))
        try {
            AppStart.launch().use { scenario ->
                val a = scenario.activity()
                val title = ctx.getString(R.string.free_update_title)
                waitFor { texts(a).contains(title) }
                assertEquals(View.VISIBLE, a.findViewById<View>(R.id.banner_free_update)!!.visibility)
                assertTrue(texts(a).contains(ctx.getString(R.string.free_update_banner, "2.4")))
                // Takes the last dialog that is still showing, since other start-up dialogs may
                // have been shown before it.
                val dialog = ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
                settle(200)
                val prefs = a.getSharedPreferences("core_free_update", 0)
                // Choosing later must store the offered version code, 24, as dismissed_vc in
                // core_free_update.
                assertEquals(24, prefs.getInt("dismissed_vc", 0))
                // The next check keeps the banner but asks no more.
                ShadowDialog.reset()
                var done = false
                // Runs the update check again on the activity's scope; done is set on the main
                // looper, which waitFor keeps turning.
                a.lifecycleScope.launch { a.checkFreeTestUpdate(prefs); done = true }
                waitFor { done }
                assertEquals(View.VISIBLE, a.findViewById<View>(R.id.banner_free_update)!!.visibility)
                assertFalse(texts(a).contains(title))
            }
        } finally {
            server.server.setFreeApp(23, "1.0.23", null)
        }
    }
}
