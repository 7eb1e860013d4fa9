/*
 * Robolectric tests drive FamilyTreeActivity from start to finish, acting on it with menu items,
 * Compose semantics actions and hand-made touch events. Each test first logs in by device id and
 * creates its trees through FamilyTreeDataService. It then launches the activity and checks the
 * server's table rows or the shown text. Because the user logged in last is the one the activity
 * and later service calls act for, the order of loginAs, data setup and launch matters. Private
 * helpers chain the common journeys: opening the tree list's FAB sheet, importing a file up to its
 * preview, sharing a tree with a second user, trashing a tree, and tapping a list card.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.ViewMode
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * FamilyTreeActivity started as the bottom navigation and the deep links start it, against the
 * stand-in server and in demo mode.
 */
@RunWith(AndroidJUnit4::class)
class FamilyTreeActivityTest : TreeScreenHarness() {
    /** Opens the tree list and its FAB sheet, then picks [item]. */
    private fun fromTreeListFab(activity: FamilyTreeActivity, item: Int) {
        // The FAB's sheet depends on the mode, so the tree list is opened first. In the tree view
        // the same FAB offers adding a person instead.
        shadowOf(activity).clickMenuItem(R.id.action_tree_overview)
        // Waits for the list to load before the FAB is pressed, so the sheet belongs to the list
        // mode.
        waitUntil { activity.treeSelectionView.getAvailableTreeNodes().isNotEmpty() }
        activity.fab_add.performClick()
        // The sheet's title shows only after the compose clock has run its open animation, which
        // waitForText advances step by step.
        waitForText(string(R.string.tree_selection_fab_menu_title))
        // The sheet may leave the item below the fold; its click action is invoked directly.
        compose.onNodeWithText(string(item)).performSemanticsAction(SemanticsActions.OnClick)
        // Lets the picked item's screen finish opening before the caller looks for its texts.
        settle()
    }

    /** An export of the app's own format with three persons, for [name]. */
    private fun exportJson(name: String) = """
        {"treeInfo":{"name":"$name","uniqId":"ftui-$name","creatorName":"Test",
          "exportDate":"2024-01-01","appVersion":"1","languageTag":"sr","treeAvatarPath":null,"history":null},
         "persons":[
          {"id":"P1","uniqId":"ftui-$name-p1","birthFirstName":"Petar","birthLastName":"$name","gender":1,"lifeEvents":[
            {"eventType":"MARRIAGE","eventDate":"1975-05-10","eventDatePrecision":"DAY","place":"Niš"}]},
          {"id":"P2","uniqId":"ftui-$name-p2","birthFirstName":"Jelena","birthLastName":"$name","gender":2,"lifeEvents":[]},
          {"id":"P3","uniqId":"ftui-$name-p3","birthFirstName":"Nikola","birthLastName":"$name","gender":1,"lifeEvents":[]}],
         "families":[{"id":"F1","person1Id":"P1","person2Id":"P2","relationshipType":1,"marriageDate":"1975-05-10",
          "marriageDatePrecision":"DAY","childIds":["P3"]}]}
    """.trimIndent()

    /** A GEDCOM 5.5.1 file of another program: four persons, a dated marriage, two children. */
    private val gedcom = """
        0 HEAD
        1 SOUR OtherProgram
        1 GEDC
        2 VERS 5.5.1
        1 CHAR UTF-8
        0 @I1@ INDI
        1 NAME Marko /Kovač/
        1 SEX M
        1 BIRT
        2 DATE 3 FEB 1950
        1 FAMS @F1@
        0 @I2@ INDI
        1 NAME Ana /Horvat/
        1 SEX F
        1 BIRT
        2 DATE ABT 1952
        1 FAMS @F1@
        0 @I3@ INDI
        1 NAME Ivan /Kovač/
        1 SEX M
        1 BIRT
        2 DATE MAR 1980
        1 FAMC @F1@
        0 @I4@ INDI
        1 NAME Mila /Kovač/
        1 SEX F
        1 BIRT
        2 DATE 1983
        1 FAMC @F1@
        0 @F1@ FAM
        1 HUSB @I1@
        1 WIFE @I2@
        1 CHIL @I3@
        1 CHIL @I4@
        1 MARR
        2 DATE 12 JUN 1976
        2 PLAC Zagreb
        0 TRLR
    """.trimIndent()

    /** Imports the export of [name] from the tree list's FAB sheet up to the preview banner. */
    private fun previewImport(
        activity: FamilyTreeActivity, name: String, fileName: String = "$name.json", content: String = exportJson(name),
        firstNames: Set<String> = setOf("Petar", "Jelena", "Nikola"),
    ) {
        // Writes the content into the app's cache directory so a file Uri can be handed back as
        // the picker's answer.
        val file = java.io.File(context.cacheDir, fileName).apply { writeText(content) }
        fromTreeListFab(activity, R.string.action_import_tree)
        compose.onNodeWithText(string(R.string.btn_select_file)).performSemanticsAction(SemanticsActions.OnClick)
        // The select-file tap starts an activity for result; Robolectric records that intent
        // instead of showing a picker, and this call takes it off the queue.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answers that same intent with RESULT_OK and the file Uri, as if the user had picked the
        // file.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The summary tab appears only once the file has been read and parsed.
        waitForText(string(R.string.tab_summary))
        compose.onNodeWithText(string(R.string.btn_continue_to_preview)).performSemanticsAction(SemanticsActions.OnClick)
        // The confirm action shows only once the preview is drawn, which is when import mode is
        // checked.
        waitForText(string(R.string.action_confirm_import))
        assertTrue(activity.importHelper.isInImportMode())
        // The preview draws the file's persons, not the active tree's.
        waitUntil { activity.treeView.getPositionedMembers().map { it.currentFirstName }.toSet() == firstNames }
    }

    /** [readerId] (logged in last) gets read-only access to a new tree of a new owner. */
    private fun treeSharedWith(ownerDevice: String, readerDevice: String, name: String): Triple<Int, Int, Int> {
        // Logging in stores the device id and logs in, so a new id means a new user and later
        // service calls act for that user.
        val ownerId = loginAs(ownerDevice)
        val (treeId, _) = FamilyTreeTestSession.createTree(service, ownerId, name)
        // A failed call returns no Success, so the cast throws and fails the test. The note given
        // here later shows as the recipient's label.
        val token = (onIo { service.createShareToken(treeId, ownerId, "For $name") } as Result.Success).data.token
        // From here the reader is the logged-in user. Callers that launch next see the shared tree
        // as the reader, and callers that need the owner must log in again.
        val readerId = loginAs(readerDevice)
        // The reader claims the token directly, with no take-over screen.
        onIo { service.claimShareToken(token, null) }
        return Triple(ownerId, readerId, treeId)
    }

    @Test
    fun opensTheUsersTreeFromTheBottomNavigation() {
        val userId = loginAs("ftui-open-tree")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Petrović")
        val activity = launch()
        // The only tree of a new user becomes the active one when the activity opens without a
        // link.
        assertEquals(treeId, activity.activeTreeId)
        assertEquals("Petrović", activity.findViewById<TextView>(R.id.txt_tree_name)!!.text.toString())
    }

    @Test
    fun treeOverviewListsTheUsersTrees() {
        val userId = loginAs("ftui-overview")
        FamilyTreeTestSession.createTree(service, userId, "Jovanović")
        FamilyTreeTestSession.createTree(service, userId, "Nikolić")
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_tree_overview)
        // Waits for exactly two entries, since the list fills in after the activity opens.
        waitUntil { activity.treeSelectionView.getAvailableTreeNodes().size == 2 }
        assertTrue(activity.isInTreeSelectionMode)
        assertEquals(View.VISIBLE, activity.treeSelectionView.visibility)
        assertEquals(
            setOf("Jovanović", "Nikolić"),
            activity.treeSelectionView.getAvailableTreeNodes().map { it.treeInfo.tree_name }.toSet()
        )
    }

    @Test
    fun demoModeShowsTheDemoTree() {
        loginAs("ftui-demo")
        // Demo mode is kept by the shared CoreDataAdapter instance, so the finally block turns it
        // off even when an assertion fails.
        CoreDataAdapter.getInstance(context).setDemoMode(true)
        try {
            val activity = launch()
            // The demo tree is the one with id 0.
            waitUntil { activity.activeTreeId == 0 }
            assertEquals(string(R.string.demo_family), activity.txtTreeName.text.toString())
        } finally {
            CoreDataAdapter.getInstance(context).setDemoMode(false)
        }
    }

    @Test
    fun showFamiliesSwitchesTheViewMode() {
        val userId = loginAs("ftui-view-mode")
        FamilyTreeTestSession.createTree(service, userId, "Marković")
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_show_families)
        // The view mode changes as the menu item is handled, so it is read without waiting.
        assertEquals(ViewMode.FAMILY_UNITS, activity.treeView.getViewMode())
    }

    @Test
    fun sharesTheSelectedTreeWithACode() {
        val userId = loginAs("ftui-share")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Ilić")
        val activity = launch()
        fromTreeListFab(activity, R.string.action_share_tree)
        // The share screen creates a token only when its generate action is clicked.
        compose.onNodeWithText(string(R.string.share_give_generate)).performClick()
        waitUntil { rows("share_tokens").any { it.get("tree_id").asInt == treeId } }
        // Takes the newest matching row, in case the tree has more than one token, and shows its
        // code.
        val token = rows("share_tokens").last { it.get("tree_id").asInt == treeId }.get("token").asString
        // The screen shows the code in the display form that ShareCode builds from the raw token.
        waitForText(ShareCode.formatForDisplay(token))
    }

    @Test
    fun transfersTheSelectedTreeWithACode() {
        val userId = loginAs("ftui-transfer")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Đorđević")
        val activity = launch()
        // Picking transfer creates a token without a generate step, so the row is awaited right
        // away.
        fromTreeListFab(activity, R.string.action_transfer_tree)
        waitUntil { rows("transfer_tokens").any { it.get("tree_id").asInt == treeId } }
        val token = rows("transfer_tokens").last { it.get("tree_id").asInt == treeId }.get("token").asString
        waitForText(ShareCode.formatForDisplay(token))
    }

    @Test
    fun transferDeepLinkHandsTheTreeOver() {
        val ownerId = loginAs("ftui-transfer-owner")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, ownerId, "Stojanović")
        val token = (onIo { service.createTransferToken(treeId, ownerId) } as Result.Success).data.token
        val takerId = loginAs("ftui-transfer-taker")
        // launch first checks that the manifest routes this link to the activity, then starts the
        // activity with the link as ACTION_VIEW data.
        launch(Uri.parse("nikolasapp://transfer/claim?token=$token"))
        waitForText(string(R.string.takeover_title))
        compose.onNodeWithText(string(R.string.takeover_button)).performClick()
        // Ownership has moved when the tree row's user_id is the taker's.
        waitUntil { rows("trees").first { it.get("tree_id").asInt == treeId }.get("user_id").asInt == takerId }
    }

    @Test
    fun shareDeepLinkGivesReadOnlyAccess() {
        val ownerId = loginAs("ftui-share-owner")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, ownerId, "Pavlović")
        val token = (onIo { service.createShareToken(treeId, ownerId, null) } as Result.Success).data.token
        val readerId = loginAs("ftui-share-reader")
        // A share link carries the token in its path, while a transfer link carries it as a query
        // parameter.
        launch(Uri.parse("nikolasapp://share/$token"))
        waitForText(string(R.string.takeover_title))
        compose.onNodeWithText(string(R.string.takeover_button)).performClick()
        waitUntil {
            rows("share_access").any { it.get("tree_id").asInt == treeId && it.get("user_id").asInt == readerId }
        }
    }

    @Test
    fun httpsShareLinkOpensTheTakeOverWithItsCode() {
        val ownerId = loginAs("ftui-https-owner")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, ownerId, "Ristić")
        val token = (onIo { service.createShareToken(treeId, ownerId, null) } as Result.Success).data.token
        val readerId = loginAs("ftui-https-reader")
        // The token also works inside an https link and opens the same take-over screen as the
        // app's own scheme.
        launch(Uri.parse("https://links.example/apps/nikolasapp/share/$token"))
        waitForText(string(R.string.takeover_title))
        compose.onNodeWithText(string(R.string.takeover_button)).performClick()
        waitUntil {
            rows("share_access").any { it.get("tree_id").asInt == treeId && it.get("user_id").asInt == readerId }
        }
    }

    @Test
    fun ownerSeesTheRecipientsOfASharedTree() {
        // The reader's id is not needed; only the owner's view is checked.
        val (ownerId, _, treeId) = treeSharedWith("ftui-recipients-owner", "ftui-recipients-reader", "Lukić")
        // treeSharedWith leaves the reader logged in, so the owner logs in again before launch.
        loginAs("ftui-recipients-owner")
        val activity = launch()
        // Calls the list's context-menu handler directly with the entry that treeNode looked up.
        // For the owner, SHARE_END shows who the tree is shared with.
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.SHARE_END, treeNode(activity, treeId))
        waitForText(string(R.string.share_recipients_title))
        // The label shown is the note given when the token was made in treeSharedWith.
        waitForText("For Lukić")
        // Viewing the recipients leaves ownership unchanged.
        assertEquals(ownerId, rows("trees").first { it.get("tree_id").asInt == treeId }.get("user_id").asInt)
    }

    @Test
    fun readerLeavesASharedTree() {
        val (_, readerId, treeId) = treeSharedWith("ftui-leave-owner", "ftui-leave-reader", "Kostić")
        val activity = launch()
        // For a reader, the same SHARE_END action asks to leave the tree instead of listing
        // recipients.
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.SHARE_END, treeNode(activity, treeId))
        waitForText(string(R.string.share_leave_confirm))
        compose.onNodeWithText(string(R.string.share_leave_confirm)).performClick()
        waitUntil {
            // Leaving removes the reader's access row, which ends the wait.
            rows("share_access").none { it.get("tree_id").asInt == treeId && it.get("user_id").asInt == readerId }
        }
    }

    @Test
    fun readerSetsTheLanguageOfASharedTree() {
        val (_, readerId, treeId) = treeSharedWith("ftui-lang-owner", "ftui-lang-reader", "Tomić")
        val activity = launch()
        // For a reader, EDIT_DETAILS opens the settings of a shared tree rather than the owner's
        // details editor.
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.EDIT_DETAILS, treeNode(activity, treeId))
        waitForText(string(R.string.shared_tree_settings_title))
        // onNode needs exactly one toggleable node, so the screen must show a single switch. The
        // switch is turned on before the language row is opened.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        compose.onNodeWithText(string(R.string.family_tree_language)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Français")
        // The language list lists each language by its own name, so the text is matched as
        // written.
        compose.onNodeWithText("Français").performSemanticsAction(SemanticsActions.OnClick)
        settle()
        compose.onNodeWithText(string(R.string.btn_save)).performSemanticsAction(SemanticsActions.OnClick)
        waitUntil {
            rows("share_access").any {
                it.get("tree_id").asInt == treeId && it.get("user_id").asInt == readerId &&
                    it.get("language_override")?.takeIf { v -> !v.isJsonNull }?.asString == "fr"
            }
        }
    }

    /** The lone tree [treeId] of [activity]'s user deleted through its card's menu, and the trash shown. */
    private fun trashTree(activity: FamilyTreeActivity, treeId: Int) {
        // Opens the tree list and waits for the tree's entry; the returned node is not needed.
        treeNode(activity, treeId)
        settle()
        // pressCard with no id needs exactly one card, which is why the user must own a single
        // tree. A long press opens the card's menu.
        pressCard(activity, long = true)
        waitForText(string(R.string.tree_context_delete))
        compose.onNodeWithText(string(R.string.tree_context_delete)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(string(R.string.dialog_delete_tree_confirm))
        compose.onNodeWithText(string(R.string.dialog_delete_tree_confirm)).performClick()
        // Deleting sets deleted_at instead of removing the row, so the tree can later be restored
        // from the trash.
        waitUntil { !rows("trees").first { it.get("tree_id").asInt == treeId }.get("deleted_at").isJsonNull }
        // The list reloads without the deleted tree before the trash is opened.
        waitUntil { activity.treeSelectionView.getAvailableTreeNodes().none { it.treeInfo.tree_id == treeId } }
        settle()
        // The trash is opened only after the list has reloaded and settled.
        shadowOf(activity).clickMenuItem(R.id.action_trash)
        waitUntil { activity.isTrashModeActive }
        // The trash must list exactly this tree before a card is pressed there.
        waitUntil { activity.treeSelectionView.getAvailableTreeNodes().map { it.treeInfo.tree_id } == listOf(treeId) }
        settle()
    }

    /**
     * Taps or long-presses the card of [treeId] (or the lone card) of the tree list where the
     * list's own layout puts it.
     */
    private fun pressCard(activity: FamilyTreeActivity, long: Boolean = false, treeId: Int? = null) {
        val view = activity.treeSelectionView
        // Runs the list's layout again with its current entries and size, so the touch lands where
        // the view draws the card.
        val cards = com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout(activity)
            .calculateLayout(view.getAvailableTreeNodes(), view.width, view.height)
        // single() fails if the list holds more than one card when no id is given.
        val card = if (treeId == null) cards.single() else cards.first { it.treeInfo.tree_id == treeId }
        // A 10-pixel offset from the card's position keeps the touch inside the card.
        val x = card.x + 10f
        val y = card.y + 10f
        // Moves the clock on by a second before the gesture, keeping its times apart from any
        // earlier gesture.
        android.os.SystemClock.sleep(1000)
        val t = android.os.SystemClock.uptimeMillis()
        // Calls the view's touch handler directly, with both down time and event time set to t.
        view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // For a long press, a second of looper time passes with the finger down, long enough for
        // the view's long-press handling to run.
        if (long) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val up = android.os.SystemClock.uptimeMillis()
        // The up event keeps the same down time t so the view treats it as the end of the same
        // gesture.
        view.onTouchEvent(android.view.MotionEvent.obtain(t, up, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Runs callbacks the gesture has posted with a delay before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        settle()
    }

    @Test
    fun trashedTreeIsRestoredFromTheTrash() {
        val userId = loginAs("ftui-trash")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Popović")
        val activity = launch()
        trashTree(activity, treeId)
        // In trash mode, a tap on the lone card opens its menu with the restore action.
        pressCard(activity)
        waitForText(string(R.string.menu_restore))
        compose.onNodeWithText(string(R.string.menu_restore)).performSemanticsAction(SemanticsActions.OnClick)
        // Restoring clears deleted_at on the server row.
        waitUntil { rows("trees").first { it.get("tree_id").asInt == treeId }.get("deleted_at").isJsonNull }
        // Restoring also leaves trash mode.
        waitUntil { !activity.isTrashModeActive }
    }

    @Test
    fun trashedTreeIsDeletedForGood() {
        val userId = loginAs("ftui-trash-permanent")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Ivić")
        val activity = launch()
        trashTree(activity, treeId)
        pressCard(activity)
        waitForText(string(R.string.menu_delete_permanently))
        compose.onNodeWithText(string(R.string.menu_delete_permanently)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(string(R.string.dialog_permanent_delete_confirm))
        compose.onNodeWithText(string(R.string.dialog_permanent_delete_confirm)).performSemanticsAction(SemanticsActions.OnClick)
        // Deleting for good removes the row itself, not just its deleted_at mark.
        waitUntil { rows("trees").none { it.get("tree_id").asInt == treeId } }
    }

    @Test
    fun personContextMenuDeletesThePerson() {
        val userId = loginAs("ftui-person-delete")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Savić")
        val activity = launch()
        // The root person created with the tree must be laid out before its node can be passed to
        // the menu.
        waitUntil { activity.treeView.getPositionedMembers().any { it.id == rootId } }
        val root = activity.treeView.getPositionedMembers().first { it.id == rootId }
        // Opens the person menu directly at a fixed point instead of by a touch on the tree.
        activity.contextMenuProvider.showContextMenu(activity.treeView, 100f, 100f, root)
        waitForText(string(R.string.btn_delete))
        compose.onNodeWithText(string(R.string.btn_delete)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A person is deleted by setting deleted_at on its row.
        waitUntil { !rows("persons").first { it.get("id").asInt == rootId }.get("deleted_at").isJsonNull }
    }

    @Test
    fun helpShowsTheTopicOfTheTreeView() {
        val userId = loginAs("ftui-help")
        FamilyTreeTestSession.createTree(service, userId, "Vasić")
        for (lang in listOf("en", "de")) {
            // The same topic is stored for two languages, so it is found whichever of them the app
            // asks for.
            server.server.putHelpTopic("tree_navigation", lang, "tree", "Moving around the tree", "Drag and pinch.", null)
        }
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_help)
        // The help screen shows the stored topic's title.
        waitForText("Moving around the tree")
    }

    @Test
    fun descendantLevelControlChangesTheShownLevels() {
        loginAs("ftui-levels")
        CoreDataAdapter.getInstance(context).setDemoMode(true)
        try {
            val activity = launch()
            // The demo tree is used because it has descendant levels to change. The wait lasts
            // until they are known.
            waitUntil { activity.treeView.getMaxPossibleDescendantLevels() > 0 }
            val control = activity.findViewById<View>(R.id.level_control_descendants)!!
            val before = activity.treeView.getCurrentDescendantLevels()
            // Minus is pressed when above zero, otherwise plus, so the count can always change.
            // For example, 2 becomes 1, and 0 becomes 1.
            val button = if (before > 0) R.id.btn_level_minus else R.id.btn_level_plus
            control.findViewById<View>(button)!!.performClick()
            settle()
            val after = activity.treeView.getCurrentDescendantLevels()
            assertTrue(after != before)
            // The control's label must show the same count the tree view now uses.
            assertEquals(after.toString(), control.findViewById<TextView>(R.id.tv_level_count)!!.text.toString())
        } finally {
            CoreDataAdapter.getInstance(context).setDemoMode(false)
        }
    }

    @Test
    fun confirmedImportPreviewBecomesATree() {
        val userId = loginAs("ftui-import")
        FamilyTreeTestSession.createTree(service, userId, "Bogdanović")
        val activity = launch()
        previewImport(activity, "Milić")
        compose.onNodeWithText(string(R.string.action_confirm_import)).performSemanticsAction(SemanticsActions.OnClick)
        // The import creates a tree named after the file's tree info for the current user.
        waitUntil { rows("trees").any { it.get("user_id").asInt == userId && it.get("tree_name").asString == "Milić" } }
        // Import mode ends once the tree is stored.
        waitUntil { !activity.importHelper.isInImportMode() }
        // The marriage date from the export's family must arrive on the stored relationship's life
        // event.
        assertEquals("1975-05-10", marriageDate(rows("trees").single { it.get("tree_name").asString == "Milić" }))
    }

    @Test
    fun gedcomFileIsPreviewedAndStoredWithItsMarriageDate() {
        val userId = loginAs("ftui-import-gedcom")
        FamilyTreeTestSession.createTree(service, userId, "Babić")
        val activity = launch()
        // The GEDCOM file is passed with its own name, content and four first names. The name
        // argument is used only in the default content.
        previewImport(activity, "Kovač", "kovac.ged", gedcom, setOf("Marko", "Ana", "Ivan", "Mila"))
        compose.onNodeWithText(string(R.string.action_confirm_import)).performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { !activity.importHelper.isInImportMode() }
        // The user had one tree before, so the only other tree of theirs is the imported one.
        val tree = rows("trees").single { it.get("user_id").asInt == userId && it.get("tree_name").asString != "Babić" }
        val root = tree.get("root_person_id").asInt
        // Persons of a tree are found by creator_id matching the tree's root person, so all four
        // must have been stored under that root.
        assertEquals(setOf("Marko", "Ana", "Ivan", "Mila"),
            rows("persons").filter { it.get("creator_id").asInt == root }.map { it.get("birth_first_name").asString }.toSet())
        // The GEDCOM day-month-year marriage date is stored in year-month-day form.
        assertEquals("1976-06-12", marriageDate(tree))
    }

    /** The date of the life event tied to the stored tree's one relationship. */
    private fun marriageDate(tree: com.google.gson.JsonObject): String {
        // Relationships and persons of a tree carry the root person's id in creator_id.
        val root = tree.get("root_person_id").asInt
        // single() fails unless the tree has exactly one relationship, which holds for both
        // imported files.
        val marriage = rows("relationships").single { it.get("creator_id").asInt == root }.get("id").asInt
        // Life events with no relationship have a missing or JSON-null relationship_id and are
        // skipped. Exactly one event must match.
        return rows("life_events").single { it.get("relationship_id")?.takeUnless { r -> r.isJsonNull }?.asInt == marriage }
            .get("event_date").asString
    }

    @Test
    fun cancelledImportPreviewLeavesNoTree() {
        val userId = loginAs("ftui-import-cancel")
        FamilyTreeTestSession.createTree(service, userId, "Janković")
        val activity = launch()
        previewImport(activity, "Zorić")
        // Cancelling first asks for confirmation in an AppCompat dialog.
        compose.onNodeWithText(string(R.string.action_cancel_import)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(!activity.importHelper.isInImportMode())
        // Leaving import mode hides the preview banner.
        assertEquals(View.GONE, activity.bannerComposeView!!.visibility)
        // A cancelled preview must not have written a tree to the server.
        assertTrue(rows("trees").none { it.get("user_id").asInt == userId && it.get("tree_name").asString == "Zorić" })
    }

    @Test
    fun receivesATreeByTypingItsTransferCode() {
        val ownerId = loginAs("ftui-receive-owner")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, ownerId, "Mitrović")
        val token = (onIo { service.createTransferToken(treeId, ownerId) } as Result.Success).data.token
        val takerId = loginAs("ftui-receive-taker")
        // Gives the taker a tree of their own, which opens before the code is typed.
        FamilyTreeTestSession.createTree(service, takerId, "Simić")
        val activity = launch()
        fromTreeListFab(activity, R.string.action_receive_tree)
        waitForText(string(R.string.takeover_title))
        // Types the display form of the code, the same form the giver's screen shows, into the
        // screen's only text field.
        compose.onNode(hasSetTextAction()).performTextInput(ShareCode.formatForDisplay(token))
        // Clicking the button moves the tree to the taker on the server.
        compose.onNodeWithText(string(R.string.takeover_button)).performSemanticsAction(SemanticsActions.OnClick)
        waitUntil { rows("trees").first { it.get("tree_id").asInt == treeId }.get("user_id").asInt == takerId }
    }

    @Test
    fun directLineOnlyNarrowsTheShownPersons() {
        loginAs("ftui-direct-line")
        CoreDataAdapter.getInstance(context).setDemoMode(true)
        try {
            val activity = launch()
            // Waits until the demo tree has been laid out so the count before the toggle is
            // complete.
            waitUntil { activity.treeView.getPositionedMembers().isNotEmpty() }
            val before = activity.treeView.getPositionedMembers().size
            shadowOf(activity).clickMenuItem(R.id.action_direct_line_only)
            // Direct line only must hide some persons but not all of them. For example, with 10
            // shown, 1 to 9 must remain.
            waitUntil { activity.treeView.getPositionedMembers().size in 1 until before }
            // A second click turns the filter off, and the full count returns.
            shadowOf(activity).clickMenuItem(R.id.action_direct_line_only)
            waitUntil { activity.treeView.getPositionedMembers().size == before }
        } finally {
            CoreDataAdapter.getInstance(context).setDemoMode(false)
        }
    }

    @Test
    fun personContextMenuOpensTheRelationships() {
        val userId = loginAs("ftui-person-relationships")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Perić")
        val activity = launch()
        waitUntil { activity.treeView.getPositionedMembers().any { it.id == rootId } }
        val root = activity.treeView.getPositionedMembers().first { it.id == rootId }
        // Opens the person menu directly on the root person, as in the delete test.
        activity.contextMenuProvider.showContextMenu(activity.treeView, 100f, 100f, root)
        waitForText(string(R.string.context_relationships))
        compose.onNodeWithText(string(R.string.context_relationships)).performSemanticsAction(SemanticsActions.OnClick)
        // The relationships screen has opened when its title shows.
        waitForText(string(R.string.own_relationships))
    }

    @Test
    fun treeViewFabAddsAPerson() {
        val userId = loginAs("ftui-add-person")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Lazić")
        val activity = launch()
        waitUntil { activity.treeView.getPositionedMembers().any { it.id == rootId } }
        // In the tree view, the FAB's sheet offers adding a person.
        activity.fab_add.performClick()
        waitForText(string(R.string.action_add_person))
        compose.onNodeWithText(string(R.string.action_add_person)).performSemanticsAction(SemanticsActions.OnClick)
        // useUnmergedTree finds text fields that are merged into parent nodes. The wait lasts
        // until the editor's fields exist.
        waitUntil { compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // The first text field of the editor takes the first name.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("Vesna")
        compose.onNodeWithText(string(R.string.btn_save)).performSemanticsAction(SemanticsActions.OnClick)
        waitUntil {
            // The new person counts only once it is stored under the tree's root via creator_id.
            // Null fields are skipped.
            rows("persons").any { it.get("birth_first_name")?.takeIf { v -> !v.isJsonNull }?.asString == "Vesna" &&
                it.get("creator_id")?.takeIf { v -> !v.isJsonNull }?.asInt == rootId }
        }
    }

    @Test
    fun treeHistoryMenuShowsTheHistoryOfTheOpenTree() {
        val userId = loginAs("ftui-tree-history")
        FamilyTreeTestSession.createTree(service, userId, "Đurić")
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_tree_history)
        // The history screen has opened when its title shows.
        waitForText(string(R.string.tree_history_title))
    }

    @Test
    fun versionHistoryOfATreeStoresABackup() {
        val userId = loginAs("ftui-version-history")
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Radić")
        val activity = launch()
        // The version history action is sent through the list's context-menu handler, like the
        // share actions.
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.VERSION_HISTORY, treeNode(activity, treeId))
        waitForText(string(R.string.version_history_title))
        compose.onNodeWithText(string(R.string.version_create_button)).performSemanticsAction(SemanticsActions.OnClick)
        // A backup made from the screen is a snapshot of the tree's root person with trigger type
        // manual.
        waitUntil { rows("snapshots").any { it.get("root_person_id").asInt == rootId && it.get("trigger_type").asString == "manual" } }
    }

    @Test
    fun aTreeIsOpenedFromTheTreeList() {
        val userId = loginAs("ftui-open-from-list")
        val (firstId, _) = FamilyTreeTestSession.createTree(service, userId, "Aćimović")
        val (secondId, _) = FamilyTreeTestSession.createTree(service, userId, "Zečević")
        val activity = launch()
        // Takes whichever of the two trees did not open at launch, so opening it shows a change.
        val other = if (activity.activeTreeId == firstId) secondId else firstId
        // Opens the tree list and waits for the other tree's card, then lets the list settle
        // before it is touched.
        treeNode(activity, other)
        settle()
        // The card is tapped twice; only then does the test wait for the tree to open.
        pressCard(activity, treeId = other)
        pressCard(activity, treeId = other)
        // Opening a tree from the list makes it active and leaves the list mode.
        waitUntil { activity.activeTreeId == other && !activity.isInTreeSelectionMode }
        val name = if (other == firstId) "Aćimović" else "Zečević"
        // The header must show the opened tree's name.
        waitUntil { activity.txtTreeName.text.toString() == name }
    }
}
