/*
 * Renders ChangePasswordDialogCompose directly inside the app theme and fills its three text
 * fields. It first submits a confirmation that differs from the new password, which must show the
 * mismatch message and leave the submit callback unused. Correcting only the confirmation and
 * submitting again must deliver the old and new passwords as a pair.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The change-password dialog of the account screen. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ChangePasswordDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aMismatchIsShownAndOnlyMatchingPasswordsAreSubmitted() {
        var submitted: Pair<String, String>? = null
        compose.setContent {
            UnifiedAppTheme {
                // The lambda in third position records the old and new passwords it receives; the
                // other arguments are fixed values.
                ChangePasswordDialogCompose(false, null, { old, new -> submitted = old to new }, {}, {})
            }
        }
        // The fields are taken in composition order, and the test treats them as old, new and
        // confirmation.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Old12345")
        fields[1].performTextReplacement("New12345")
        fields[2].performTextReplacement("New99999")
        val submit = compose.activity.getString(R.string.btn_change_password)
        // The submit text appears on two nodes, and index 1 is the one that gets tapped.
        compose.onAllNodesWithText(submit)[1].performClick()
        compose.onAllNodesWithText(compose.activity.getString(R.string.password_validation_mismatch))[0].assertExists()
        // A null result shows the mismatch blocked submission rather than merely showing a
        // warning.
        assertNull(submitted)
        // Only the confirmation is replaced; the first two fields keep their earlier text.
        fields[2].performTextReplacement("New12345")
        compose.onAllNodesWithText(submit)[1].performClick()
        assertEquals("Old12345" to "New12345", submitted)
    }
}
