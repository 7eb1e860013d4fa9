package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager
import com.mellevio.nikolasapp.mod_core.util.media.MediaCacheRepository
import com.mellevio.nikolasapp.mod_family_tree.import_.ImportProgressTracker
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.FullscreenFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.PersonInstanceId
import kotlinx.coroutines.launch

class FamilyTreeActivity : BaseActivity() {

    private val debug = DebugLogger(FamilyTreeActivity::class)

    private lateinit var fullscreenFabMenu: FullscreenFabMenu

    private lateinit var contextMenuProvider: ContextMenuProvider

    private var activeTreeId: Int? = null

    private var isFullscreenMode = false
    private var isInGroupRingMode = false
    private var isInTreeSelectionMode = false
    private var systemStatusBarHeight = 0
    private var systemNavBarHeight = 0

    private var levelControlAncestors: View? = null
    private var levelControlDescendants: View? = null

    private var btnAncestorPlus: com.google.android.material.button.MaterialButton? = null

    private var btnAncestorMinus: com.google.android.material.button.MaterialButton? = null

    private var btnDescendantPlus: com.google.android.material.button.MaterialButton? = null

    private var btnDescendantMinus: com.google.android.material.button.MaterialButton? = null

    private var tvAncestorLevel: TextView? = null
    private var tvDescendantLevel: TextView? = null

    internal var isDirectLineReloading = false

    internal lateinit var treeView: FamilyTreeView

    internal lateinit var treeFilterHelper: TreeFilterHelper


    companion object

    /**
     * Window insets handler: stores system bar sizes, pads the view below the status bar
     * and re-applies the inset-derived margins when the navigation bar height changes.
     */
    private fun applyEdgeToEdgeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        systemStatusBarHeight = statusBarTop
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Margins are re-applied only when the navigation bar height actually changes, not on
        // every insets dispatch. In fullscreen the update is posted so it runs after the current
        // layout pass; otherwise it is applied at once.
        if (navBarBottom != systemNavBarHeight) {
            systemNavBarHeight = navBarBottom
            if (isFullscreenMode) {
                view.post { applyFullscreenBottomMargins() }
            } else {
                applyInsetDerivedMargins()
            }
        }
        // Only the top padding is replaced with the status bar height; left, right and bottom
        // padding are kept. For example, a 24 px status bar gives a top padding of 24 px.
        view.setPadding(view.paddingLeft, statusBarTop, view.paddingRight, view.paddingBottom)
        applyContainerTopPadding()
        // Posted so the top-edge control margin is computed after the padding change above has
        // been laid out.
        view.post { applyTopEdgeControlTopMargin(isFullscreenMode) }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun edgeToEdgeConfiguredMessage(): String = "Edge-to-Edge configured for FamilyTreeActivity"

    /**
     * Add-FAB: confirms a running import, otherwise opens the menu that fits the current mode.
     */
    private fun onAddFabClick(view: View) {
        // The order matters: a running import wins over group-ring mode, which wins over
        // tree-selection mode. Only when none applies does the default FAB menu open.
        if (importHelper.isInImportMode()) {
            importHelper.confirmImport()
            return
        }
        if (isInGroupRingMode) {
            selectionHelper.showAddTreeToGroupDialog()
            return
        }
        if (isInTreeSelectionMode) {
            // The selection menu is anchored at the add-FAB's current position.
            material3TreeSelectionFabMenu.render(fab_add, fab_add.x, fab_add.y)
            return
        }
        material3FabMenu.render(fab_add, fab_add.x, fab_add.y)
    }

    private fun onToggleNavFabClick(view: View) {
        fullscreenFabMenu.show(fabToggleNav)
    }

    // Setup Early Focus-Persistence

    private fun setupFocusPersistenceEarly() {
        debug.log(1) { "\ud83c\udfaf \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" }
        debug.log(1) { "\ud83c\udfaf EARLY FOCUS-PERSISTENCE SETUP" }
        debug.log(1) { "\ud83c\udfaf \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" }

        // The listener is never installed if treeView is not assigned yet, so this must run after
        // treeView is set.
        if (!::treeView.isInitialized) {
            debug.error("🎯 ❌ TreeView noch nicht initialisiert!")
            return
        }

        // Installiere Listener SOFORT
        treeView.setFocusPersistenceListener { instanceId: PersonInstanceId ->
            debug.log(1) { "\ud83c\udfaf \ud83d\udce1 FocusPersistenceListener TRIGGERED!" }
            // Checking treeFilterHelper first avoids touching an uninitialized lateinit. The view
            // is hidden at once, before focus is persisted, and only while direct-line mode is on
            // and no direct-line reload is already running.
            if (::treeFilterHelper.isInitialized &&
                treeFilterHelper.directLineMode != TreeFilterHelper.DirectLineMode.OFF &&
                !isDirectLineReloading && ::treeView.isInitialized
            ) {
                debug.log(2) { "\ud83c\udfaf SOFORT ALPHA \u2192 0 (DirectLine aktiv, View verstecken)" }
                treeView.alpha = 0.0f
            }
            lifecycleScope.launch {
                // Without an active tree, the focus is not persisted.
                val treeId = activeTreeId ?: return@launch
                dataService.setFocusedPersonWithInstance(treeId, instanceId.personId, 1, instanceId.relationshipId)
            }
        }

        debug.log(1) { "\ud83c\udfaf \u2705 FocusPersistenceListener INSTALLIERT" }
        debug.log(1) { "\ud83c\udfaf \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" }
    }

    // === LEVEL CONTROL METHODS ===

    private fun setupLevelControls() {
        // Find level controls
        levelControlAncestors = findViewById(R.id.level_control_ancestors)
        // Both containers use the same child ids, so each lookup is scoped to its own container. A
        // lookup on the activity would return the first match.
        levelControlAncestors?.let { container ->
            tvAncestorLevel = container.findViewById(R.id.tv_level_count)
            btnAncestorPlus = container.findViewById(R.id.btn_level_plus)
            btnAncestorMinus = container.findViewById(R.id.btn_level_minus)

            btnAncestorPlus?.setIconResource(R.drawable.ic_expand_less)
            btnAncestorMinus?.setIconResource(R.drawable.ic_expand_more)
        }

        levelControlDescendants = findViewById(R.id.level_control_descendants)

        levelControlDescendants?.let { container ->
            tvDescendantLevel = container.findViewById(R.id.tv_level_count)
            btnDescendantPlus = container.findViewById(R.id.btn_level_plus)
            btnDescendantMinus = container.findViewById(R.id.btn_level_minus)

            btnDescendantPlus?.setIconResource(R.drawable.ic_expand_less)
            btnDescendantMinus?.setIconResource(R.drawable.ic_expand_more)
        }

        // Apply control direction based on current tree direction
        if (::treeView.isInitialized) {
            // When the view has no settings yet, the controls assume TOP_DOWN.
            val currentDirection = treeView.getCurrentSettings()
                ?.treeDirection ?: FamTreeSettingsData.TreeDirection.TOP_DOWN

            applyLevelControlDirection(currentDirection)
        }

        // Add tree transformation change listener for drag position updates
        treeView.setTransformationListener(object : FamilyTreeView.TransformationListener {
            // This is called on every pan or zoom change, so updateLevelControls runs often.
            override fun onTransformationChanged(scale: Float, translationX: Float, translationY: Float) {
                // Update level control positions when tree is panned
                updateLevelControls()
            }
        })

        // Update control visibility and positions whenever settings change
        treeView.setOnSettingsApplied {
            // Settings applied - update control visibility and positions
            updateLevelControls()
        }

        // Update controls when levels are measured and ready
        treeView.setOnLevelStateReady {
            // Levels are now properly initialized - update controls
            updateLevelControls()
        }

        debug.log(2) { "Level controls initialized" }
    }

    private fun onTreeContextMenuAction(action: TreeAction, treeNode: FamilyTreeNode) {
        selectionHelper.handleTreeContextMenuAction(action, treeNode)
    }

    private fun onTreeSelected(treeInfo: FamilyTreeInfo) {
        selectionHelper.handleTreeSelection(treeInfo)
    }

    private fun onTreeFocused(treeInfo: FamilyTreeInfo) {
        selectionHelper.handleTreeFocus(treeInfo)
    }

    private fun setupTreeViewListeners() {
        // Any failure here shows one user message. Listeners set before the failure stay
        // installed.
        try {
            if (!::treeView.isInitialized) {
                debug.error("TreeView ist nicht initialisiert, kann Listener nicht setzen")
                return
            }

            // Kontextmenü initialisieren
            contextMenuProvider.setTreeView(treeView)

            treeView.setOnMemberClickListener(object : FamilyTreeView.OnMemberClickListener {
                override fun onMemberClick(member: PersonDisplay) {
                    // The per-click catch keeps one failing click from ending the listener or the
                    // activity.
                    try {
                        // Bei einem Klick auf ein Mitglied einfach die Person als fokussiert markieren
                        treeView.setFocusedMember(member.id)
                        // This rebuilds the options menu so it reflects the newly focused member.
                        invalidateOptionsMenu()
                    } catch (e: Exception) {
                        debug.error("Fehler bei Verarbeitung des Mitglied-Klicks: ${e.message}", e)
                    }
                }
            })

            treeView.setOnTreeClickListener(object : FamilyTreeView.OnTreeClickListener {
                override fun onTreeClick(treeInfo: FamilyTreeInfo) {
                    try {
                        selectionHelper.handleTreeSelection(treeInfo)
                    } catch (e: Exception) {
                        debug.error("Fehler bei Tree-Klick-Verarbeitung: ${e.message}", e)
                    }
                }
            })

            // Kontextmenü-Listener einrichten
            setupContextMenuListeners()
        } catch (e: Exception) {
            debug.error("Kritischer Fehler beim Einrichten der TreeView-Listener: ${e.message}", e)
            // Zeige Benutzerfreundliche Fehlermeldung
            AppMessage.show(this, getString(R.string.error_init_context_menu))
        }
    }

    /**
     * Shows the import interrupted dialog
     */
    private fun showImportInterruptedAlertDialog() {
        // The dialog cannot be cancelled, so the user can only leave it through OK.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.import_interrupted_title))
            .setMessage(getString(R.string.import_interrupted_message))
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                // Reset any stuck states
                ImportProgressTracker.clearFlags(this)
                // With no active tree, later focus changes are not persisted until a tree is
                // chosen again.
                activeTreeId = null
                selectionHelper.showTreeSelectionOverview()
            }
            .setCancelable(false)
            .show()
    }

    private fun personBookmarksSheetMessage(info: FamilyTreeInfo): String =
        "Merkpunkt-Blatt f\u00fcr: " + info.tree_name

    /**
     * Focuses the bookmarked person instance in its tree and opens that tree.
     */
    private fun onPersonBookmarkSelected(info: FamilyTreeInfo, bookmark: PersonBookmarkDto) {
        debug.log(2) {
            "Merkpunkt gew\u00e4hlt: Person ${bookmark.personId}, Beziehung ${bookmark.relationshipId}, Baum ${info.tree_id}"
        }
        // The focused instance is written before the tree is selected.
        dataService.setFocusedPersonWithInstance(info.tree_id, bookmark.personId, 1, bookmark.relationshipId)
        selectionHelper.handleTreeSelection(info)
    }

    private fun showReadOnlyToast() {
        AppMessage.show(this, getString(R.string.error_tree_read_only))
    }

    private fun shareRecipientsMessage(treeId: Int): String = "Beguenstigte fuer Baum " + treeId

    private fun onShareRecipientsChanged() {
        transferHelper.refreshTreeList()
    }

    private fun sharedTreeSettingsMessage(info: FamilyTreeInfo): String =
        "Opening SharedTreeSettings for: " + info.tree_name

    private fun onSharedTreeSettingsResult(info: FamilyTreeInfo, saved: Boolean) {
        // An unsaved result changes nothing.
        if (saved) {
            debug.log(2) { "Shared-Tree-Settings saved successfully" }
            transferHelper.refreshTreeList()
            // The toolbar title is refreshed only when the edited tree is the one shown.
            if (info.tree_id == activeTreeId) {
                uiHelper.updateToolbarTitle()
            }
        }
    }

    /**
     * After a version change: clears all caches, reloads the tree list and fully
     * refreshes the tree if it is the one currently shown.
     */
    private fun onTreeVersionChanged(info: FamilyTreeInfo) {
        // The work runs on the UI thread whatever thread calls this. Caches are cleared before the
        // list reload and the tree refresh, so both start from empty caches.
        runOnUiThread {
            dataService.clearAllCaches()
            MediaCacheRepository.getInstance(this).clearAllCaches()
            AvatarSyncManager.getInstance(this).resetSession()
            transferHelper.refreshTreeList()
            // Other trees only get their list entry reloaded; only the shown tree is fully
            // refreshed.
            if (info.tree_id == activeTreeId) {
                memberHelper.forceCompleteRefresh()
            }
        }
    }

    private fun toggleFullscreenMessage(): String = "Toggle Fullscreen: " + isFullscreenMode

    private fun activatingFullscreenMessage(): String = "Activating fullscreen mode..."

    private fun normalViewRestoredMessage(): String = "Normal view restored"

    private fun showToggleNavFab() {
        fabToggleNav.visibility = View.VISIBLE
        fabToggleNav.setImageResource(R.drawable.ic_arrow_down)
        fabToggleNav.contentDescription = getString(R.string.action_normal_view)
        // This draws the FAB above its sibling views in the same parent.
        fabToggleNav.bringToFront()
        debug.log(2) { "Toggle-FAB should now be visible" }
    }

    private fun fullscreenActivatedMessage(): String = "Fullscreen mode activated"

    private fun restoringNormalViewMessage(): String = "Restoring normal view..."
}
