/*
 * Feeds the import dialog a small export file and follows it to the preview callback. The file is
 * written into the cache directory, and the dialog's select-file button starts a document picker.
 * The picker is answered with that file, and the test waits until the summary tab appears. Parsed
 * persons are read back from the ImportCache singleton. Continuing to the preview must then hand
 * the callback two counts and a name.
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
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ImportDialogTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Three persons and one family that joins P1 and P2 with P3 as child; the expected counts 3
     * and 1 come from this text.
     */
    private val exportJson = """
        {"treeInfo":{"name":"Imported Family","uniqId":"import-dialog-test-tree","creatorName":"Test",
          "exportDate":"2024-01-01","appVersion":"1","languageTag":"sr","treeAvatarPath":null,"history":null},
         "persons":[
          {"id":"P1","uniqId":"import-dialog-p1","birthFirstName":"Petar","birthLastName":"Ilić","gender":1,"lifeEvents":[]},
          {"id":"P2","uniqId":"import-dialog-p2","birthFirstName":"Jelena","birthLastName":"Ilić","gender":2,"lifeEvents":[]},
          {"id":"P3","uniqId":"import-dialog-p3","birthFirstName":"Nikola","birthLastName":"Ilić","gender":1,"lifeEvents":[]}],
         "families":[{"id":"F1","person1Id":"P1","person2Id":"P2","relationshipType":1,"childIds":["P3"]}]}
    """.trimIndent()

    @Test
    fun aPickedExportIsParsedCountedAndHandedOnToThePreview() {
        FamilyTreeTestSession.login(context)
        // The file's name, family.json, is what the preview callback gets as its name, not the
        // tree name inside the JSON.
        val file = File(context.cacheDir, "family.json").apply { writeText(exportJson) }
        var preview: Triple<Int, Int, String>? = null
        compose.runOnUiThread {
            // The first lambda records persons, relationships and name as a Triple; the second is
            // a no-op.
            ImportDialogFragment.newInstance({ persons, relationships, name -> preview = Triple(persons, relationships, name) }, {})
                .show(compose.activity.supportFragmentManager, "import_dialog")
        }
        compose.onNodeWithText(context.getString(R.string.btn_select_file)).performSemanticsAction(SemanticsActions.OnClick)
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // Parsing counts as done once the summary tab's text is in the semantics tree; the main
        // looper runs until then.
        waitOnMainLooper {
            compose.onAllNodes(androidx.compose.ui.test.hasText(context.getString(R.string.tab_summary)))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // All three persons from the JSON must be in the shared ImportCache.
        assertEquals(3, ImportCache.getInstance().persons.size)
        compose.onNodeWithText(context.getString(R.string.btn_continue_to_preview)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // The expected values are 3 persons, 1 relationship from the single family, and the file
        // name as the third value.
        assertEquals(Triple(3, 1, "family.json"), preview)
    }
}
