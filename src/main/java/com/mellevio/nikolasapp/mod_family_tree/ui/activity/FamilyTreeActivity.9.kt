package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryOverlay
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView
import kotlinx.coroutines.launch
import loading.LoadingIndicator

class FamilyTreeActivity : BaseActivity() {

    private var isFullscreenMode = false
    private var isInTreeSelectionMode = false
    internal var isTrashModeActive = false
    private var levelControlAncestors: View? = null
    private var levelControlDescendants: View? = null

    // UI Elements (accessible to helpers)
    internal lateinit var loadingIndicator: LoadingIndicator
    internal lateinit var material3FabMenu: TreeViewFabMenu
    internal lateinit var material3TreeSelectionFabMenu: TreeListFabMenu
    internal lateinit var treeGroupRingView: TreeGroupRingView
    internal lateinit var treeSelectionView: TreeSelectionView
    internal lateinit var treeView: FamilyTreeView
    internal lateinit var txtTreeName: TextView

    // Helper Classes
    internal lateinit var printManager: PrintManager
    internal lateinit var memberHelper: FamilyTreeMemberHelper
    internal lateinit var selectionHelper: FamilyTreeSelectionHelper
    internal lateinit var transferHelper: FamilyTreeTransferHelper
    internal lateinit var treeFilterHelper: TreeFilterHelper
    internal lateinit var uiHelper: FamilyTreeUIHelper
    // Rendering manager facade
    internal lateinit var renderManager: RenderManager
    
    // Person dialog manager
    lateinit var personMenuHelper: PersonMenuHelper
    internal lateinit var relationshipEditOverlay: RelationshipEditOverlay
    internal lateinit var personEditOverlay: PersonEditOverlay

    internal val debug = DebugLogger(FamilyTreeActivity::class)

    internal var treeSettings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()
    internal var positionedMembers: List<PersonDisplay> = availableTreeNodes as List<PersonDisplay>
    internal var isInitialLoad = true

    /**
     * Setup click listeners for Material 3 FABs
     */
    internal fun setupFABListeners() {
        try {
            fab_add.setOnClickListener {
                // One button serves two modes: add a member normally, add a tree while importing.
                if (!importHelper.isInImportMode()) {
                    showAddMemberDialog()
                } else {
                    // In import mode: handle tree addition
                    handleAddTreeButtonClick()
                }
            }
            
            // Set initial icon based on mode
            if (importHelper.isInImportMode()) {
                // Only the import icon is set here; the normal icon comes from the layout.
                fab_add.setImageResource(R.drawable.ic_check)
            }
            
            fabToggleNav.setOnClickListener { toggleFullscreenMode() }
            
            // The navigation toggle starts hidden and is hidden again when leaving fullscreen.
            fabToggleNav.visibility = View.GONE
            
        } catch (e: Exception) {
            // Setup failures are only logged; any listeners set before the failure stay in place.
            debug.error("Fehler bei FAB-Listener-Setup: ${e.message}", e)
        }
    }

    /**
     * Setup TreeSelectionView specific to selection mode
     */
    internal fun setupTreeSelectionView() {
        try {
            treeSelectionView.setupTreeContextMenu { treeInfo -> selectionHelper.onTreeContextMenu(treeInfo) }
            treeSelectionView.setOnTreeClickListener { treeInfo -> selectionHelper.onTreeSelected(treeInfo) }
            treeSelectionView.setOnTreeFocusListener { treeInfo -> selectionHelper.onTreeFocused(treeInfo) }
            // Listeners are registered before the load starts, so entries shown by it already
            // react to clicks. The load runs in lifecycleScope and is cancelled when the activity
            // is destroyed.
            lifecycleScope.launch { selectionHelper.loadTreeSelection() }
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der TreeSelectionView: ${e.message}", e)
        }
    }

    /**
     * Show the dialog for creating a new family tree for the device user
     */
    fun showAddFamilyTreeDialog() {
        try {
            val deviceUserId = getDeviceUserId()
            // Without a device user no tree can be created; the user gets a message and no dialog
            // opens.
            if (deviceUserId == null) {
                AppMessage.show(this, getString(R.string.error_no_user_for_tree))
                return
            }
            // Create and edit use the same dialog; creation passes tree id 0 and true, editing the
            // tree's id and false.
            val dialog = AddFamilyTreeDialogFragment.newInstance(
                0, true, null, selectionHelper::onFamilyTreeSaved, deviceUserId
            )
            dialog.show(supportFragmentManager, "AddFamilyTreeDialog")
        } catch (e: Exception) {
            debug.error("Error showing dialog: ${e.message}", e)
        }
    }

    /**
     * Show the dialog for editing an existing family tree
     */
    fun showEditFamilyTreeDialog(treeInfo: FamilyTreeInfo) {
        try {
            // The tree's own user_id is passed, not the device user, so the owner is kept when
            // someone else edits.
            val dialog = AddFamilyTreeDialogFragment.newInstance(
                treeInfo.tree_id, false, treeInfo, selectionHelper::onFamilyTreeSaved, treeInfo.user_id
            )
            dialog.show(supportFragmentManager, "EditFamilyTreeDialog")
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des EditFamilyTreeDialog: ${e.message}", e)
            AppMessage.show(this, getString(R.string.error_opening_edit_dialog))
        }
    }

    /**
     * Show the edit dialog for a tree group; groups are passed to the dialog with a negated id
     */
    fun showEditTreeGroupDialog(groupInfo: TreeGroup) {
        try {
            // A group travels as a tree info with its id negated, e.g. group 7 becomes tree id -7;
            // the real group id is also passed as the last argument. member_count is fixed at 0.
            val info = FamilyTreeInfo(
                tree_id = -groupInfo.groupId,
                tree_name = groupInfo.name,
                user_id = groupInfo.ownerUserId,
                is_owner = groupInfo.isOwner,
                member_count = 0
            )
            val dialog = AddFamilyTreeDialogFragment.newInstance(
                -groupInfo.groupId, false, info, selectionHelper::onTreeGroupSaved,
                groupInfo.ownerUserId, true, groupInfo.groupId
            )
            dialog.show(supportFragmentManager, "EditTreeGroupDialog")
        } catch (e: Exception) {
            debug.error("Error showing EditTreeGroupDialog: ${e.message}", e)
            AppMessage.show(this, getString(R.string.error_opening_edit_dialog))
        }
    }
    
    // Wrapper methods to delegate to helper class
    fun showNoDataMessage() = uiHelper.showNoDataMessage()
    fun showErrorMessage(message: String) = uiHelper.showErrorMessage(message)
    fun showSaveAsDialog() = documentHelper.showSaveAsDialog()
    fun showExportDialog() = documentHelper.showExportDialog()
    fun showPlotterPreviewDialog() = documentHelper.showPlotterPreviewDialog()
    fun showPrintDialog() = documentHelper.showPrintDialog()

    fun updateToolbarTitle() = uiHelper.updateToolbarTitle()

    fun showTreeSelectionOverview() = selectionHelper.showTreeSelectionOverview()

    /**
     * Delegate to the document helper to show the import dialog
     */
    fun showImportTreeDialog() = documentHelper.showImportTreeDialog()

    fun showTransferTakeDialog(token: String?) = transferHelper.showTransferTakeDialog(token)

    fun showShareRecipients(treeId: Int) {
        debug.log(2) { "showShareRecipients($treeId) [delegating to ShareRecipientsOverlay]" }
        ShareRecipientsOverlay(this).show(treeId, ::getDeviceUserId)
    }

    /**
     * Open the share-settings (tree-manager) dialog for the selected tree.
     */
    fun showSharedTreeSettingsDialog(treeInfo: FamilyTreeInfo) {
        debug.log(2) { "showSharedTreeSettingsDialog(tree=${treeInfo.tree_id}) [delegating to SharedTreeSettingsOverlay]" }
        // The chosen settings are handed to the member helper for this tree id.
        SharedTreeSettingsOverlay(this).show(treeInfo, treeInfo.effective_language) { allowSearch, photosStrategy, visibleTables ->
            memberHelper.updateTreeShareSettings(treeInfo.tree_id, allowSearch, photosStrategy, visibleTables)
        }
    }

    /**
     * Show the version history of a tree. Requires a valid device user id.
     */
    fun showTreeVersionHistory(treeInfo: FamilyTreeInfo) {
        try {
            val user = getDeviceUserId()
            // A null, zero or negative id is rejected here.
            if (user == null || user <= 0) {
                debug.error("showTreeVersionHistory: no device user id")
                AppMessage.show(this, getString(R.string.error_opening_edit_dialog))
                return
            }
            // After a restore the tree data is reloaded from the database so the view shows the
            // restored state.
            TreeVersionHistoryOverlay(this).show(treeInfo, user) {
                debug.log(2) { "tree restored from version history, refreshing selection view" }
                lifecycleScope.launch { loadFamilyTreeDataFromDatabase() }
            }
        } catch (e: Exception) {
            debug.error("Error showing version history: ${e.message}", e)
            AppMessage.show(this, getString(R.string.error_opening_edit_dialog))
        }
    }

    /**
     * Open the person bookmark overlay for [treeInfo]'s tree.
     */
    fun showPersonBookmarksSheet(treeInfo: FamilyTreeInfo) {
        debug.log(2) { "showPersonBookmarksSheet($treeInfo) [delegating to PersonBookmarksOverlay]" }
        // The overlay is opened for the tree's root person; a picked bookmark is restored against
        // the same tree info.
        PersonBookmarksOverlay(this).show(treeInfo.root_person_id) { personId ->
            treeFilterHelper.restoreBookmarkFromInfo(treeInfo, personId)
        }
    }
    
    /**
     * Toggle fullscreen mode
     */
    internal fun toggleFullscreenMode() {
        try {
            // The flag flips first; the rest of the method reads it to choose a branch.
            isFullscreenMode = !isFullscreenMode
            debug.log(2) { "Fullscreen toggle → $isFullscreenMode" }
            
            // Find main container
            val containerLayout = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.container_content)
            val contentFrame = findViewById<FrameLayout>(R.id.content_frame)
            
            if (isFullscreenMode) {
                // ENTER FULLSCREEN MODE
                debug.log(2) { "Enabling fullscreen - hiding UI elements" }
                
                // Hide AppBar and Bottom Navigation
                appBarLayout.visibility = View.GONE
                bottomNavigation.visibility = View.GONE
                
                // Remove margins from content frame and pin it to the parent
                contentFrame?.let { frame ->
                    val layoutParams = frame.layoutParams as? ConstraintLayout.LayoutParams
                    // A frame whose params are not ConstraintLayout params is left as it is.
                    // Clearing bottomToTop lets bottomToBottom pin the frame to the parent's
                    // bottom; both anchors set would conflict.
                    if (layoutParams != null) {
                        layoutParams.topMargin = 0
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 0
                        layoutParams.topToTop = 0
                        layoutParams.bottomToBottom = 0
                        layoutParams.startToStart = 0
                        layoutParams.endToEnd = 0
                        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        frame.layoutParams = layoutParams
                    }
                }
                applyFullscreenBottomMargins()
                applyContainerTopPadding()
                applyTopEdgeControlTopMargin(isFullscreen = true)
                
                // Position the add FAB once the layout has settled
                fab_add.postDelayed({
                    // Laufende Animation beenden bevor Position gesetzt wird
                    fab_add.clearAnimation()
                    (fab_add.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.startToStart = 0
                        // In ConstraintLayout 0 is the parent id and -1 is UNSET, so this pins the
                        // FAB to the parent's start and top and drops the end and bottom anchors.
                        params.endToEnd = -1
                        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        params.bottomToBottom = -1
                        params.topToTop = 0
                        // Margins are in raw pixels, so this is 37 px whatever the screen density.
                        params.bottomMargin = 24 + 13
                        fab_add.layoutParams = params
                        // Raises the FAB above the tree view, which now fills the whole frame.
                        fab_add.bringToFront()
                    }
                }, 100)

                
                // Fullscreen setup complete - ensure TreeView takes entire screen
                
                treeView.visibility = View.VISIBLE
                
                debug.log(2) { "Fullscreen mode activated - all UI elements hidden except FAB" }
                
            } else {
                // EXIT FULLSCREEN MODE  
                debug.log(2) { "Disabling fullscreen - showing UI elements" }
                
                // Restore AppBar and Bottom Navigation
                appBarLayout.visibility = View.VISIBLE
                bottomNavigation.visibility = View.VISIBLE
                
                // Restore content frame layout params
                contentFrame?.let { frame ->
                    val layoutParams = frame.layoutParams as? ConstraintLayout.LayoutParams
                    // Constraints match the fullscreen branch; on exit the difference comes from
                    // the bottom padding and top padding applied below.
                    if (layoutParams != null) {
                        layoutParams.topMargin = 0
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 0
                        layoutParams.topToTop = 0
                        layoutParams.bottomToBottom = 0
                        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        layoutParams.startToStart = 0
                        layoutParams.endToEnd = 0
                        frame.layoutParams = layoutParams
                    }
                }

                // Bottom nav remains visible → keep content from being hidden behind it
                run {
                    fun applyContentBottomInset() {
                        val navHeight = bottomNavigation.measuredHeight
                        // measuredHeight is still 0 if the bar has not been measured since it was
                        // re-shown; 56 dp is used then, e.g. 112 px at density 2.0.
                        val targetBottom = if (navHeight == 0) (56 * resources.displayMetrics.density).toInt() else navHeight
                        contentFrame?.setPadding(0, 0, 0, targetBottom)
                    }
                    // Posted so the height is read after the now-visible bar has been measured;
                    // the two posts run in the order queued.
                    bottomNavigation.post { applyContentBottomInset() }
                    bottomNavigation.post { applyFullscreenBottomMargins() }
                    // Ensure top padding tracks AppBar height after re-showing
                    appBarLayout.post { applyContainerTopPadding() }
                }
                // Applied now with the current AppBar height and again from the post above once
                // the re-shown AppBar has been measured.
                applyContainerTopPadding()
                
                // Hide the navigation toggle FAB
                fabToggleNav.visibility = View.GONE
                
                debug.log(2) { "Fullscreen mode deactivated - all UI elements restored" }
            }
            
            // Force layout update
            containerLayout?.requestLayout()
            contentFrame?.requestLayout()
            treeView.requestLayout()
            
            // Force a layout pass of the whole window
            window.decorView.requestLayout()
            
            // Rebuild the options menu
            invalidateOptionsMenu()
            
        } catch (e: Exception) {
            debug.error("Fehler beim Toggle des Vollbildmodus: ${e.message}", e)
            AppMessage.show(this, getString(R.string.error_switching_view))
        }
    }
    
    /**
     * Toggle kinship mode on/off
     */
    fun toggleKinshipMode() {
        handleShowKinship()
    }
    
    /**
     * Show or hide the level controls depending on the current mode
     */
    fun updateLevelControls() {
        // This can be called before the tree view is assigned; reading the lateinit property then
        // would throw.
        if (!::treeView.isInitialized) return
        val inImportMode = importHelper.isInImportMode()
        // Order of checks: import mode, then tree selection mode, then the tree view's own
        // decision; each early exit hides both controls.
        if (inImportMode) {
            debug.log(1) { "Hiding level controls (import mode)" }
            levelControlAncestors?.visibility = View.GONE
            levelControlDescendants?.visibility = View.GONE
            return
        }
        if (isInTreeSelectionMode) {
            debug.log(1) { "Hiding level controls (tree selection mode)" }
            levelControlAncestors?.visibility = View.GONE
            levelControlDescendants?.visibility = View.GONE
            return
        }
        val shouldShow = treeView.shouldShowLevelControls()
        debug.log(1) { "LevelControl: shouldShowLevelControls=$shouldShow" }
        if (!shouldShow) {
            levelControlAncestors?.visibility = View.GONE
            levelControlDescendants?.visibility = View.GONE
            return
        }
        // Direction is applied before visibility, and only when current settings and a direction
        // exist.
        treeView.currentSettings?.treeDirection?.let { direction ->
            applyLevelControlDirection(direction)
        }
        levelControlAncestors?.visibility =
            if (treeView.isAncestorTargetVisible()) View.VISIBLE else View.GONE
        levelControlDescendants?.visibility =
            if (treeView.isDescendantTargetVisible()) View.VISIBLE else View.GONE
        // Level labels are refreshed only when the controls are shown.
        updateAncestorLevelDisplay()
        updateDescendantLevelDisplay()
    }

    /**
     * Apply the effective ancestor and descendant level limits to the tree view.
     */
    internal fun updateViewLevelLimits() {
        // Limits depend on import mode, so the same settings can give different limits in each
        // mode.
        val inImportMode = coreDataAdapter.isInImportMode()
        val effectiveAncestorLevels = treeSettings.getEffectiveAncestorLevels(inImportMode)
        val effectiveDescendantLevels = treeSettings.getEffectiveDescendantLevels(inImportMode)

        debug.log(2) {
            "Setting view limits - Mode: ${if (inImportMode) "IMPORT" else "NORMAL"}, " +
                "Effective Limits: ↑$effectiveAncestorLevels ↓$effectiveDescendantLevels"
        }

        // Setze nur die effektiven Limits als Basis für die Ansicht
        treeView.setEffectiveLevelLimits(effectiveAncestorLevels, effectiveDescendantLevels)
    }

    companion object
}
