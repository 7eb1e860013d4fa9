/*
 * Runs the give, share and take-over flows for family trees on behalf of FamilyTreeActivity,
 * reading its adapter, data service, selected tree and tree list. Giving and sharing start from
 * the tree selected in the selection view, or fall back to a selection dialog. Either way they
 * open an overlay whose completion reloads the tree list. Incoming intents are parsed into a
 * transfer token or a share code, and both open the same take-over overlay. After a successful
 * claim the list is reloaded first and only then is the new tree focused, because switchToTree
 * looks the tree up in the refreshed list.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.Intent
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay

import kotlinx.coroutines.launch

// === Transfer-/Share-Logik (Geben, Teilen, Übernehmen, Annehmen) ===
class FamilyTreeTransferHelper(private val activity: FamilyTreeActivity) {
    private val debug = DebugLogger(FamilyTreeTransferHelper::class)

    /**
     * These are getters rather than stored copies, so nothing is read from the activity when the
     * helper is constructed, and each access sees the activity's current instances.
     */
    private val coreDataAdapter: CoreDataAdapter get() = activity.coreDataAdapter
    private val dataService: FamilyTreeDataService get() = activity.dataService

    fun handleTransferTreeFromList() {
        debug.log(Log.VERBOSE, { "handleTransferTreeFromList aufgerufen" })

        // Prüfe ob in Demo-Modus
        if (coreDataAdapter.isInDemoMode()) {
            AppMessage.show(activity, activity.getString(R.string.error_transfer_demo_mode))
            return
        }

        // Versuche zuerst den aktuell ausgewählten Baum zu verwenden
        val selectedTreeId = activity.treeSelectionView.getSelectedTreeId()
        // A null selected id and an id no longer present in availableTrees both give null here and
        // lead to the selection dialog instead.
        val selectedTree = selectedTreeId?.let { treeId ->
            activity.availableTrees.find { it.tree_id == treeId }
        }

        if (selectedTree != null) {
            // Verwende den ausgewählten Baum direkt
            debug.log(Log.VERBOSE, { "Übertrage ausgewählten Stammbaum: ${selectedTree.tree_name}" })
            showTransferGiveDialog(selectedTree)
        } else {
            // Fallback: Zeige Auswahl-Dialog
            activity.selectionHelper.showTreeSelectionDialog(
                activity.getString(R.string.select_tree_to_transfer)
            ) { tree ->
                showTransferGiveDialog(tree)
            }
        }
    }

    fun handleTransferDeepLink(intent: Intent) {
        val uri = intent.data

        if (uri?.scheme != "nikolasapp" || uri.host != "transfer" || uri.path != "/claim") {
            return // Kein Transfer-Link
        }

        val token = uri.getQueryParameter("token")
        // An absent or empty token is dropped silently, without any message to the user.
        if (token.isNullOrEmpty()) {
            return
        }

        showTransferTakeDialog(token)
    }

    fun showTransferGiveDialog(tree: FamilyTreeInfo) {
        val transferOverlay = TransferGiveOverlay(activity)
        transferOverlay.show(tree) { refreshTreeList() }
    }

    fun showTransferTakeDialog(token: String?) {
        val takeOverOverlay = TakeOverOverlay(activity)
        // The overlay gets three callbacks: one for a claimed transfer, one for a claimed share,
        // and a third that is passed as a no-op.
        takeOverOverlay.show(
            token,
            { response: ClaimTransferResponse ->
                // Erfolgs-Nachricht anzeigen
                AppMessage.show(
                    activity,
                    activity.getString(R.string.transfer_success, response.treeName),
                    true
                )

                // Trees neu laden (fügt den übertragenen Baum zur Liste hinzu)
                refreshTreeList {
                    // Automatisch zu dem neuen Baum wechseln
                    switchToTree(response.treeId)
                }
            },
            { response: ClaimShareResponse ->
                // Erfolgs-Nachricht anzeigen
                AppMessage.show(
                    activity,
                    activity.getString(R.string.share_success_readonly, response.treeName),
                    true
                )

                // Trees neu laden (fügt den geteilten Baum zur Liste hinzu)
                refreshTreeList {
                    // Automatisch zu dem neuen Baum wechseln
                    if (response.treeId > 0) {
                        // Only positive ids are switched to in the share branch, so a response
                        // with treeId 0 shows the message and reloads the list but keeps the
                        // current tree.
                        switchToTree(response.treeId)
                    }
                }
            },
            {}
        )
    }

    fun refreshTreeList(onRefreshed: (() -> Unit)? = null) {
        // This runs in the activity's lifecycleScope, so the load is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            val userId = coreDataAdapter.getDeviceUserId()
            val treesResult = dataService.getFamilyTreesByUserId(userId)

            // An error replaces the list with an empty one rather than keeping the old one. Later
            // lookups such as switchToTree then find nothing.
            activity.availableTrees = when (treesResult) {
                is Result.Success -> treesResult.data.trees
                is Result.Error -> {
                    debug.error("Fehler beim Laden der Stammbäume: ${treesResult.errorCode}")
                    emptyList()
                }
            }

            activity.runOnUiThread {
                if (activity.isInTreeSelectionMode()) {
                    activity.selectionHelper.refreshTreeSelectionView()
                }
                // The callback runs after availableTrees has been reassigned, which is what lets
                // switchToTree find a newly claimed tree.
                onRefreshed?.invoke()
            }
        }
    }

    fun handleShareTreeFromList() {
        debug.log(Log.VERBOSE, { "handleShareTreeFromList aufgerufen" })

        // Versuche zuerst den aktuell ausgewählten Baum zu verwenden
        val selectedTreeId = activity.treeSelectionView.getSelectedTreeId()
        val selectedTree = selectedTreeId?.let { treeId ->
            activity.availableTrees.find { it.tree_id == treeId }
        }

        if (selectedTree != null) {
            // Verwende den ausgewählten Baum direkt
            debug.log(Log.VERBOSE, { "Teile ausgewählten Stammbaum: ${selectedTree.tree_name}" })
            handleShareTree(selectedTree)
        } else {
            // Fallback: Zeige Auswahl-Dialog
            activity.selectionHelper.showTreeSelectionDialog(
                activity.getString(R.string.select_tree_to_share)
            ) { tree ->
                handleShareTree(tree)
            }
        }
    }

    fun handleShareTree(tree: FamilyTreeInfo) {
        debug.log(Log.VERBOSE, { "Teile Stammbaum: ${tree.tree_name}" })

        val shareOverlay = ShareGiveOverlay(activity)
        shareOverlay.show(tree) { refreshTreeList() }
    }

    fun handleShareDeepLink(intent: Intent) {
        intent.data?.let { uri ->
            debug.log(Log.VERBOSE, { "Prüfe Share Deep Link: $uri" })

            // App-Link: nikolasapp://share/CODE
            if (uri.scheme == "nikolasapp" && uri.host == "share") {
                val shareCode = uri.pathSegments?.lastOrNull()
                if (!shareCode.isNullOrEmpty()) {
                    debug.log(Log.VERBOSE, { "Share Code aus App-Link gefunden: $shareCode" })
                    showShareTakeDialog(shareCode)
                    return
                }
            }

            // HTTPS-Link: .../apps/nikolasapp/share/CODE
            if (uri.scheme == "https" && uri.host == "links.example") {
                val path = uri.path
                if (path?.startsWith("/apps/nikolasapp/share/") == true) {
                    val shareCode = uri.lastPathSegment
                    if (!shareCode.isNullOrEmpty()) {
                        debug.log(Log.VERBOSE, { "Share Code aus HTTPS-Link gefunden: $shareCode" })
                        showShareTakeDialog(shareCode)
                        return
                    }
                }
            }
        }
    }

    fun showShareTakeDialog(shareCode: String) {
        // A share code is handed to the same overlay as a transfer token. Which success callback
        // the overlay fires decides between the share and transfer messages.
        debug.log(Log.VERBOSE, { "Opening TakeOver dialog with share code: $shareCode" })
        // Verwende das TakeOverOverlay für beide Typen
        showTransferTakeDialog(shareCode)
    }

    fun switchToTree(treeId: Int) {
        // Finde den Baum in der Liste
        val tree = activity.availableTrees.find { it.tree_id == treeId }
        tree?.let {
            // An id missing from the current list, for example after a failed reload, leaves the
            // focus unchanged.
            activity.selectionHelper.handleTreeFocus(it)
        }
    }
}
