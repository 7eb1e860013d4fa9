package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import android.widget.FrameLayout
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.IncompleteTreeInfo
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ConfirmDialog
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddTreeDialogResult
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistoryOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates the tree selection list, the group ring view and trash mode. It drives the
 * activity's mode flags and views, and keeps the compose confirm dialog state.
 */
class FamilyTreeSelectionHelper(internal val activity: FamilyTreeActivity) {

    internal val debug = DebugLogger(FamilyTreeSelectionHelper::class)

    // IDs
    internal var lastViewedGroupId: Int? = null

    // State for group ring view
    internal var currentGroupId: Int? = null
    // State for trash mode
    private var currentTrashTrees: List<FamilyTreeInfo> = emptyList()
    // Loaded groups
    internal var availableGroups: List<TreeGroup> = emptyList()

    // Services
    internal val dataService: FamilyTreeDataService
        get() = activity.dataService

    internal val coreDataAdapter: CoreDataAdapter
        get() = activity.coreDataAdapter

    // Views
    internal val loadingIndicator
        get() = activity.loadingIndicator
    internal val treeSelectionView: TreeSelectionView
        get() = activity.treeSelectionView
    internal val treeView: FamilyTreeView
        get() = activity.treeView

    // Compose Dialog State
    private val showDeleteTreeDialog = mutableStateOf(false)
    private val pendingSoftDeleteTree = mutableStateOf<FamilyTreeInfo?>(null)
    private val showLeaveShareDialog = mutableStateOf(false)
    private val pendingLeaveShare = mutableStateOf<FamilyTreeInfo?>(null)
    private val showPermanentDeleteDialog = mutableStateOf(false)
    private val pendingPermanentDeleteTree = mutableStateOf<FamilyTreeInfo?>(null)
    private var dialogComposeView: ComposeView? = null

    /**
     * Fuegt einen Baum der angegebenen Gruppe hinzu.
     * Adds a tree to the given group.
     */
    internal fun addTreeToCurrentGroup(groupId: Int, treeInfo: FamilyTreeInfo) {
        activity.lifecycleScope.launch {
            // A successful add reloads the open group ring and refreshes the list. An error is
            // only logged.
            val result = dataService.addTreeToGroup(groupId, treeInfo.tree_id)
            when (result) {
                is Result.Success -> {
                    // Reload group to show updated members
                    openGroupRingView(groupId)

                    withContext(Dispatchers.Main) {
                        refreshTreeSelectionView()
                    }
                }
                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        debug.error("Error adding tree to group")
                    }
                }
            }
        }
    }

    /**
     * Zeigt den Bestaetigungsdialog fuer weiches Loeschen des angegebenen Baums an.
     * Shows the confirmation dialog for deleting the specified tree.
     */
    private fun confirmDeleteTree(treeInfo: FamilyTreeInfo) {
        pendingSoftDeleteTree.value = treeInfo
        showDeleteTreeDialog.value = true
    }

    /**
     * Zeigt den Bestaetigungsdialog fuer die Freigabe des Aufgebens fuer den angegebenen Baum an.
     * Shows the confirmation dialog for leaving share for the specified tree.
     */
    private fun confirmLeaveShare(treeInfo: FamilyTreeInfo) {
        val accessId = treeInfo.access_id
        // Only a positive access_id can be revoked. Null or 0 means no dialog is shown and only a
        // log line is written.
        if (accessId == null || accessId <= 0) {
            debug.log(1) { "Freigabe ohne access_id - kein Aufgeben moeglich" }
            return
        }
        pendingLeaveShare.value = treeInfo
        showLeaveShareDialog.value = true
    }

    /**
     * Zeigt den Bestaetigungsdialog fuer das permanente Loeschen des angegebenen Items aus dem Papierkorb an.
     * Shows the confirmation dialog for permanently deleting the specified item from trash.
     */
    private fun confirmPermanentDelete(treeInfo: FamilyTreeInfo) {
        pendingPermanentDeleteTree.value = treeInfo
        showPermanentDeleteDialog.value = true
    }

    /**
     * Beendet den Gruppenring-Modus und kehrt zur TreeSelection-Ansicht mit Fokus auf der Gruppen-Zeile zurueck.
     * Exits the group ring mode and returns to the tree selection view with focus on the group row.
     */
    fun exitGroupRingMode() {
        debug.log(2) { "exitGroupRingMode" }

        // Remember group ID before clearing
        val groupId = currentGroupId
        activity.treeGroupRingView.visibility = View.GONE
        // Clear group data
        activity.treeGroupRingView.clearGroup()
        activity.isInGroupRingMode = false
        currentGroupId = null

        // Show tree selection view with focus on returned group row
        activity.isInTreeSelectionMode = true
        treeSelectionView.visibility = View.VISIBLE

        // Set focus to the group row, not the active tree
        if (groupId != null) {
            // Use negative ID for group row focus
            treeSelectionView.setSelectedTree(-groupId)
        }
    }

    /**
     * Beendet den Papierkorb-Modus und kehrt zur TreeSelection-Ansicht zurueck.
     * Exits the trash mode and returns to the tree selection view.
     */
    fun exitTrashMode() {
        debug.log(2) { "exitTrashMode" }

        activity.isTrashModeActive = false
        activity.isInTreeSelectionMode = true
        // Emptying the list makes any trash callback that still fires match nothing.
        currentTrashTrees = emptyList()
        treeSelectionView.setTrashMode(false)
        treeSelectionView.clearTrashActionCallback()

        // Restore normal callbacks by re-initializing the selection view
        activity.setupTreeSelectionView()

        // Refresh menu icons
        activity.invalidateOptionsMenu()

        // Return to normal tree selection overview
        showTreeSelectionOverview()
    }

    /**
     * Verarbeitet das Ergebnis des Baum-Dialogs (Erstellen oder Bearbeiten) und fuehrt die entsprechende Aktion aus.
     * Handles the AddTreeDialog result (creation or editing of a tree) and performs the corresponding action.
     */
    fun handleAddTreeDialogResult(result: AddTreeDialogResult) {
        // Any exception from a handler is logged and swallowed. Cancelled needs no action.
        try {
            debug.log(1) { "=== handleAddTreeDialogResult: ${result::class.simpleName} ===" }

            when (result) {
                is AddTreeDialogResult.TreeCreated -> {
                    handleTreeCreated(result.treeId)
                }
                is AddTreeDialogResult.TreeUpdated -> {
                    handleTreeUpdated(result.treeId)
                }
                is AddTreeDialogResult.GroupCreated -> {
                    handleGroupCreated(result.groupId)
                }
                is AddTreeDialogResult.GroupUpdated -> {
                    handleGroupUpdated(result.groupId)
                }
                AddTreeDialogResult.Cancelled -> {
                    debug.log(2) { "Dialog cancelled - no action" }
                }
            }
        } catch (e: Exception) {
            debug.error("Outer exception in handleAddTreeDialogResult", e)
        }
    }

    /**
     * Laedt den Papierkorb und zeigt ihn an; ist er leer, erscheint ein Hinweis.
     * Loads and shows the trash; if it is empty, a message is shown instead.
     */
    fun handleTrash() {
        debug.log(2) { "handleTrash aufgerufen" }
        activity.lifecycleScope.launch {
            try {
                loadingIndicator.visibility = View.VISIBLE

                val result = dataService.getTrashTrees()

                // The indicator is hidden before the result is checked, and again on an exception,
                // so it never stays up.
                loadingIndicator.visibility = View.GONE

                when (result) {
                    is Result.Success -> {
                        val trashTrees = result.data
                        // An empty trash shows a message. If trash mode was already active, for
                        // example after the last purge or restore, it also goes back to the normal
                        // overview.
                        if (trashTrees.isEmpty()) {
                            AppMessage.show(activity, activity.getString(R.string.trash_empty))
                            // If in trash mode and trash is now empty, go back
                            if (activity.isTrashModeActive) {
                                exitTrashMode()
                            }
                        } else {
                            showTrashOverview(trashTrees)
                        }
                    }
                    is Result.Error -> {
                        debug.error("Fehler beim Laden des Papierkorbs: ${result.errorCode}")
                        AppMessage.show(activity, activity.getString(R.string.error_trash_load_failed))
                    }
                }
            } catch (e: Exception) {
                loadingIndicator.visibility = View.GONE
                debug.error("Exception in handleTrash", e)
                AppMessage.show(activity, activity.getString(R.string.error_trash_load_failed))
            }
        }
    }

    /**
     * Behandelt Kontextmenu-Aktionen fuer Baeume und Gruppen in der TreeSelectionView.
     * Handles context menu actions for trees and groups in the TreeSelectionView.
     */
    fun handleTreeContextMenuAction(action: TreeAction, treeNode: FamilyTreeNode) {
        try {
            // Handle group-specific actions (treeInfo.tree_id is negative for groups)
            if (treeNode.isGroup) {
                handleGroupContextMenuAction(action, treeNode)
                return
            }

            // Regular tree actions
            when (action) {
                TreeAction.SHOW -> handleTreeSelection(treeNode.treeInfo)

                TreeAction.SET_ACTIVE -> handleTreeFocus(treeNode.treeInfo)

                TreeAction.PERSON_BOOKMARKS -> {
                    debug.log(2) { "Merkpunkte f\u00fcr Baum: ${treeNode.treeInfo.tree_name}" }
                    activity.showPersonBookmarksSheet(treeNode.treeInfo)
                }

                TreeAction.EDIT_DETAILS -> {
                    debug.log(2) { "Edit Details for Tree: ${treeNode.treeInfo.tree_name}" }
                    debug.log(2) { "is_shared=${treeNode.treeInfo.is_shared}, can_edit=${treeNode.treeInfo.can_edit}" }
                    // For shared trees without edit permission, show the info-only dialog
                    if (treeNode.treeInfo.is_shared && !treeNode.treeInfo.can_edit) {
                        debug.log(2) { "Opening Shared-Tree-Settings Dialog" }
                        activity.showSharedTreeSettingsDialog(treeNode.treeInfo)
                    } else {
                        debug.log(2) { "Opening full Edit-Dialog" }
                        activity.showEditFamilyTreeDialog(treeNode.treeInfo)
                    }
                }

                TreeAction.TRANSFER -> {
                    debug.log(2) { "Transfer Tree: ${treeNode.treeInfo.tree_name}" }
                    activity.transferHelper.showTransferGiveDialog(treeNode.treeInfo)
                }

                TreeAction.SHARE -> {
                    debug.log(2) { "Share Tree: ${treeNode.treeInfo.tree_name}" }
                    activity.transferHelper.handleShareTree(treeNode.treeInfo)
                }

                TreeAction.MANAGE_LINKS -> {
                    debug.log(2) { "Manage Links for Tree: ${treeNode.treeInfo.tree_name}" }
                    if (treeNode.isShared) {
                        AppMessage.show(activity, activity.getString(R.string.tree_link_overview, treeNode.treeInfo.tree_name))
                    } else {
                        AppMessage.show(activity, activity.getString(R.string.no_active_links))
                    }
                }

                TreeAction.EXPORT -> {
                    debug.log(2) { "Export Tree: ${treeNode.treeInfo.tree_name}" }
                    AppMessage.show(activity, activity.getString(R.string.tree_export_action, treeNode.treeInfo.tree_name))
                }

                // Soft delete with confirmation
                TreeAction.DELETE -> {
                    debug.log(2) { "Delete Tree: ${treeNode.treeInfo.tree_name}" }
                    confirmDeleteTree(treeNode.treeInfo)
                }

                TreeAction.VERSION_HISTORY -> {
                    debug.log(2) { "Version history for Tree: ${treeNode.treeInfo.tree_name}" }
                    activity.showTreeVersionHistory(treeNode.treeInfo)
                }

                // Freigabeverwaltung - Aufgeben fuer fremde Baeume, Verwaltung fuer eigene
                TreeAction.SHARE_END -> {
                    val treeInfo = treeNode.treeInfo
                    // A shared tree without edit rights can only be left. Any other tree opens its
                    // recipient list.
                    if (treeInfo.is_shared && !treeInfo.can_edit) {
                        confirmLeaveShare(treeInfo)
                    } else {
                        activity.showShareRecipients(treeInfo.tree_id)
                    }
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler bei TreeContextMenu-Aktion: ${e.message}", e)
        }
    }

    /**
     * Behandelt Kontextmenu-Aktionen fuer Gruppen.
     * Handles context menu actions for groups.
     */
    private fun handleGroupContextMenuAction(action: TreeAction, treeNode: FamilyTreeNode) {
        // The name is only used for logs and messages. "Group" stands in if there is no group
        // info.
        val groupName = treeNode.groupInfo?.name ?: "Group"

        // A group node without groupInfo gets no action at all, not even the not-applicable logs.
        treeNode.groupInfo?.let { groupInfo ->
            val groupId = groupInfo.groupId

            when (action) {
                // Open group ring view
                TreeAction.SHOW -> {
                    // The node's treeInfo carries the negative group ID, so handleTreeSelection
                    // routes it to openGroupRingView.
                    handleTreeSelection(treeNode.treeInfo)  // Will call openGroupRingView
                }

                TreeAction.VERSION_HISTORY -> {
                    debug.log(2) { "Action ${action.name} not applicable to groups" }
                }

                // Edit group name and description
                TreeAction.EDIT_DETAILS -> {
                    debug.log(2) { "Edit Group: $groupName" }
                    treeNode.groupInfo?.let { group ->
                        activity.showEditTreeGroupDialog(group)
                    }
                }

                TreeAction.TRANSFER -> {
                    AppMessage.show(activity, activity.getString(R.string.tree_group_action_coming_soon, groupName, action.name))
                }

                TreeAction.SHARE -> {
                    AppMessage.show(activity, activity.getString(R.string.tree_group_action_coming_soon, groupName, action.name))
                }

                TreeAction.MANAGE_LINKS -> {
                    debug.log(2) { "Manage Members for Group: $groupName" }
                    AppMessage.show(activity, activity.getString(R.string.tree_group_manage_coming_soon, groupName))
                }

                TreeAction.EXPORT -> {
                    debug.log(2) { "Action ${action.name} not applicable to groups" }
                }

                // Delete group
                TreeAction.DELETE -> {
                    debug.log(2) { "Delete Group: $groupName" }
                    activity.lifecycleScope.launch {
                        val result = dataService.deleteTreeGroup(groupId)

                        when (result) {
                            is Result.Success -> {
                                // Remove from local list
                                availableGroups = availableGroups.filter { it.groupId != groupId }
                                // Refresh tree selection view
                                withContext(Dispatchers.Main) {
                                    refreshTreeSelectionView()
                                }
                            }
                            is Result.Error -> {
                                withContext(Dispatchers.Main) {
                                    debug.error("Error deleting group")
                                }
                            }
                        }
                    }
                }
                TreeAction.SHARE_END -> {
                    // Share-Verwaltung ist nicht auf Gruppen anwendbar
                    debug.log(2) { "Action ${action.name} not applicable to groups" }
                }

                TreeAction.PERSON_BOOKMARKS -> {
                    // Person-Merkpunkte sind nicht für Gruppen relevant
                    debug.log(2) { "Action ${action.name} not applicable to groups" }
                }

                TreeAction.SET_ACTIVE -> {
                    // Gruppen haben keinen individuellen "aktiven Baum" innerhalb der Gruppe
                    debug.log(2) { "Action ${action.name} not applicable to groups" }
                }
            }
        }
    }

    /**
     * Behandelt einen Klick auf die Mitte des Gruppenrings und verlaesst den Gruppenring-Modus.
     * Handles a click on the center of the group ring and leaves the group ring mode.
     */
    internal fun handleGroupCenterClick() {
        debug.log(2) { "Group center clicked" }
        exitGroupRingMode()
    }

    /**
     * Behandelt das Erstellen von Gruppen und aktualisiert die UI entsprechend.
     * Handles group creation and updates the UI accordingly.
     */
    private fun handleGroupCreated(groupId: Int) {
        activity.lifecycleScope.launch { GroupCreatedReload(this@FamilyTreeSelectionHelper, groupId).run() }
    }

    /**
     * Behandelt den Klick auf ein Gruppenmitglied im Gruppenring (Wechsel zu dessen Baum).
     * Handles a member click within the RingView (switches to the member's tree).
     */
    internal fun handleGroupMemberClick(member: TreeGroupMember) {
        debug.log(2) { "Group member clicked: ${member.displayName} (tree ${member.familyTreeId})" }

        // Find the tree for this member
        val tree = activity.availableTrees.find { it.tree_id == member.familyTreeId }

        if (tree != null) {
            // Hide ring view first
            activity.treeGroupRingView.visibility = View.GONE
            activity.isInGroupRingMode = false

            // handleTreeSelection will show treeView
            handleTreeSelection(tree)
        } else {
            // A member whose tree is not in the local list shows a message, and the ring view
            // stays open.
            AppMessage.show(activity, activity.getString(R.string.family_tree_not_available))
        }
    }

    /**
     * Lang-Druecken auf ein Mitglied entfernt es aus der aktuellen Gruppe.
     * Handles a long-press on a member by removing it from the current group.
     */
    internal fun handleGroupMemberLongPress(member: TreeGroupMember, x: Float, y: Float) {
        debug.log(2) { "Group member long-pressed: ${member.displayName}" }

        val groupId = currentGroupId
        // Without an open group the long-press does nothing. The coordinates are not used.
        if (groupId != null) {
            // Remove member from the current group
            activity.lifecycleScope.launch {
                val result = dataService.removeTreeFromGroup(groupId, member.membershipId)

                when (result) {
                    is Result.Success -> {
                        // Reload group to show updated members
                        openGroupRingView(groupId)
                        withContext(Dispatchers.Main) {
                            refreshTreeSelectionView()
                        }
                    }
                    is Result.Error -> {
                        withContext(Dispatchers.Main) {
                            debug.error("Error removing member from group")
                        }
                    }
                }
            }
        }
    }

    /**
     * Behandelt die Aktualisierung einer Gruppe (Name/Beschreibung geaendert).
     * Handles the group update event (name or description changed).
     */
    private fun handleGroupUpdated(groupId: Int) {
        debug.log(2) { "Group $groupId updated, refreshing UI" }

        // Clear avatar cache since group names/avatars may have changed
        activity.uiHelper.clearTreeAvatarCache()

        // Refresh tree selection view
        refreshTreeSelectionView()
    }

    /**
     * Behandelt das Erstellen eines neuen Baums.
     * Handles the creation of a new tree.
     */
    private fun handleTreeCreated(treeId: Int) {
        // Gives the new tree its root person, reloads the trees and switches to it.
        activity.lifecycleScope.launch { TreeCreatedActivation(this@FamilyTreeSelectionHelper, treeId).run() }
    }

    /**
     * Fokussiert einen Baum in der TreeSelectionView; fuer Gruppen wird der Gruppenring geoeffnet.
     * Focuses a tree in the TreeSelectionView; for groups the group ring is opened.
     */
    fun handleTreeFocus(treeInfo: FamilyTreeInfo) {
        try {
            // Group IDs are negative
            if (treeInfo.tree_id < 0) {
                val groupId = -treeInfo.tree_id
                openGroupRingView(groupId)
                return
            }

            // Regular tree focus (visual only, does not activate)
            activity.activeTreeId = treeInfo.tree_id
            lastViewedGroupId = null  // Clear group focus
            activity.currentTreeCreatorId = treeInfo.root_person_id
            // Passing the ID selects this tree's row after the rebuild.
            refreshTreeSelectionView(treeInfo.tree_id)
        } catch (e: Exception) {
            debug.error("Fehler bei handleTreeFocus: ${e.message}", e)
        }
    }

    /**
     * Aktiviert den ausgewaehlten Baum; fuer Gruppen wird der Gruppenring geoeffnet.
     * Activates the selected tree; for groups the group ring is opened.
     */
    fun handleTreeSelection(treeInfo: FamilyTreeInfo) {
        try {
            // Group IDs are negative
            if (treeInfo.tree_id < 0) {
                val groupId = -treeInfo.tree_id
                debug.log(1) { ">>> Group tapped: groupId=$groupId, name='${treeInfo.tree_name}'" }
                openGroupRingView(groupId)
                return
            }

            debug.log(1) { ">>> handleTreeSelection: treeId=${treeInfo.tree_id}, root_person_id=${treeInfo.root_person_id}" }
            activity.activeTreeId = treeInfo.tree_id
            lastViewedGroupId = null  // Clear group focus

            activity.currentTreeCreatorId = treeInfo.root_person_id

            // The data service and treeView both get the new tree before the views switch.
            dataService.setCurrentTree(treeInfo.tree_id)

            treeView.setCurrentTree(treeInfo)

            // Clear any focused member
            treeView.setFocusedMember(null)

            treeView.setLoading(true)

            // Switch to family tree view using existing return logic
            returnToFamilyMembersView()

            // Update toolbar title to show current tree
            activity.uiHelper.updateToolbarTitle()

            AppMessage.show(activity, activity.getString(R.string.tree_activated, treeInfo.tree_name))

        } catch (e: Exception) {
            debug.error("Fehler bei handleTreeSelection: ${e.message}", e)
        }
    }

    /**
     * Behandelt die Aktualisierung eines Baums nach dem Bearbeiten.
     * Handles the update of a tree after editing.
     */
    private fun handleTreeUpdated(treeId: Int) {
        activity.lifecycleScope.launch {
            try {
                // Find the updated tree
                val treeIndex = activity.availableTrees.indexOfFirst { it.tree_id == treeId }
                // A tree that is not in the local list is ignored. The index is taken before the
                // fetch, and that slot is overwritten with the fresh entry.
                if (treeIndex == -1) return@launch

                // Fetch updated tree info from DataService
                val userId = coreDataAdapter.getDeviceUserId()
                val result = dataService.getFamilyTreesByUserId(userId)
                val allTrees = when (result) {
                    is Result.Success -> result.data.trees
                    is Result.Error -> emptyList()
                }
                val updatedTree = allTrees.find { it.tree_id == treeId }

                updatedTree?.let {
                    // Update the tree in the available trees list
                    val updatedList = activity.availableTrees.toMutableList()
                    updatedList[treeIndex] = it
                    activity.availableTrees = updatedList

                    // Update UI if this is the active tree
                    activity.runOnUiThread {
                        // Toolbar and FAB text change only when the edited tree is the active one.
                        // The cache clear and list refresh happen for any edited tree.
                        if (activity.activeTreeId == treeId) {
                            activity.material3FabMenu.setCurrentTreeDescription(it.tree_name)
                            activity.uiHelper.updateToolbarTitle()
                        }
                        // Clear cache since the tree name may have changed
                        activity.uiHelper.clearTreeAvatarCache()

                        refreshTreeSelectionView()

                        // Show success message
                        AppMessage.show(activity, "Family tree updated successfully")
                    }
                }
            } catch (e: Exception) {
                debug.error("Error updating tree after edit", e)
            }
        }
    }

    /**
     * Initialisiert alle Confirmation-Dialoge als Jetpack Compose Overlay.
     * Initializes all confirmation dialogs as Jetpack Compose overlays.
     */
    fun initializeDialogs(parentView: FrameLayout) {
        // The overlay fills the parent. No confirm dialog can appear until this view has been
        // added.
        val composeView = ComposeView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setContent {
                MaterialTheme {
                    DialogsContent()
                }
            }
        }
        dialogComposeView = composeView
        parentView.addView(composeView)
    }

    /**
     * Rendert alle Confirmation-Dialoge in Compose.
     * Renders all confirmation dialogs in Compose.
     * Reactive via Compose state.
     */
    @Composable
    private fun DialogsContent() {
        // Each dialog is composed only while its pending tree is non-null. Clearing the pending
        // value in either callback removes the dialog, whatever the visible flag holds.
        pendingSoftDeleteTree.value?.let { treeInfo ->
            ConfirmDialog(
                visible = showDeleteTreeDialog,
                title = stringResource(R.string.dialog_delete_tree_title),
                message = stringResource(R.string.dialog_delete_tree_message, treeInfo.tree_name ?: activity.getString(R.string.family_tree_fallback_name, treeInfo.tree_id)),
                onConfirm = {
                    performDeleteTree(treeInfo)
                    pendingSoftDeleteTree.value = null
                },
                onDismiss = {
                    showDeleteTreeDialog.value = false
                    pendingSoftDeleteTree.value = null
                },
                confirmText = stringResource(R.string.dialog_delete_tree_confirm),
                cancelText = stringResource(R.string.dialog_delete_tree_cancel),
                isDestructive = false
            )
        }

        pendingLeaveShare.value?.let { treeInfo ->
            ConfirmDialog(
                visible = showLeaveShareDialog,
                title = stringResource(R.string.share_leave_title),
                message = stringResource(R.string.share_leave_message, treeInfo.tree_name ?: activity.getString(R.string.family_tree_fallback_name, treeInfo.tree_id)),
                onConfirm = {
                    performLeaveShare(treeInfo)
                    pendingLeaveShare.value = null
                },
                onDismiss = {
                    showLeaveShareDialog.value = false
                    pendingLeaveShare.value = null
                },
                confirmText = stringResource(R.string.share_leave_confirm),
                isDestructive = true
            )
        }

        pendingPermanentDeleteTree.value?.let { treeInfo ->
            ConfirmDialog(
                visible = showPermanentDeleteDialog,
                title = stringResource(R.string.dialog_permanent_delete_title),
                message = stringResource(R.string.dialog_permanent_delete_message, treeInfo.tree_name ?: activity.getString(R.string.family_tree_fallback_name, treeInfo.tree_id)),
                onConfirm = {
                    performPermanentDelete(treeInfo)
                    pendingPermanentDeleteTree.value = null
                },
                onDismiss = {
                    showPermanentDeleteDialog.value = false
                    pendingPermanentDeleteTree.value = null
                },
                confirmText = stringResource(R.string.dialog_permanent_delete_confirm),
                cancelText = stringResource(R.string.dialog_permanent_delete_cancel),
                isDestructive = true
            )
        }
    }

    private fun performDeleteTree(treeInfo: FamilyTreeInfo) {
        activity.lifecycleScope.launch { PerformDeleteTree(this@FamilyTreeSelectionHelper, treeInfo).run() }
    }

    /** Hides the indicator, reports the move to the trash and returns to the overview. */
    internal fun performDeleteTreeSuccess(result: Result<Boolean>, treeInfo: FamilyTreeInfo) {
        DeleteTreeResultNotice(this, result, treeInfo).run()
    }

    private fun performPermanentDelete(treeInfo: FamilyTreeInfo) {
        activity.lifecycleScope.launch { PerformPermanentDelete(this@FamilyTreeSelectionHelper, treeInfo).run() }
    }

    fun performLeaveShare(treeInfo: FamilyTreeInfo) {
        // This re-checks only null, because the confirm path has already rejected values of 0 or
        // less.
        val accessId = treeInfo.access_id ?: return
        activity.lifecycleScope.launch {
            val result = dataService.revokeShare(accessId)
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> PerformLeaveShareSuccess(this@FamilyTreeSelectionHelper, treeInfo).run()
                    is Result.Error -> PerformLeaveShareError(this@FamilyTreeSelectionHelper, result).run()
                }
            }
        }
    }

    /**
     * Zeigt die Papierkorb-Ansicht an.
     * Displays the trash view.
     */
    private fun showTrashOverview(trashTrees: List<FamilyTreeInfo>) {
        debug.log(2) { "showTrashOverview mit ${trashTrees.size} Eintr\u00e4gen" }

        // The list is kept so the action callback can map a row back to its full tree entry by
        // tree_id.
        currentTrashTrees = trashTrees
        activity.isTrashModeActive = true

        // Build flat nodes (groups not supported in trash)
        val trashNodes = trashTrees.map { tree ->
            FamilyTreeNode.create(tree, 0, null)
        }

        // Enable trash mode in TreeSelectionView
        treeSelectionView.setTrashMode(true)

        // Set trash action callback
        treeSelectionView.setTrashActionCallback { action, trashNode ->
            val originalTree = currentTrashTrees.find { it.tree_id == trashNode.treeInfo.tree_id }
            if (originalTree != null) {
                when (action) {
                    TreeSelectionView.TrashAction.RESTORE -> {
                        restoreTreeFromTrash(originalTree)
                    }
                    TreeSelectionView.TrashAction.PERMANENT_DELETE -> {
                        confirmPermanentDelete(originalTree)
                    }
                }
            }
        }

        // Set click listener (no-op in trash mode, actions handled via callback)
        treeSelectionView.setOnTreeClickListener { _ ->
        }

        treeSelectionView.setAvailableTreeNodes(trashNodes)

        // Switch to tree selection view
        treeView.visibility = View.GONE
        treeSelectionView.visibility = View.VISIBLE

        // Update toolbar title to reflect trash mode
        activity.toolbar_main?.title = activity.getString(R.string.menu_trash)

        // Refresh menu icons
        activity.invalidateOptionsMenu()
    }

    /**
     * Stellt einen Baum aus dem Papierkorb wieder her.
     * Restores a tree from the trash.
     */
    private fun restoreTreeFromTrash(trashTree: FamilyTreeInfo) {
        activity.lifecycleScope.launch {
            try {
                loadingIndicator.visibility = View.VISIBLE
                val result = dataService.restoreTreeFromTrash(trashTree.tree_id)
                // The indicator is hidden before the result is checked and again on an exception.
                loadingIndicator.visibility = View.GONE

                when (result) {
                    is Result.Success -> {
                        AppMessage.show(activity, activity.getString(R.string.snackbar_tree_restored))
                        // After a successful restore, trash mode is left so the restored tree
                        // shows in the normal overview.
                        exitTrashMode()
                    }
                    is Result.Error -> {
                        AppMessage.show(activity, activity.getString(R.string.error_restore_failed))
                    }
                }
            } catch (e: Exception) {
                loadingIndicator.visibility = View.GONE
                debug.error("Exception in restoreTreeFromTrash", e)
            }
        }
    }

    /**
     * Oeffnet den Gruppenring und laedt die Gruppendaten.
     * Opens the group ring view and loads the group data.
     */
    fun openGroupRingView(groupId: Int) {
        debug.log(1) { "openGroupRingView: groupId=$groupId" }

        lastViewedGroupId = groupId
        // Opening a group clears the tree focus, while handleTreeFocus and handleTreeSelection
        // clear lastViewedGroupId. The two are never set together by this class.
        activity.activeTreeId = null  // Clear tree focus

        loadingIndicator.visibility = View.VISIBLE

        // The opener loads the group detail and shows it in the ring view.
        activity.lifecycleScope.launch { GroupRingViewOpener(this@FamilyTreeSelectionHelper, groupId).run() }
    }

    /**
     * Aktualisiert die TreeSelectionView-Ansicht mit allen verfuegbaren Baeumen und Gruppen.
     * Refreshes the TreeSelectionView view with all available trees and groups.
     */
    fun refreshTreeSelectionView(focusFamilyTreeId: Int? = null) {
        // Only refresh if we are in tree selection mode
        if (!activity.isInTreeSelectionMode) {
            debug.log(2) { "Nicht im TreeSelectionMode - keine Aktualisierung noetig" }
            return
        }

        try {
            val treeGroups = availableGroups

            val familyTrees = activity.availableTrees

            // Build person counts map
            val personCounts = activity.availableTrees.associate { it.tree_id to it.person_count }

            // Create unified sorted list
            val nodes = FamilyTreeNode.createUnifiedSortedList(
                groups = treeGroups,
                treeInfos = familyTrees,
                memberCounts = personCounts,
                activeTreeId = activity.activeTreeId,
                activeGroupId = lastViewedGroupId
            )

            // Update view
            treeSelectionView.setAvailableTreeNodes(nodes)

            // Focus state if indicated
            focusFamilyTreeId?.let { treeSelectionView.setSelectedTree(it) }

            debug.log(2) { "TreeSelectionView erfolgreich aktualisiert (${availableGroups.size} groups + ${activity.availableTrees.size} trees)" }

        } catch (e: Exception) {
            debug.error("Fehler beim Aktualisieren der TreeSelectionView: ${e.message}", e)
            AppMessage.show(activity, "Fehler beim Aktualisieren der Ansicht")
        }
    }

    /**
     * Kehrt zur Baummitglied-Ansicht zurueck und aktualisiert diese fuer den aktiven Baum.
     * Returns to the tree member view and refreshes it for the active tree.
     */
    fun returnToFamilyMembersView() {
        try {
            treeSelectionView.visibility = View.GONE
            treeView.visibility = View.VISIBLE
            // Once this is false, later refreshTreeSelectionView calls are skipped until a mode
            // sets it back to true.
            activity.isInTreeSelectionMode = false

            activity.uiHelper.adjustUIForTreeSelectionMode(false)
            activity.treeFilterHelper.clearCache()
            activity.memberHelper.forceCompleteRefresh()

        } catch (e: Exception) {
            debug.error("Fehler in returnToFamilyMembersView: ${e.message}", e)
        }
    }

    /**
     * Zeigt den Dialog zum Hinzufuegen eines Baums zur aktuellen Gruppe an.
     * Shows the dialog for adding a tree to the current group.
     */
    fun showAddTreeToGroupDialog() {
        val groupId = currentGroupId
        // Without an open group ring there is no target group, so the call only logs a warning.
        if (groupId == null) {
            debug.warn { "showAddTreeToGroupDialog: no current group" }
            return
        }

        debug.log(2) { "showAddTreeToGroupDialog for group $groupId" }

        activity.lifecycleScope.launch {
            // Load group detail to get already-added trees
            val result = dataService.loadTreeGroupDetail(groupId)

            when (result) {
                is Result.Success -> {
                    // Trees already in the group are left out by familyTreeId. If none are left, a
                    // not-available message is shown.
                    val existingTreeIds = result.data.members.map { it.familyTreeId }.toSet()

                    // Filter out already-added trees
                    val availableTrees = activity.availableTrees.filter { tree ->
                        tree.tree_id !in existingTreeIds
                    }

                    withContext(Dispatchers.Main) {
                        if (availableTrees.isEmpty()) ShowAddTreeToGroupAllInGroup(this@FamilyTreeSelectionHelper).run()
                        else showAddTreeToGroupChoices(this@FamilyTreeSelectionHelper, availableTrees, groupId)
                    }
                }
                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        debug.error("Error loading group detail")
                    }
                }
            }
        }
    }

    /**
     * Zeigt den Verlauf für die aktuell angezeigte Gruppe (wenn Gruppenring offen ist).
     * Shows the history for the currently displayed group (when Ring view is open).
     */
    fun showHistoryOfShownGroup() {
        // This does nothing unless a group ring is open.
        currentGroupId?.let { groupId ->
            TreeHistoryOverlay(activity).showForGroup(groupId)
            return
        }
    }

    /**
     * Weist darauf hin, zuerst einen Baum aus der Liste auszuwaehlen.
     * Tells the user to select a tree from the list first.
     */
    fun showTreeSelectionDialog(
        title: String,
        onTreeSelected: (FamilyTreeInfo) -> Unit
    ) {
        val message = activity.getString(R.string.select_tree_from_list_first)
        // Only the hint message is shown here. The title and callback are not used.
        AppMessage.show(activity, message, true)
    }

    /**
     * Zeigt die Baum-Auswahl-Ansicht an.
     * Displays the tree selection view.
     */
    fun showTreeSelectionOverview() {
        debug.log(2) { "showTreeSelectionOverview aufgerufen" }
        treeView.visibility = View.GONE
        treeSelectionView.visibility = View.GONE
        // Clear group ring view and reset state
        activity.treeGroupRingView.visibility = View.GONE
        // The ring view is reset here as well, so the overview never opens with a stale group or
        // currentGroupId.
        activity.treeGroupRingView.clearGroup()
        activity.isInGroupRingMode = false
        currentGroupId = null

        loadingIndicator.visibility = View.VISIBLE

        // This is set before the load starts so that refreshTreeSelectionView, run after the
        // fetch, is not skipped by its mode check.
        activity.isInTreeSelectionMode = true

        activity.uiHelper.adjustUIForTreeSelectionMode(true)

        activity.updateLevelControls()

        activity.lifecycleScope.launch {
            try {
                // Loads trees and groups, cleans up incomplete imports and shows the unified list.
                loadTreeSelectionOverview()
            } catch (e: Exception) {
                loadingIndicator.visibility = View.GONE
                debug.error("Error loading tree selection overview", e)
            }
        }
    }

    /**
     * Preuft, ob die aktuell angezeigte Gruppe einen Verlauf hat.
     * Checks whether the currently displayed group has a history.
     */
    fun shownGroupHasHistory(): Boolean {
        // False when no group is open or the open group is not in the loaded group list.
        val groupId = currentGroupId ?: return false
        val group = availableGroups.find { it.groupId == groupId }
        // hasHistory comes from the locally loaded group, not from a fresh load.
        return group != null && group.hasHistory
    }
}
