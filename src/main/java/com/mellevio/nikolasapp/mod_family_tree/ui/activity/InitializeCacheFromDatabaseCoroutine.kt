/*
 * Picks the family tree to show when the screen starts and wires it into the activity. It loads
 * the device user's trees into activity.availableTrees and shows the empty selection overview if
 * there are none. Otherwise it takes the stored current tree, or falls back to the tree with the
 * smallest tree_id and stores that one. The choice is recorded as activeTreeId and
 * currentTreeCreatorId and applied to the tree view on the UI thread. Focus restoration is then
 * started in lifecycleScope and bookmarks are loaded; the private helpers only build debug text.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InitializeCacheFromDatabaseCoroutine(
    private val helper: FamilyTreeDataLoadingHelper
) {

    private fun treeDetailMessage(tree: FamilyTreeInfo): String {
        return "  - Tree: id=${tree.tree_id}, name='${tree.tree_name}', root_person_id=${tree.root_person_id}, user_id=${tree.user_id}"
    }

    private fun activeTreeIdMessage(helper: FamilyTreeDataLoadingHelper): String {
        return ">>> activeTreeId gesetzt auf: ${helper.activity.activeTreeId}"
    }

    private fun currentTreeMessage(tree: FamilyTreeInfo?): String {
        return ">>> getCurrentTree() returned: ${tree?.tree_id}"
    }

    private fun initStartMessage(userId: Int): String {
        return ">>> initializeCacheFromDatabase: userId=$userId"
    }

    private fun noRootTreesMessage(userId: Int): String {
        return "Keine Stammbäume für User $userId — zeige leere Auswahl-Übersicht"
    }

    private fun savedActiveTreeMessage(tree: FamilyTreeInfo): String {
        return ">>> Verwende gespeicherten aktiven Tree: ${tree.tree_name}"
    }

    private fun oldestTreeMessage(tree: FamilyTreeInfo): String {
        return ">>> Kein aktiver Tree gespeichert, verwende ältesten Tree: ${tree.tree_name} (tree_id=${tree.tree_id})"
    }

    private fun selectedTreeMessage(tree: FamilyTreeInfo): String {
        return ">>> Ausgewählter Tree: id=${tree.tree_id}, name='${tree.tree_name}', root_person_id=${tree.root_person_id}"
    }

    private fun treeNameMessage(tree: FamilyTreeInfo): String {
        return ">>> Tree-Name für activeTreeId ${tree.tree_id}: '${tree.tree_name}'"
    }

    private fun missingActiveTreeWarning(tree: FamilyTreeInfo): String {
        return "WARNUNG: Aktiver Tree ${tree.tree_id} nicht in availableTrees!"
    }

    private fun creatorIdMessage(tree: FamilyTreeInfo): String {
        return ">>> setCurrentTreeCreatorId aufgerufen mit: ${tree.root_person_id}"
    }

    private fun availableTreesMessage(helper: FamilyTreeDataLoadingHelper): String {
        return ">>> Verfügbare Trees nach Laden: ${helper.activity.availableTrees.size}"
    }

    private fun showTreeSelection(helper: FamilyTreeDataLoadingHelper) {
        helper.activity.showTreeSelectionOverview()
    }

    /**
     * Both branches set the tree on the view and refresh the toolbar title. The only difference is
     * a warning when targetTree's tree_id is not in availableTrees, for example when the stored
     * current tree is not among the trees just loaded for this user.
     */
    private fun applyActiveTree(helper: FamilyTreeDataLoadingHelper, targetTree: FamilyTreeInfo) {
        helper.treeView.setCurrentTree(targetTree)
        if (helper.activity.availableTrees.any { it.tree_id == targetTree.tree_id }) {
            helper.activity.updateToolbarTitle()  // ✅ Titel aktualisieren
        } else {
            helper.debug.warn { missingActiveTreeWarning(targetTree) }
            helper.activity.updateToolbarTitle()  // ✅ Titel aktualisieren
        }
    }

    suspend operator fun invoke() {
        // 🔍 DEBUG: Cache-Initialisierung starten
        val debugOperation = "CACHE_INITIALISIERUNG"
        // Begin and end markers go straight to Log.d only at debugLevel 2 or higher, while the
        // step messages below go through debug.log(1).
        if (2 <= helper.debug.debugLevel) {
            Log.d(helper.debug.tag, "§=== BEGIN $debugOperation ===")
        }

        try {
            // getDeviceUserId returns an Int user id. It is the key for both the tree query and
            // loadTreesForUser below.
            val emailFromPreferences = helper.dataService.getDeviceUserId()
            helper.debug.log(1) { initStartMessage(emailFromPreferences) }

            val userTreesResult = helper.dataService.getFamilyTreesByUserId(emailFromPreferences)

            // An Error result is logged and treated like a user with no trees, so it ends in the
            // empty selection branch below rather than in the catch block.
            helper.activity.availableTrees = when (userTreesResult) {
                is Result.Success -> userTreesResult.data.trees
                is Result.Error -> {
                    helper.debug.error("Fehler beim Laden der Stammbäume: ${userTreesResult.errorCode}")
                    emptyList()
                }
            }

            helper.debug.log(1) { availableTreesMessage(helper) }
            helper.activity.availableTrees.forEach { tree ->
                helper.debug.log(1) { treeDetailMessage(tree) }
            }

            // With no trees, the selection overview is shown on the UI thread and the return skips
            // the rest. The finally block still logs the END marker.
            if (helper.activity.availableTrees.isEmpty()) {
                helper.debug.log(1) { noRootTreesMessage(emailFromPreferences) }
                helper.activity.runOnUiThread {
                    showTreeSelection(helper)
                }
                return
            }

            helper.dataService.loadTreesForUser(emailFromPreferences)
            // getCurrentTree runs on Dispatchers.IO. A null result means no current tree is stored
            // yet.
            val activeTree = withContext(Dispatchers.IO) {
                CurrentTreeCoroutine(helper)()
            }
            helper.debug.log(1) { currentTreeMessage(activeTree) }

            val userTree = if (activeTree != null) {
                helper.debug.log(1) { savedActiveTreeMessage(activeTree) }
                activeTree
            } else {
                // The fallback treats the smallest tree_id as the oldest tree. For ids 7, 3 and 12
                // it picks 3 and saves it with setCurrentTree, so later reads of the current tree
                // return 3.
                val oldestTree = helper.activity.availableTrees.minByOrNull { it.tree_id }
                    ?: helper.activity.availableTrees.first()
                helper.debug.log(1) { oldestTreeMessage(oldestTree) }
                helper.dataService.setCurrentTree(oldestTree.tree_id)
                oldestTree
            }

            helper.debug.log(1) { selectedTreeMessage(userTree) }

            helper.activity.activeTreeId = userTree.tree_id
            helper.debug.log(1) { activeTreeIdMessage(helper) }
            helper.debug.log(1) { treeNameMessage(userTree) }

            // The creator id kept on the activity is the chosen tree's root_person_id.
            helper.activity.currentTreeCreatorId = userTree.root_person_id
            helper.debug.log(1) { creatorIdMessage(userTree) }

            // runOnUiThread runs the block at once if already on the UI thread; otherwise it posts
            // it, so the view update can happen after the lines below.
            helper.activity.runOnUiThread {
                applyActiveTree(helper, userTree)
            }

            // Launched as its own coroutine, so invoke does not wait for focus restoration.
            // RestoreFocusCoroutine handles its own failures, and the coroutine is cancelled with
            // the activity's lifecycle.
            helper.activity.lifecycleScope.launch {
                RestoreFocusCoroutine(helper, userTree)()
            }

            // Fills the bookmark cache that the FAB menu and the bookmark toggle read.
            helper.activity.loadBookmarkOverview()

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine is not shown to the user as
            // an error.
            throw e
        } catch (e: Exception) {
            // Any other exception is logged with its stack trace. The user then sees its message,
            // or R.string.unknown_error when the message is null.
            helper.debug.error("EXCEPTION bei Cache-Init mit CoreDataAdapter: ${e.message}", e)
            helper.activity.showErrorMessage(e.message ?: helper.activity.getString(R.string.unknown_error))

        } finally {
            // 🔍 DEBUG: Cache-Initialisierung beendet
            if (2 <= helper.debug.debugLevel) {
                Log.d(helper.debug.tag, "§=== END $debugOperation ===")
            }
        }
    }
}
