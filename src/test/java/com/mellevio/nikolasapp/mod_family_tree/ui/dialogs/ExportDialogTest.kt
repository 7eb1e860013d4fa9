/*
 * Runs the export dialog fragment in a FragmentActivity with the server rule applied first. The
 * first test writes a tree with one extra person through the service and shows the dialog for that
 * tree. It presses export and answers the document picker the dialog starts with a temporary file.
 * Once the message callback has fired, it reads that file as GEDCOM. The second test shows a
 * dialog and recreates the activity, then expects no fragment under the dialog's tag.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class ExportDialogTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theTreeIsExportedAsGedcomToTheChosenFile() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Export Dialog Tree")
        // The cast fails the test if adding the person does not return Success.
        onIo { service.createPerson(Person(birthFirstName = "Dragica", birthLastName = "Export Dialog Tree", creatorId = rootId)) }
            as Result.Success
        service.clearAllCaches()
        // The info is built by hand from the ids that createTree returned, with the same tree
        // name.
        val info = FamilyTreeInfo(tree_id = treeId, tree_name = "Export Dialog Tree", user_id = userId, root_person_id = rootId)

        var message: String? = null
        // Only the arrival of the callback's message is checked, not its text.
        val fragment = ExportDialogFragment.newInstance(service, info, rootId, "Export Dialog Tree") { message = it }
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "export_dialog") }
        compose.onNodeWithText(context.getString(R.string.btn_export)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()

        // The file picker asked for a GEDCOM document; it answers with the chosen file.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("application/x-gedcom", picker.intent.type)
        val target = File.createTempFile("export", ".ged")
        // Delivers the picker's answer on the UI thread, with the temp file's file: URI as the
        // chosen document.
        compose.runOnUiThread {
            shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        }
        // Waits up to 10 s for the message; the file is read only after it arrives.
        compose.waitUntil(10_000) { message != null }

        // A leading byte order mark is stripped if one was written. A GEDCOM file begins with its
        // level-0 HEAD record, and the added person's first name must appear in it.
        val gedcom = target.readText().removePrefix("\uFEFF")
        assertTrue(gedcom.startsWith("0 HEAD"))
        assertTrue(gedcom.contains("Dragica"))
        // The dialog is expected to remove itself after the export, so the main looper runs until
        // the fragment is no longer added.
        waitOnMainLooper { !fragment.isAdded }
    }

    @Test
    fun anExportDialogTheSystemReCreatesWithoutItsServiceCloses() {
        val info = FamilyTreeInfo(tree_id = 1, tree_name = "Export Dialog Tree", user_id = 1, root_person_id = 1)
        val fragment = ExportDialogFragment.newInstance(FamilyTreeDataService(context), info, 1, "Export Dialog Tree") {}
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "export_dialog") }
        compose.waitForIdle()
        // The service was handed to newInstance as an object. After the activity is recreated, the
        // dialog is expected to be gone rather than shown without that service.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertNull(compose.activity.supportFragmentManager.findFragmentByTag("export_dialog"))
    }
}
