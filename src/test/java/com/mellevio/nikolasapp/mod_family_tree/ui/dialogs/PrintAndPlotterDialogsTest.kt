/*
 * Shows the print options and plotter preview dialog fragments in a bare FragmentActivity and
 * checks what their callbacks receive on confirm. Print options open with default PrintOptions and
 * a tree info. Confirming passes the options and a file name, then closes the dialog, and
 * recreating the activity leaves no dialog. The plotter preview is seeded with one roll preset in
 * PrintSettingsCache. A new roll is typed and added, and on TIFF export the dialog must report a
 * value, close, and leave the new roll stored.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.HeaderPosition
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache
import com.mellevio.nikolasapp.mod_family_tree.print.RollSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PrintAndPlotterDialogsTest {
    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun printOptionsHandTheChosenOptionsToThePrintCallback() {
        var chosen: PrintOptions? = null
        val info = FamilyTreeInfo(tree_id = 4, tree_name = "Print Tree", user_id = 1, root_person_id = 0)
        // The callback's second argument, the file name, is ignored here.
        val fragment = PrintOptionsDialogFragment.newInstance(PrintOptions(), info) { options, _ -> chosen = options }
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "print_options") }
        compose.onNodeWithText(context.getString(R.string.print_settings_title)).assertExists()
        compose.onNodeWithText(context.getString(R.string.btn_print)).performClick()
        compose.waitForIdle()
        assertNotNull(chosen)
        // Nothing was changed in the dialog, so options started from PrintOptions() come back with
        // the header at TOP_LEFT.
        assertEquals(HeaderPosition.TOP_LEFT, chosen!!.headerPosition)
        // Pressing print also dismisses the dialog.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun printOptionsHandTheEditedFileNameToThePrintCallback() {
        var chosenName: String? = null
        val info = FamilyTreeInfo(tree_id = 4, tree_name = "Print Tree", user_id = 1, root_person_id = 0)
        val fragment = PrintOptionsDialogFragment.newInstance(PrintOptions(), info) { _, name -> chosenName = name }
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "print_options") }
        // The first text field in the unmerged tree is the file name. Replacement clears what it
        // held before Family.pdf is entered.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextReplacement("Family.pdf")
        compose.onNodeWithText(context.getString(R.string.btn_print)).performClick()
        compose.waitForIdle()
        assertEquals("Family.pdf", chosenName)
    }

    @Test
    fun printOptionsTheSystemReCreatesWithoutTheirCallbackClose() {
        val info = FamilyTreeInfo(tree_id = 4, tree_name = "Print Tree", user_id = 1, root_person_id = 0)
        val fragment = PrintOptionsDialogFragment.newInstance(PrintOptions(), info) { _, _ -> }
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "print_options") }
        compose.waitForIdle()
        // The callback was handed to newInstance as an object; after recreation no fragment
        // remains under the tag.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertNull(compose.activity.supportFragmentManager.findFragmentByTag("print_options"))
    }

    @Test
    fun plotterPreviewAddsARollKeepsItAndExportsTheAvatarSize() {
        // Writes a preset before the dialog opens. The final check only requires the new roll to
        // be in the list.
        PrintSettingsCache(context).rollPresets = listOf(RollSize(1500, 25000))
        var exported: Int? = null
        // Stores the export callback's Int; only its presence is checked.
        val fragment = PlotterPreviewDialogFragment.newInstance(3000f, 2000f, 240f) { exported = it }
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "plotter_preview") }
        compose.onNodeWithText(context.getString(R.string.plotter_preview_title)).assertExists()

        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        // The first two text fields take the new roll's two values, 91 and 50.
        fields[0].performTextInput("91")
        fields[1].performTextInput("50")
        // The add button is scrolled into view first, then clicked through its semantics action.
        compose.onNodeWithText(context.getString(R.string.btn_add)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The added roll shows as the plotter_roll_size text formatted with the typed strings 91
        // and 50.
        compose.onAllNodesWithText(context.getString(R.string.plotter_roll_size, "91", "50")).onFirst().assertExists()

        compose.onNodeWithText(context.getString(R.string.action_export_tiff)).performClick()
        compose.waitForIdle()
        assertNotNull(exported)
        // A fresh cache instance reads what was stored. The typed 91 and 50 come back as
        // RollSize(910, 50000): the first value times 10, the second times 1000.
        assertTrue(PrintSettingsCache(context).rollPresets.contains(RollSize(910, 50000)))
        assertFalse(fragment.isAdded)
    }
}
