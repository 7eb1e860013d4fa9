package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.ViewMode
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistoryOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper.DirectLineMode
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import insets.ViewInsetsHelper
import insets.ViewRegistry
import java.util.WeakHashMap
import logging.ErrorLog

/**
 * FamilyTreeActivity - Stammbaum Activity mit Tree-Auswahl und Verwaltung
 */
class FamilyTreeActivity : BaseActivity() {
    private val debug = DebugLogger(FamilyTreeActivity::class)

    /**
     * The generic cast is unchecked, so elements are only type-checked when each is read as
     * FamilyTreeInfo.
     */
    @Suppress("UNCHECKED_CAST")
    internal var availableTrees: List<FamilyTreeInfo> = availableTreeNodes as List<FamilyTreeInfo>
    internal var activeTreeId: Int? = null

    internal lateinit var appBarLayout: AppBarLayout

    internal lateinit var bottomNavigation: BottomNavigationView

    internal lateinit var cardTreeAvatar: CardView

    internal lateinit var coreDataAdapter: CoreDataAdapter

    internal lateinit var dataLoadingHelper: FamilyTreeDataLoadingHelper

    internal lateinit var dataService: FamilyTreeDataService

    internal lateinit var dialogManager: DialogManager

    // Display state manager for syncing UI controls with the tree display state
    internal lateinit var displayStateManager: TreeDisplayStateManager

    private var directLineOnlyMode: Boolean = false

    // Document Provider für Backup/Restore
    internal lateinit var documentHelper: FamilyTreeDocumentHelper

    internal lateinit var fabToggleNav: FloatingActionButton

    internal lateinit var fab_add: FloatingActionButton

    internal lateinit var helpOverlay: HelpOverlay

    internal lateinit var imgTreeAvatar: ImageView

    internal lateinit var importHelper: FamilyTreeImportPreviewHelper

    internal lateinit var material3FabMenu: TreeViewFabMenu

    internal lateinit var treeFilterHelper: TreeFilterHelper

    internal lateinit var treeView: FamilyTreeView

    // Context Menu Dispatcher for card long-click interactions
    lateinit var contextMenuProvider: ContextMenuProvider

    /**
     * Chooses between the tree-list and tree-detail menus, and picks the help topic.
     */
    internal var isInTreeSelectionMode = false

    internal var isInGroupRingMode = false

    private var isTrashModeActive = false

    /**
     * Linked mode starts on and is only used while displayStateManager is not initialized.
     */
    private var isLinkedModeActive = true

    // Flag für Import-Abbruch beim In-Hintergrund-Wechseln
    private var showImportInterruptedDialog = false

    /**
     * Setting this also refreshes the FAB menu description, but the tree is looked up by
     * activeTreeId, not by the creator id assigned here.
     */
    internal var currentTreeCreatorId: Int? = null
        set(value) {
            debug.log(1) { "[setCurrentTreeCreatorId] Setting creatorUserId to: $value" }
            // The getter returns the backing field, so this line logs the old value, and the log
            // after the assignment shows the new one.
            debug.log(1) { "[setCurrentTreeCreatorId] Previous value was: ${this.currentTreeCreatorId}" }
            field = value
            debug.log(1) { "[setCurrentTreeCreatorId] Updated value is: ${this.currentTreeCreatorId}" }

            // Update FAB menu with current tree info
            if (::material3FabMenu.isInitialized) {
                // Get tree name from available trees
                val currentTree = availableTrees.find { it.tree_id == activeTreeId }
                // If activeTreeId matches no entry in availableTrees, the FAB description keeps
                // its previous text.
                currentTree?.let {
                    material3FabMenu.setCurrentTreeDescription(it.tree_name)
                }
            }
        }

    // ========== MENU SYSTEM ==========

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Enables or disables a direct-line toggle and refreshes its title
        fun setMenuItemEnabled(item: MenuItem, enabled: Boolean, titleRes: Int) {
            // The title is reassigned every time because the menu is cleared and re-inflated on
            // each prepare.
            item.isEnabled = enabled
            item.title = getString(titleRes)
        }

        // Always clear and re-inflate the correct menu
        menu.clear()

        if (isTrashModeActive) {
            // Trash mode menu - shows only basic menu items
            menuInflater.inflate(R.menu.menu_trash_mode, menu)
            // Trash mode returns early, so none of the toggle states below are applied to the
            // trash menu.
            return super.onPrepareOptionsMenu(menu)
        }

        // Inflate correct menu based on current mode
        if (isInTreeSelectionMode) {
            menuInflater.inflate(R.menu.menu_tree_list, menu)
        } else {
            menuInflater.inflate(R.menu.menu_tree_detail, menu)
        }

        // Update checkable (non-action) items and visibility for history in group ring
        if (!isInTreeSelectionMode && !isTrashModeActive) {
            // History is only visible if the shown group or the active tree has history
            val historyItem = menu.findItem(R.id.action_tree_history)
            // findItem returns null when the inflated menu has no such entry, so each lookup below
            // is guarded.
            if (historyItem != null) {
                if (isInGroupRingMode) {
                    val shown = selectionHelper.shownGroupHasHistory()
                    historyItem.isVisible = shown
                } else {
                    val treeId = activeTreeId
                    val currentTree = availableTrees.find { it.tree_id == treeId }
                    // A missing tree, or a null activeTreeId, leaves has_history unmatched and
                    // hides the history entry.
                    historyItem.isVisible = currentTree?.has_history == true
                }
            }

            // Kinship toggle mirrors the display state manager
            menu.findItem(R.id.action_show_kinship)?.let { item ->
                item.isChecked = if (::displayStateManager.isInitialized) displayStateManager.getShowKinship() else false
            }

            // Linked toggle mirrors the display state manager, falling back to the local flag
            menu.findItem(R.id.action_show_linked)?.let { item ->
                item.isChecked = if (::displayStateManager.isInitialized) displayStateManager.getShowLinked() else isLinkedModeActive
            }

            // The menu can be prepared before the helpers are initialized. In that case the
            // defaults are OFF and no focused gender, which leaves both gender toggles enabled.
            val directMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.directLineMode else DirectLineMode.OFF
            val focusedGender = if (::treeView.isInitialized) treeView.focusedMember?.gender else null
            debug.log(3) { "[onPrepareOptionsMenu] directMode = $directMode, focusedGender = $focusedGender" }

            menu.findItem(R.id.action_direct_line_only)?.let { item ->
                item.isChecked = (directMode == DirectLineMode.PARENTS)
            }

            // Female/Male toggles: check if selected, disable if conflicting with root gender
            menu.findItem(R.id.action_direct_line_female)?.let { item ->
                item.isChecked = (directMode == DirectLineMode.FEMALE)
                // Female toggle disabled if root member is male (unless gender is UNSPECIFIED)
                val shouldEnable = (focusedGender == null || focusedGender == Gender.FEMALE || focusedGender == Gender.UNSPECIFIED)
                // Enabled when there is no focused gender, the gender matches, or it is
                // UNSPECIFIED. For example, a focused MALE member disables the female toggle.
                setMenuItemEnabled(item, shouldEnable, R.string.action_direct_line_female)
            }

            menu.findItem(R.id.action_direct_line_male)?.let { item ->
                item.isChecked = (directMode == DirectLineMode.MALE)
                // Male toggle disabled if root member is female (unless gender is UNSPECIFIED)
                val shouldEnable = (focusedGender == null || focusedGender == Gender.MALE || focusedGender == Gender.UNSPECIFIED)
                setMenuItemEnabled(item, shouldEnable, R.string.action_direct_line_male)
            }

            // At Birth toggle: single source of truth = treeView
            menu.findItem(R.id.action_at_birth)?.let { item ->
                val currentMode = if (::treeView.isInitialized) treeView.isAtBirthMode else false
                item.isChecked = currentMode
            }

            // Navigation bar toggle: checkbox + dynamic title based on current state
            menu.findItem(R.id.action_toggle_navigation)?.let { item ->
                item.isChecked = isFullscreenMode
                // The title names the mode the item switches to, so in fullscreen it offers the
                // normal view.
                val newTitle = if (isFullscreenMode) {
                    getString(R.string.action_normal_view)
                } else {
                    getString(R.string.action_fullscreen)
                }
                item.title = newTitle
            }

            // Families toggle: checkable item for family unit view mode
            menu.findItem(R.id.action_show_families)?.let { item ->
                val isFamilyMode = ::treeView.isInitialized && treeView.getViewMode() == ViewMode.FAMILY_UNITS
                item.isChecked = isFamilyMode
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Import preview actions take precedence
        if (importHelper.handleMenuAction(item.itemId)) {
            return true
        }

        return when (item.itemId) {
            R.id.action_tree_history -> {
                if (isInGroupRingMode) {
                    selectionHelper.showHistoryOfShownGroup()
                } else {
                    // With no active tree, nothing is shown, but the event is still reported as
                    // handled.
                    activeTreeId?.let { treeId ->
                        val treeHistoryOverlay = TreeHistoryOverlay(this)
                        treeHistoryOverlay.showForTree(treeId)
                    }
                }
                true
            }
            R.id.action_view_help -> {
                helpOverlay.show("tree_view", lifecycleScope)
                true
            }

            R.id.action_help -> {
                val topic = if (isInTreeSelectionMode) "tree_list_navigation" else "tree_navigation"
                helpOverlay.show(topic, lifecycleScope)
                true
            }

            R.id.action_show_kinship -> {
                handleShowKinship()
                true
            }

            R.id.action_show_ids -> {
                // Android does not toggle checkable items by itself, so the check state is flipped
                // here before it is used.
                item.isChecked = !item.isChecked
                treeView.setContextMode(item.isChecked)
                true
            }

            R.id.action_show_linked -> {
                // Toggle via the display state manager if available
                if (::displayStateManager.isInitialized) {
                    // On this path the item's check mark is not touched. onPrepareOptionsMenu
                    // reads it back from the display state manager.
                    val newValue = !displayStateManager.getShowLinked()
                    displayStateManager.setShowLinked(newValue)
                    // Update local flag from the display state manager
                    isLinkedModeActive = newValue
                } else {
                    // Fallback: toggle locally
                    item.isChecked = !item.isChecked
                    isLinkedModeActive = item.isChecked
                    handleShowLinked(isLinkedModeActive)
                }
                true
            }

            R.id.action_show_deleted -> {
                item.isChecked = !item.isChecked
                handleShowDeleted(item.isChecked)
                true
            }

            R.id.action_show_families -> {
                item.isChecked = !item.isChecked
                val newMode = if (item.isChecked) {
                    ViewMode.FAMILY_UNITS
                } else {
                    ViewMode.HIERARCHICAL
                }
                treeView.setViewMode(newMode)
                true
            }

            R.id.action_direct_line_only -> {
                val currentMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.directLineMode else DirectLineMode.OFF
                // Only PARENTS toggles off. From FEMALE or MALE this switches straight to PARENTS.
                val nextMode = if (currentMode == DirectLineMode.PARENTS) DirectLineMode.OFF else DirectLineMode.PARENTS
                directLineOnlyMode = (nextMode == DirectLineMode.PARENTS)
                handleDirectLineMode(nextMode)
                // Rebuilds the menu so the check marks and enabled gender toggles match the new
                // mode.
                invalidateOptionsMenu()
                true
            }

            R.id.action_direct_line_female -> {
                val currentMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.directLineMode else DirectLineMode.OFF
                val focusedGender = treeView.focusedMember?.gender
                // Pressing female while FEMALE is active turns the mode OFF. With a MALE focused
                // member it selects MALE instead, for example OFF plus a male root gives MALE.
                val nextMode = if (currentMode == DirectLineMode.FEMALE) {
                    DirectLineMode.OFF
                } else if (focusedGender == Gender.MALE) {
                    // Root is male → switch directly to the opposite mode
                    DirectLineMode.MALE
                } else {
                    // Root is female or unknown → just activate Female mode for parents
                    DirectLineMode.FEMALE
                }
                // Setting explicit direct-line parent mode should disable the
                // "only direct line relatives" filter.
                directLineOnlyMode = false
                handleDirectLineMode(nextMode)
                invalidateOptionsMenu()
                true
            }

            R.id.action_direct_line_male -> {
                val currentMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.directLineMode else DirectLineMode.OFF
                val focusedGender = treeView.focusedMember?.gender
                // This mirrors the female branch: an active MALE turns OFF, and a FEMALE focused
                // member selects FEMALE.
                val nextMode = if (currentMode == DirectLineMode.MALE) {
                    DirectLineMode.OFF
                } else if (focusedGender == Gender.FEMALE) {
                    // Root is female → switch directly to the opposite mode
                    DirectLineMode.FEMALE
                } else {
                    // Root is male or unknown → just activate Male mode for parents
                    DirectLineMode.MALE
                }
                // Setting explicit direct-line parent mode should disable the
                // "only direct line relatives" filter.
                directLineOnlyMode = false
                handleDirectLineMode(nextMode)
                invalidateOptionsMenu()
                true
            }

            R.id.action_at_birth -> {
                handleAtBirthMode()
                true
            }

            R.id.action_toggle_navigation -> {
                toggleFullscreenMode()
                true
            }

            R.id.action_fit_to_window -> {
                handleFitToWindow()
                true
            }

            R.id.action_tree_overview -> {
                // - If in Trash mode: exit Trash mode and show the normal tree list
                // - Else: show the normal tree list (tree management)
                if (isTrashModeActive) {
                    // In trash mode, the overview action leaves trash mode instead of opening the
                    // overview directly.
                    selectionHelper.exitTrashMode()
                } else {
                    selectionHelper.showTreeSelectionOverview()
                }
                true
            }

            R.id.action_backup -> {
                handleBackup()
                true
            }

            R.id.action_restore -> {
                handleRestore()
                true
            }

            R.id.action_trash -> {
                selectionHelper.handleTrash()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns to family members view (Tree Detail View mode).
     */
    fun returnToFamilyMembersView() {
        selectionHelper.returnToFamilyMembersView()
    }

    /**
     * Read by onPrepareOptionsMenu for the toggle title and by onResume to decide whether to apply
     * inset margins.
     */
    internal var isFullscreenMode = false

    override fun onStart() {
        super.onStart()
        // Bei jedem Start sicherstellen, dass nur der Empty-Space-Long-Press aktiv ist
        try {
            // A failure here is logged so it cannot abort onStart. The same call is repeated in
            // onRestart and onResume.
            ensureOnlyLongPressListener()
        } catch (e: Exception) {
            ErrorLog.logError("Fehler in onStart: ", e.message, debug, e)
        }
    }

    override fun onResume() {
        super.onResume()

        debug.log(2) { "[onResume] called" }

        // Edge-to-Edge: Insets für die Decor-View anwenden
        val rootView = window.decorView
        val viewMap: WeakHashMap<*, *> = ViewRegistry.viewMap
        // Insets are reapplied on every resume, before the margins derived from them.
        ViewInsetsHelper.applyWindowInsets(rootView)

        // Insets-abgeleitete Margins programmatisch anwenden (außer im Vollbildmodus)
        if (!isFullscreenMode) {
            // Inset margins are skipped in fullscreen so bars hidden there do not reserve space.
            applyInsetDerivedMargins()
        }

        // Hide the keyboard once the tree view is laid out
        if (::treeView.isInitialized) {
            // Posting defers the call until the view has a window token, which
            // hideSoftInputFromWindow needs.
            treeView.post {
                // The safe cast yields null instead of throwing, and the hide call is then
                // skipped.
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(treeView.windowToken, 0)
            }
        }

        // Zeige ggf. den Import-Abbruch-Dialog an
        if (showImportInterruptedDialog) {
            // The flag is cleared before the dialog is shown, so each interruption produces at
            // most one dialog.
            showImportInterruptedDialog = false
            showImportInterruptedAlertDialog()
        }

        // Stelle sicher, dass der Focus für "Family Tree" gesetzt ist
        BottomNavigationHelper.ensureCorrectFocus(bottomNavigation, R.id.nav_family_tree)

        // Update UI for current orientation
        uiHelper.checkOrientationAndAdjustUI(resources.configuration)

        // Stelle sicher, dass nur der Empty-Space-Long-Press aktiv ist und setze Menüeinträge
        ensureOnlyLongPressListener()
        // Menu actions are re-bound on every resume, after the long-press listener is reset.
        bindContextMenuActions()

        // Schließe eventuell offene kompakte Mini-Kontextmenüs
        contextMenuProvider.dismissContextMenu()

        // Dismiss any open FAB menus
        material3FabMenu.dismiss()
        material3TreeSelectionFabMenu.dismiss()

        // Refresh view settings, then sync the header for the active tree
        refreshTreeViewSettings()
        // The header is only synced in detail mode with an active tree. Selection mode refreshes
        // the overview further down.
        if (!isInTreeSelectionMode && activeTreeId != null) {
            debug.log(2) { "onResume called, verifying current tree is accessible, activeTreeId: $activeTreeId" }
            // Set toolbar title to keep it consistent
            uiHelper.updateToolbarTitle()
            // Update current tree description in header
            val currentTree = availableTrees.find { it.tree_id == activeTreeId }
            if (currentTree != null) {
                txtTreeName.text = currentTree.tree_name

                // Clear cached avatar to force updated image on next load
                uiHelper.clearTreeAvatarCache()

                // Also update the FAB menu tree name whenever tree changes
                material3FabMenu.setCurrentTreeDescription(currentTree.tree_name)
                debug.log(2) { "onResume updated tree name to: ${currentTree.tree_name}" }
            } else {
                debug.warn { "onResume called, tree not found, activeTreeId: $activeTreeId" }
            }
        }

        // In selection mode, refresh the overview instead
        if (isInTreeSelectionMode) {
            debug.log(2) { "[onResume] Tree selection mode, refreshing overview" }
            // Rebuilds the overview from scratch so trees changed while the activity was stopped
            // are shown.
            selectionHelper.showTreeSelectionOverview()
        } else if (activeTreeId != null) {
            // Verify the active tree is still accessible
            verifyActiveTreeStillAccessible()
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Beim Neustart erneut sicherstellen, dass nur der Empty-Space-Long-Press aktiv ist
        try {
            ensureOnlyLongPressListener()
        } catch (e: Exception) {
            ErrorLog.logError("Fehler in onRestart: ", e.message, debug, e)
        }
    }

    override fun onStop() {
        super.onStop()
        debug.log(2) { "[onStop] called" }

        // Let the import helper handle backgrounding; flag the dialog if an import was interrupted
        val importRunId = importHelper.onAppBackgrounded()
        if (importRunId != null) {
            debug.log(1) { "[onStop] Import $importRunId interrupted" }
            showImportInterruptedDialog = true
        }
    }
}
