/*
 * Drives SettingsActivity's Compose screens against the shared server and checks what each
 * category stores locally, sends to the server and starts as intents. Helpers cover the common
 * steps. launch records every scenario so @After can close it, and waitUntil idles the main looper
 * before each check so posted work runs. click and toggle find nodes by their text, and
 * signInDevice registers the device and keeps its session the way the app does at start. Tests
 * that change server state, such as the free build, restore it in finally. The night mode and the
 * install receiver outlive the activity, so both are reset after every test.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import android.content.ClipboardManager
import android.content.pm.PackageInstaller
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.base.AppStart
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.network.AppServer
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.ThemeMode
import com.mellevio.nikolasapp.mod_core.settings.data.load
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * SettingsActivity started as the bottom navigation starts it, against the stand-in server.
 */
@RunWith(AndroidJUnit4::class)
class SettingsActivityTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Formats a string resource with the app context, for example str(R.string.free_update_msg,
     * "2.4").
     */
    private fun str(id: Int, vararg args: Any): String = context.getString(id, *args)

    private val scenarios = mutableListOf<ActivityScenario<SettingsActivity>>()

    /**
     * REORDER_TO_FRONT brings an existing SettingsActivity forward instead of stacking a second
     * one.
     */
    private fun launch(): ActivityScenario<SettingsActivity> = ActivityScenario.launch<SettingsActivity>(
        Intent(context, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    ).also { scenarios.add(it) }

    @After
    fun closeActivities() {
        scenarios.forEach { it.close() }
        // The receiver replays its last result to the next download's dialog.
        PremiumInstallReceiver.clear()
        // A dark theme chosen in a test is set process-wide through AppCompatDelegate, so it is
        // reset to following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each poll first runs the main looper's pending work, because the screens post their results
     * there; the wait times out after ten seconds.
     */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        idle()
        condition()
    }

    private fun waitForText(text: String) = waitUntil {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitForText(text)
        val node = compose.onNodeWithText(text)
        // Rows in a scrolled column are brought into view first; buttons outside it are not.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** Flips the switch of the row of [label]: the one nearest to the label's height. */
    private fun toggle(label: String) {
        waitForText(label)
        runCatching { compose.onNodeWithText(label).performScrollTo() }
        // Picks the toggleable node whose vertical centre is nearest the label's. For example, a
        // label at y=300 with switches at 120, 310 and 500 selects the switch at 310.
        val y = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot.center.y
        val switches = compose.onAllNodes(isToggleable())
        val index = switches.fetchSemanticsNodes().withIndex()
            .minBy { kotlin.math.abs(it.value.boundsInRoot.center.y - y) }.index
        switches[index].performClick()
    }

    /** Opens a category from the main screen; its title then stands in the top bar. */
    private fun openCategory(titleId: Int, contentText: String) {
        click(str(titleId))
        waitForText(contentText)
    }

    /** The device registers ("later") and logs in, and its session is kept, as the app does at start. */
    private fun signInDevice(): Int {
        // Only failures are recorded: a callback's message or a Result.Error code from auto-login.
        // A Success is turned into a kept session.
        var done = false
        var failure: String? = null
        val adapter = CoreDataAdapter.getInstance(context)
        CoroutineScope(Dispatchers.IO).launch {
            adapter.authenticateUser(false, false, object : CoreDataAdapter.AuthCallback {
                override fun onAuthenticated(data: DeviceRegistration) {}
                override fun onUnauthorized(message: String) { failure = message }
                override fun onError(message: String) { failure = message }
            })
            when (val login = adapter.performAutoLogin(adapter.getLocalDeviceId())) {
                is Result.Success -> adapter.establishAutoLoginSession(login.data)
                is Result.Error -> failure = login.errorCode
            }
            done = true
        }
        waitUntil { done || failure != null }
        assertNull(failure)
        // The user id comes from the server's device table, so it is the id that server rows are
        // matched against.
        return server.server.userIdOfDevice(adapter.getLocalDeviceId())!!
    }

    @Test
    fun eachCategoryOfTheMainScreenOpensItsRoute() {
        val scenario = launch()
        // Each category title is paired with a text that only its screen shows, so the wait after
        // opening proves the right route was taken.
        val routes = listOf(
            R.string.settings_account to str(R.string.account_status),
            R.string.settings_appearance to str(R.string.theme_selection),
            R.string.settings_privacy to str(R.string.security),
            R.string.settings_famcom to str(R.string.task_defaults),
            R.string.settings_family_tree to str(R.string.show_dates),
            R.string.settings_storage to str(R.string.cache_management),
            R.string.settings_info to str(R.string.terms_of_service),
        )
        for ((title, content) in routes) {
            openCategory(title, content)
            back(scenario)
            // The main title must show again before the next category is opened.
            waitForText(str(R.string.settings_title))
        }
    }

    /** The system back, which the activity routes to the navigation's back stack. */
    private fun back(scenario: ActivityScenario<SettingsActivity>) {
        // Goes through the dispatcher so the activity's registered back callback handles it, as it
        // would a system back.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
    }

    @Test
    fun themeAndLanguageAreAppliedAndKeptForTheNextStart() {
        val scenario = launch()
        openCategory(R.string.settings_appearance, str(R.string.theme_selection))
        click(str(R.string.dark_theme))
        // The dark theme must take effect at once as the global night mode, before anything is
        // saved.
        waitUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // The language field below the theme choices opens the language list.
        compose.onAllNodesWithText(str(R.string.follow_system))[1].performScrollTo().performClick()
        click("Deutsch")
        // The language is applied immediately; the list counts as closed once "Français" no longer
        // shows.
        waitUntil { AppLanguageSetting.current() == AppLanguage.GERMAN }
        waitUntil { compose.onAllNodesWithText("Français").fetchSemanticsNodes().isEmpty() }
        // Back to the overview and save: the staged theme is stored.
        back(scenario)
        click(str(R.string.btn_save))
        // The saved theme is read back through SettingsDataManager until it reports Dark.
        waitUntil { runBlocking { SettingsDataManager.getInstance(context).loadAppearanceSettings() }.themeMode == ThemeMode.Dark }

        // A new start reads both back.
        scenario.close()
        // Opened again after the close, so the selected theme and the Deutsch label must come from
        // storage.
        launch()
        openCategory(R.string.settings_appearance, str(R.string.theme_selection))
        compose.onNodeWithText(str(R.string.dark_theme)).assertIsSelected()
        waitForText("Deutsch")
        assertEquals(AppLanguage.GERMAN, AppLanguageSetting.current())
        // Clears the language setting so that later tests do not start in German.
        AppLanguageSetting.apply(null)
    }

    @Test
    fun theAccountScreenShowsTheDeviceAndOpensTheLogin() {
        signInDevice()
        val deviceId = CoreDataAdapter.getInstance(context).getDeviceId()
        launch()
        openCategory(R.string.settings_account, str(R.string.account_status))
        // The account screen must show this device id and, with no e-mail linked, the
        // no_cloud_account text.
        waitForText(deviceId)
        waitForText(str(R.string.no_cloud_account))
        click(str(R.string.action_login))
        // The account dialog opens in its login mode.
        waitForText(str(R.string.welcome_back_title))
    }

    @Test
    fun privacyKeepsTheAppLockPinAndTheTwoFactorFlag() {
        launch()
        openCategory(R.string.settings_privacy, str(R.string.security))
        // A separate AppSecurityManager is polled, so the checks see what the screen stored rather
        // than the screen's own state.
        val security = AppSecurityManager(context)
        toggle(str(R.string.two_factor_auth))
        waitUntil { security.isTwoFactorEnabled() }
        toggle(str(R.string.app_lock))
        waitForText(str(R.string.set_pin_title))
        // The PIN dialog's only text field gets four digits before OK.
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        click(str(R.string.btn_ok))
        waitUntil { security.isAppLockEnabled() }
        // Clearing the caches leaves demo mode.
        val adapter = CoreDataAdapter.getInstance(context)
        // Demo mode is switched on first, so the wait below shows that clearing the cache from
        // this screen turns it off.
        adapter.setDemoMode(true)
        click(str(R.string.btn_clear_cache))
        click(str(R.string.btn_confirm))
        waitUntil { !adapter.isInDemoMode() }
    }

    @Test
    fun theAppLockStoresNoPlainPin() {
        launch()
        openCategory(R.string.settings_privacy, str(R.string.security))
        toggle(str(R.string.app_lock))
        waitForText(str(R.string.set_pin_title))
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        click(str(R.string.btn_ok))
        waitUntil { AppSecurityManager(context).isAppLockEnabled() }
        // Every value in security_prefs is checked; none may equal the typed PIN "1234".
        val stored = context.getSharedPreferences("security_prefs", Context.MODE_PRIVATE).all.values
        assertFalse(stored.contains("1234"))
    }

    @Test
    fun theSummaryTimeTakesThePickedTime() {
        launch()
        openCategory(R.string.settings_famcom, str(R.string.task_defaults))
        // 09:00 is the summary time before any change, and tapping it opens a TimePickerDialog.
        click("09:00")
        waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets 18:30 directly and the positive button confirms it, as a user's pick
        // would.
        picker.updateTime(18, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForText("18:30")
    }

    @Test
    fun theTaskSettingsTakeTheChosenPriority() {
        launch()
        openCategory(R.string.settings_famcom, str(R.string.task_defaults))
        click(str(R.string.priority_high))
        // The clicked high priority must be the option marked selected.
        compose.onNodeWithText(str(R.string.priority_high)).assertIsSelected()
    }

    /** The tree settings' store lives as long as the test JVM: the tree tests start from the defaults. */
    private fun storeTreeDefaults() = runBlocking {
        SettingsDataManager.getInstance(context).saveTreeSettings(FamTreeSettingsData.createDefaults())
    }

    @Test
    fun treeDisplaySettingsAreStoredAndResetToTheDefaults() {
        storeTreeDefaults()
        launch()
        openCategory(R.string.settings_family_tree, str(R.string.show_dates))
        // show_dates is on in the defaults, so one toggle stores false, and reset_to_defaults must
        // bring true back.
        toggle(str(R.string.show_dates))
        waitUntil { !runBlocking { FamTreeSettingsData.load(context) }.showDates }
        click(str(R.string.reset_to_defaults))
        waitUntil { runBlocking { FamTreeSettingsData.load(context) }.showDates }
    }

    @Test
    fun storageShowsTheSizesClearsTheCacheAndDeletesAllData() {
        // A 4096-byte file in media_cache, which clearing the cache must delete.
        val cached = File(context.cacheDir, "media_cache/old.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val scenario = launch()
        openCategory(R.string.settings_storage, str(R.string.cache_management))
        // Waits until no cache_size text formatted with "Berechne..." is left before clearing.
        waitUntil { compose.onAllNodesWithText(str(R.string.cache_size, "Berechne...")).fetchSemanticsNodes().isEmpty() }
        // clear_cache opens a confirmation dialog, and its positive button does the clearing.
        click(str(R.string.clear_cache))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !cached.exists() }
        // Deleting all data is confirmed the same way; the activity is then expected to start
        // MainActivity.
        click(str(R.string.delete_all_data))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The app starts again from its home screen in a fresh task.
        var started: Intent? = null
        waitUntil {
            // nextStartedActivity hands out each started intent once, so the first non-null one is
            // kept across polls.
            scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
            started != null
        }
        assertEquals("com.mellevio.nikolasapp.mod_core.base.MainActivity", started!!.component!!.className)
        // Masks FLAG_ACTIVITY_CLEAR_TASK out of the intent's flags; any nonzero result means the
        // flag is set.
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun theShownCacheSizeLeavesOutTheAppsFiles() {
        // 2 MiB in the cache and 5 MiB in filesDir: the screen must show "2 MB", so only the cache
        // directory may count.
        File(context.cacheDir, "media_cache/big.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2 * 1024 * 1024)) }
        File(context.filesDir, "data.bin").writeBytes(ByteArray(5 * 1024 * 1024))
        launch()
        openCategory(R.string.settings_storage, str(R.string.cache_management))
        waitForText(str(R.string.cache_size, "2 MB"))
    }

    @Test
    fun clearingTheCachesEmptiesTheFamilyTreeCache() {
        val cached = File(context.cacheDir, "famtree_cache/tree.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        // Calls SettingsCacheManager directly, without the activity, and expects the files in
        // famtree_cache to be gone.
        runBlocking { SettingsCacheManager(context).clearAllCaches() }
        assertFalse(cached.exists())
    }

    @Test
    fun infoOpensTheLegalTextsAndTheSupportPageWithItsToken() {
        signInDevice()
        val scenario = launch()
        openCategory(R.string.settings_info, str(R.string.terms_of_service))
        // The app_version text shows the info screen has loaded before its rows are tapped.
        waitForText(str(R.string.app_version))
        click(str(R.string.terms_of_service))
        var started: Intent? = null
        // The terms intent is read once, right after the click; its data must be getTermsUrl.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(AppServer.getTermsUrl(), started!!.dataString)
        click(str(R.string.contact))
        started = null
        // The contact intent is polled rather than read once; its data must start with the support
        // URL followed by "?token=".
        waitUntil {
            scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
            started != null
        }
        assertTrue(started!!.dataString!!.startsWith(AppServer.getSupportUrl() + "?token="))
    }

    @Test
    fun checkUpdatesOffersANewerFreeBuildAndOtherwiseSaysThereIsNone() {
        val scenario = launch()
        openCategory(R.string.settings_info, str(R.string.terms_of_service))
        fun shown(text: String): Boolean {
            // Reads the view texts of the activity and of its shown dialogs, because these answers
            // appear as views rather than as Compose nodes.
            var found = false
            scenario.onActivity { found = AppStart.texts(it).contains(text) }
            return found
        }
        // The stand-in's free build is this one.
        click(str(R.string.check_updates))
        waitUntil { shown(str(R.string.update_check_no_updates)) }
        // Version 24 is now offered; finally puts back 23 "1.0.23" so other tests see no newer
        // build.
        server.server.setFreeApp(24, "2.4", byteArrayOf(1, 2, 3))
        try {
            click(str(R.string.check_updates))
            waitUntil { shown(str(R.string.free_update_msg, "2.4")) }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Accepting the offer starts the download, whose waiting message must show.
            waitForText(str(R.string.premium_dl_waiting_msg))
        } finally {
            server.server.setFreeApp(23, "1.0.23", null)
        }
    }

    @Test
    fun savedSettingsReachTheServerAndCancelRestoresThem() {
        val userId = signInDevice()
        storeTreeDefaults()
        val scenario = launch()
        openCategory(R.string.settings_family_tree, str(R.string.show_dates))
        toggle(str(R.string.show_dates))
        waitUntil { !runBlocking { FamTreeSettingsData.load(context) }.showDates }
        back(scenario)
        click(str(R.string.btn_save))
        // settings_json holds the saved settings as a JSON string; the wait looks for
        // "showDates":false in this user's row.
        waitUntil {
            server.server.rows("users").any {
                it.get("id").asInt == userId && it.get("settings_json")?.takeIf { j -> !j.isJsonNull }?.asString
                    ?.contains("\"showDates\":false") == true
            }
        }
        // A local change is dropped again by cancel, which restores the server's snapshot.
        storeTreeDefaults()
        // The local tree settings were just reset to the defaults, so cancel must bring back
        // showDates false from the server's snapshot.
        click(str(R.string.btn_cancel))
        waitUntil { !runBlocking { FamTreeSettingsData.load(context) }.showDates }
    }

    @Test
    fun thePremiumCardAndTheAppFamilyFollowTheServer() {
        val userId = signInDevice()
        // Marks the user premium and adds an order, so the account screen shows the premium card
        // named after the order.
        server.server.setPremium(userId, true)
        server.server.addOrder(userId, "Nik Premium", "p1", "https://appserver.example/apk/p1.apk", 3)
        val scenario = launch()
        openCategory(R.string.settings_account, str(R.string.account_status))
        waitForText(str(R.string.premium_app_named, "Nik Premium"))
        // The personalisation rows of the premium card open their dialogs.
        click(str(R.string.configure_welcome))
        waitUntil {
            var shown = false
            // The welcome dialog is a fragment tagged welcome_message_dialog; it is dismissed at
            // once so the next click reaches the screen.
            scenario.onActivity { shown = it.supportFragmentManager.findFragmentByTag("welcome_message_dialog") != null }
            shown
        }
        scenario.onActivity {
            (it.supportFragmentManager.findFragmentByTag("welcome_message_dialog") as DialogFragment).dismissNow()
        }
        // An install code the server does not know is refused.
        click(str(R.string.premium_install_scan))
        // ABCD-EFGH matches no code on the server, so the transfer must fail.
        compose.onNode(hasSetTextAction()).performTextInput("ABCD-EFGH")
        click(str(R.string.btn_ok))
        waitForText(str(R.string.msg_transfer_failed))
    }

    @Test
    fun theCloudProfileShowsTheVerifiedEMailCopiesTheIdAndDisconnects() {
        signInDevice()
        val adapter = CoreDataAdapter.getInstance(context)
        val email = "cloud-${System.nanoTime()}@example.org"
        var linked = false
        // On IO: registers the e-mail, verifies it with the code the server holds for it, then
        // logs in with it. linked becomes true only when that login succeeds.
        CoroutineScope(Dispatchers.IO).launch {
            adapter.registerEmail(email, "secret-pw1", "cloudy")
            adapter.verifyEmailCode(email, server.server.verificationCode(email))
            linked = adapter.loginWithEmail(email, "secret-pw1") is Result.Success
        }
        waitUntil { linked }
        val deviceId = adapter.getDeviceId()
        // The server's user id is taken while the e-mail is linked, so the wait after
        // disconnecting can see it change.
        val userId = server.server.userIdOfDevice(adapter.getLocalDeviceId())
        launch()
        openCategory(R.string.settings_account, str(R.string.account_status))
        waitForText(email)
        assertTrue(compose.onAllNodesWithText(str(R.string.email_not_verified)).fetchSemanticsNodes().isEmpty())
        // The first copy button stands beside the Android ID.
        compose.onAllNodesWithContentDescription(str(R.string.action_copy))[0].performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // After the first copy button, the clipboard must hold exactly the device id.
        assertEquals(deviceId, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Disconnecting asks for confirmation, and its positive button carries it out.
        click(str(R.string.action_disconnect_cloud))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The server gives the device a user of its own again.
        waitUntil { server.server.userIdOfDevice(adapter.getLocalDeviceId()) != userId }
        waitForText(str(R.string.no_cloud_account))
    }

    /**
     * One OkHttp client for the direct server calls below, apart from the app's own networking.
     */
    private val http = OkHttpClient()

    /** A request to the stand-in server as another device would send it. */
    private fun call(script: String, action: String, body: JsonObject, token: String? = null): JsonObject {
        // Builds the app's API URL without its trailing slash, then script and action, for example
        // .../orders.php?action=make_install; the bearer header is added only when a token is
        // given.
        val request = Request.Builder()
            .url(AppServer.getApiUrl().trimEnd('/') + "/$script?action=$action")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun tokenOf(deviceId: String): String {
        val body = JsonObject().apply { addProperty("device_id", deviceId) }
        call("user_devices.php", "register", body)
        // Also used for the owner's device, which signInDevice has already registered; auto_login
        // must still answer user_data with an auth_token.
        return call("user_devices.php", "auto_login", body).getAsJsonObject("user_data").get("auth_token").asString
    }

    @Test
    fun theAppFamilyDownloadsInstallsBlocksAndListsInvitations() {
        val owner = signInDevice()
        server.server.setPremium(owner, true)
        // The nanoTime in the app id keeps the order distinct across tests on the shared server;
        // the returned reference is what the grants below name.
        val orderRef = server.server.addOrder(owner, "Fam App", "fam${System.nanoTime()}", "https://appserver.example/apk/fam.apk", 3)
        val ownerDevice = CoreDataAdapter.getInstance(context).getLocalDeviceId()
        val ownerToken = tokenOf(ownerDevice)
        // Each grant asks the server for a new install token for the order, with a note attached
        // to it.
        fun grant(note: String) = call("orders.php", "make_install", JsonObject().apply {
            addProperty("device_id", ownerDevice); addProperty("order_ref", orderRef); addProperty("note", note)
        }, ownerToken).get("install_token").asString
        // Another user's device takes the app with one code; a second code stays open.
        val guest = "guest-${System.nanoTime()}"
        // prepare_adopt is sent with the guest's own token, so the install row checked below
        // belongs to the guest device.
        call("orders.php", "prepare_adopt", JsonObject().apply {
            addProperty("device_id", guest); addProperty("token", grant("used"))
        }, tokenOf(guest))
        // The second grant stays unused, and its note must show in the account screen's list.
        grant("Tablet grandma")
        // Exactly one installs row must exist for the guest; its blocked flag is read straight
        // from the server.
        fun guestBlocked() = server.server.rows("installs")
            .single { it.get("device_id").asString == guest }.get("blocked").asBoolean

        val scenario = launch()
        openCategory(R.string.settings_account, str(R.string.account_status))
        waitForText("Tablet grandma")
        // The first block click opens a confirmation; the second node with the same text is its
        // confirm button.
        click(str(R.string.app_where_block))
        compose.onAllNodesWithText(str(R.string.app_where_block))[1].performClick()
        waitUntil { guestBlocked() }
        click(str(R.string.app_where_unblock))
        waitUntil { !guestBlocked() }
        // The family card downloads the app and follows the download.
        click(str(R.string.app_family_download))
        waitForText(str(R.string.premium_dl_waiting_msg))
        // The system installer's answer reaches the dialog through the install receiver.
        context.sendBroadcast(
            Intent(PremiumInstallReceiver.ACTION_INSTALL_RESULT).setPackage(context.packageName)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
        )
        // The broadcast carries STATUS_SUCCESS to the install receiver, which must move the
        // download dialog to its done title.
        waitForText(str(R.string.premium_install_done_title))
        // Closed here before @After clears the receiver, which is then run for every scenario.
        scenario.close()
    }
}
