/*
 * Exercises the registration and login dialog in each UserRegistrationMode against the rule's
 * server. open turns demo mode off, builds the fragment with callbacks that record into this
 * class's fields, and shows it. Tests then fill fields by index, press buttons by string resource,
 * and poll with waitFor until a callback fires or an error arrives. Because the fragment answers
 * through the main looper, waitFor alternates looper idling, Compose idling and short sleeps, and
 * it fails after ten seconds. Verification and reset codes are read back from server.server, so no
 * test has to know them in advance.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The registration and login dialog as MainActivity and the account screen open it. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class UserRegistrationDialogTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    /**
     * This is a getter, so each access asks CoreDataAdapter.getInstance for the activity's adapter
     * at that moment.
     */
    private val adapter get() = CoreDataAdapter.getInstance(compose.activity)
    /**
     * Set by onRegistered; it stays null until registration completes.
     */
    private var registered: Int? = null
    /**
     * Set by onLoggedIn; it stays null while a login fails.
     */
    private var loggedIn: Int? = null
    private var deviceRegistered = false
    private var demoRequested = false
    /**
     * Collects every onError message; tests treat a non-empty list as the sign that an attempt
     * failed.
     */
    private val errors = mutableListOf<String>()
    /**
     * Assigned inside open's UI-thread block, so reading it before open throws.
     */
    private lateinit var fragment: UserRegistrationDialogFragment

    private fun open(mode: UserRegistrationMode) {
        // Demo mode is cleared first, so a test that switched it on cannot change what this dialog
        // does.
        adapter.setDemoMode(false)
        compose.runOnUiThread {
            fragment = UserRegistrationDialogFragment.newInstance(
                coreDataAdapter = adapter,
                lifecycleScope = compose.activity.lifecycleScope,
                mode = mode,
                onRegistered = { registered = it },
                onLoggedIn = { loggedIn = it },
                onDeviceRegistered = { deviceRegistered = true },
                onDemoRequested = { demoRequested = true },
                onClose = {},
                onError = { errors += it },
            )
            fragment.show(compose.activity.supportFragmentManager, "registration")
        }
        compose.waitForIdle()
    }

    /** Waits while the main looper runs: the fragment answers through a main-thread Handler. */
    private fun waitFor(condition: () -> Boolean) {
        // The deadline is ten seconds; once it passes, check throws an IllegalStateException with
        // "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Each round runs queued main-looper tasks, lets Compose recompose, then sleeps 2 ms
            // so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(2)
        }
    }

    /**
     * Waits until some node shows the text of the given string resource, for example a step's
     * title.
     */
    private fun waitForText(res: Int) = waitFor {
        compose.onAllNodesWithText(compose.activity.getString(res)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Fields are addressed by their position among editable nodes on screen, so an index means
     * different fields on different steps; on the verification step, index 0 is the code field.
     */
    private fun field(index: Int, text: String) = compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    /**
     * Scrolls first, because the button may lie below the dialog's visible area.
     */
    private fun click(res: Int) = compose.onNodeWithText(compose.activity.getString(res)).performScrollTo().performClick()

    private fun <T> onIo(block: suspend () -> T): T {
        // Runs the suspend block on the IO dispatcher rather than blocking the main thread, so
        // waitFor can keep driving the main-looper work the block depends on.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor { job.isCompleted }
        // The job has already completed, so runBlocking only hands back its result or rethrows its
        // failure.
        return runBlocking { job.await() }
    }

    /**
     * nanoTime makes each address new, so accounts from earlier tests never collide.
     */
    private fun newEmail() = "user${System.nanoTime()}@example.org"

    /** An account the server knows and has confirmed, made as the registration step makes it. */
    private fun confirmedAccount(email: String, password: String) {
        val core = adapter
        onIo {
            // Registers and confirms through the adapter rather than the dialog, using the code
            // the server issued for this address, so the account is ready before the dialog opens.
            core.registerEmail(email = email, password = password, username = "member")
            core.verifyEmailCode(email, server.server.verificationCode(email))
        }
    }

    private fun fillRegistration(email: String) {
        // Field order on the registration step is name, email, password and repeated password.
        field(0, "Tester.1")
        field(1, email)
        field(2, "Secret123!")
        field(3, "Secret123!")
        // Ticks the single toggleable node before submitting.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        click(R.string.btn_register)
        // Returns only once the verification step is shown, so callers can type the code into
        // field 0.
        waitForText(R.string.verify_email_title)
    }

    @Test
    fun registeringWithTheMailedCodeLogsTheNewAccountIn() {
        val email = newEmail()
        open(UserRegistrationMode.REGISTRATION)
        fillRegistration(email)
        field(0, server.server.verificationCode(email))
        click(R.string.btn_confirm)
        waitFor { registered != null }
        assertTrue(registered!! > 0)
        // A successful registration removes the fragment.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun aResentCodeReplacesTheFirstAndLogsIn() {
        val email = newEmail()
        open(UserRegistrationMode.REGISTRATION)
        fillRegistration(email)
        val first = server.server.verificationCode(email)
        click(R.string.btn_resend_code)
        // The server keeps the new code before the dialog has shown the code field again.
        waitFor {
            server.server.verificationCode(email) != first &&
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
        }
        // The replaced first code must be rejected with an error and leave registered null.
        field(0, first)
        click(R.string.btn_confirm)
        waitFor { errors.isNotEmpty() }
        assertNull(registered)
        // The current code from the server then completes registration.
        field(0, server.server.verificationCode(email))
        click(R.string.btn_confirm)
        waitFor { registered != null }
    }

    @Test
    fun aConfirmedAccountLogsInWithEmailAndPassword() {
        val email = newEmail()
        // The account is created and confirmed before the dialog opens, so LOGIN mode finds it on
        // the server.
        confirmedAccount(email, "Login1234")
        open(UserRegistrationMode.LOGIN)
        field(0, email)
        field(1, "Login1234")
        click(R.string.btn_login)
        waitFor { loggedIn != null }
        assertTrue(loggedIn!! > 0)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun aWrongPasswordKeepsTheDialogOpenWithAnError() {
        val email = newEmail()
        confirmedAccount(email, "Right1234")
        open(UserRegistrationMode.LOGIN)
        field(0, email)
        field(1, "Wrong1234")
        click(R.string.btn_login)
        waitFor { errors.isNotEmpty() }
        assertNull(loggedIn)
        // A failed login leaves the fragment added.
        assertTrue(fragment.isAdded)
    }

    @Test
    fun laterRegistersThisDeviceOnly() {
        open(UserRegistrationMode.REGISTRATION)
        // This button registers only the device, with no email account; the server must then map
        // the device's local ID to a user.
        click(R.string.btn_register_direct_account)
        // Waits for either outcome, so a failure shows up in the errors assertion rather than as a
        // timeout.
        waitFor { deviceRegistered || errors.isNotEmpty() }
        assertEquals(emptyList<String>(), errors)
        assertNotNull(server.server.userIdOfDevice(adapter.getLocalDeviceId()))
    }

    @Test
    fun exploringTheAppFirstStartsDemoMode() {
        open(UserRegistrationMode.REGISTRATION)
        click(R.string.btn_explore_app_first)
        waitFor { demoRequested }
        assertTrue(adapter.isInDemoMode())
        // The adapter comes from getInstance and is shared, so demo mode is switched back off for
        // whatever runs next.
        adapter.setDemoMode(false)
    }

    @Test
    fun aResetPasswordWorksForTheNextLogin() {
        val email = newEmail()
        confirmedAccount(email, "Before1234")
        open(UserRegistrationMode.PASSWORD_RESET)
        field(0, email)
        click(R.string.btn_send_reset_code)
        waitForText(R.string.set_new_password_title)
        // The reset code is read from the server only after the dialog has asked it to send one.
        val code = server.server.resetCode(email)
        assertNotEquals(null, code)
        field(0, code)
        field(1, "After12345")
        field(2, "After12345")
        click(R.string.btn_set_new_password)
        // After the new password is saved, the dialog moves to the welcome-back login step; the
        // test types only the password at index 1 and relies on the email field already holding
        // the address.
        waitForText(R.string.welcome_back_title)
        field(1, "After12345")
        click(R.string.btn_login)
        waitFor { loggedIn != null }
    }
}
