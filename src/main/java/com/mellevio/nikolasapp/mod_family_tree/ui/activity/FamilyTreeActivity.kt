package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.R.dimen
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager
import com.mellevio.nikolasapp.mod_core.util.media.MediaCacheRepository
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataProviderAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.import_.ImportProgressTracker
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.ViewMode
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistoryOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.FullscreenFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeContextMenuProviderImpl
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryOverlay
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper.DirectLineMode
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.PersonInstanceId
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import kotlinx.coroutines.launch
import kotlinx.datetime.toJavaLocalDate
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Hauptaktivität für die Stammbaum-Anzeige.
 * 
 * Verantwortlich für:
 * - Laden und Anzeigen des Stammbaums
 * - Personenauswahl und -anzeige
 * - Navigation zwischen Ahnen/Nachfahren
 * - Benutzerinteraktionen und Menüs
 * - Zusammenarbeit mit verschiedenen Managern (Render, Navigation, etc.)
 */
/**
 * Family tree display activity with ancestors and descendants visualization.
 * * This activity manages:
 * - Level controls (ancestors/descendants)
 * - Kinship mode and relationship display
 */
/**
 * Hosts the family tree screen: creates managers and helpers, stacks overlay views over the tree
 * view, and handles theme, settings and edge-to-edge insets.
 */
/**
 * FamilyTreeActivity - Stammbaum Activity mit Tree-Auswahl und Verwaltung
 */
class FamilyTreeActivity : BaseActivity() {

    internal val debug = DebugLogger(FamilyTreeActivity::class)

    companion object {
        // Current activity instance
        private var instance: FamilyTreeActivity? = null

        private fun contentFrameMarginMessage(navHeight: Int, bnvBottomMargin: Int, bottomMargin: Int): String {
            return "content_frame.bottomMargin set dynamically: " +
                "BNV.height=$navHeight + BNV.bottomMargin=$bnvBottomMargin = $bottomMargin"
        }

        private fun normalRestoreMessage(navHeight: Int, fabBottomMargin: Int): String {
            return "Normal restore: navHeight=$navHeight, FAB.bottomMargin=$fabBottomMargin"
        }

        // Keeps the content frame above the bottom navigation including its own bottom margin
        private fun applyContentFrameBottomMargin(activity: FamilyTreeActivity, contentFrame: FrameLayout?) {
            val navHeight = activity.bottomNavigation.height
            val navLayoutParams = activity.bottomNavigation.layoutParams as? ViewGroup.MarginLayoutParams
            val bnvBottomMargin = navLayoutParams?.bottomMargin ?: 0
            // For example, a navigation bar 56 px high with an 8 px bottom margin gives 64 px. A
            // missing MarginLayoutParams counts as a 0 margin.
            val calculatedMargin = navHeight + bnvBottomMargin

            if (contentFrame == null) return
            // Nothing changes when the frame is null or its layout params are not ConstraintLayout params.
            val layoutParams = contentFrame.layoutParams as? ConstraintLayout.LayoutParams ?: return

            // Layout params are only reassigned when the margin actually differs, so repeated
            // calls with the same sizes request no new layout.
            if (layoutParams.bottomMargin != calculatedMargin) {
                layoutParams.bottomMargin = calculatedMargin
                contentFrame.layoutParams = layoutParams
                activity.debug.log(2) {
                    contentFrameMarginMessage(navHeight, bnvBottomMargin, calculatedMargin)
                }
            }
        }

        private fun restoreNormalLayout(activity: FamilyTreeActivity) {
            val navHeight = activity.bottomNavigation.height
            val fabMargin = activity.resources.getDimensionPixelSize(dimen.default_margin)
            // For example, a 56 px navigation bar, a 16 px default_margin and a 24 px system bar
            // give 96 px.
            val bottomMargin = navHeight + fabMargin + activity.systemNavBarHeight

            // fab_add and bottomEdgeControl are each skipped when their params are of another kind.
            (activity.fab_add.layoutParams as? CoordinatorLayout.LayoutParams)?.let { fabParams ->
                fabParams.bottomMargin = bottomMargin
                activity.fab_add.layoutParams = fabParams
            }

            activity.bottomEdgeControl?.let { control ->
                val params = control.layoutParams
                if (params is CoordinatorLayout.LayoutParams) {
                    params.bottomMargin = bottomMargin
                    control.layoutParams = params
                }
            }

            activity.debug.log(2) { normalRestoreMessage(navHeight, bottomMargin) }
        }

        private fun restoreTopEdgeMargin(activity: FamilyTreeActivity) {
            activity.applyTopEdgeControlTopMargin(false)
        }

        private fun importPreviewHiddenMessage(): String {
            return "🔍 DEBUG updateLevelControls: HIDDEN (Import Preview Mode)"
        }

        private fun treeSelectionHiddenMessage(): String {
            return "🔍 DEBUG updateLevelControls: HIDDEN (Tree Selection Mode)"
        }

        private fun levelControlsVisibilityMessage(shouldShow: Boolean, activity: FamilyTreeActivity): String {
            return "🔍 DEBUG updateLevelControls: shouldShow=$shouldShow, isReady=" +
                activity.treeView.isLevelControlReady()
        }

        private fun viewLevelLimitsMessage(isImportMode: Boolean, ancestors: Int, descendants: Int): String {
            return "updateViewLevelLimits: isImportMode=$isImportMode, ancestors=$ancestors, descendants=$descendants"
        }
    }
    // Basis-Komponenten
    internal lateinit var helpOverlay: HelpOverlay
    lateinit var navigationManager: NavigationManager
        /**
         * Only this activity may replace the navigation manager.
         */
        private set
    internal var isTrashModeActive = false

    // Rendering & Display
    internal lateinit var renderManager: RenderManager

    // Core Data Integration
    internal lateinit var coreDataAdapter: CoreDataAdapter
    private lateinit var coreDataAdapter2: CoreDataAdapter
    
    // Data Service
    internal lateinit var dataService: FamilyTreeDataService

    // Helper-Klassen
    internal lateinit var treeFilterHelper: TreeFilterHelper
    internal lateinit var contextMenuProvider: ContextMenuProvider
    internal lateinit var uiHelper: FamilyTreeUIHelper
    internal lateinit var transferHelper: FamilyTreeTransferHelper
    internal lateinit var memberHelper: FamilyTreeMemberHelper
    internal lateinit var documentHelper: FamilyTreeDocumentHelper
    internal lateinit var selectionHelper: FamilyTreeSelectionHelper
    internal lateinit var importHelper: FamilyTreeImportPreviewHelper
    internal lateinit var dataLoadingHelper: FamilyTreeDataLoadingHelper

    // ViewModels und Overlays
    internal lateinit var personEditOverlay: com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
    internal lateinit var relationshipEditOverlay: com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay
    lateinit var personMenuHelper: PersonMenuHelper
    internal var bannerComposeView: ComposeView? = null

    // Zustandsverwaltung
    internal var isDirectLineReloading = false

    // Logik-Manager
    internal lateinit var displayStateManager: TreeDisplayStateManager
    internal lateinit var dialogManager: DialogManager

    // Services
    internal lateinit var printManager: PrintManager

    // UI-Komponenten
    lateinit var treeView: FamilyTreeView
    internal lateinit var appBarLayout: AppBarLayout
    internal lateinit var bottomNavigation: BottomNavigationView

    // FAB und Menüs
    internal lateinit var material3FabMenu: TreeViewFabMenu
    private lateinit var fullscreenFabMenu: FullscreenFabMenu
    internal lateinit var material3TreeSelectionFabMenu: TreeListFabMenu
    internal lateinit var fab_add: FloatingActionButton
    internal lateinit var fabToggleNav: FloatingActionButton

    // Edge-to-Edge & Insets
    private var systemStatusBarHeight = 0
    private var systemNavBarHeight = 0
    /**
     * The status bar height is added to this base value outside fullscreen.
     */
    /**
     * Top padding of container_content as captured during edge-to-edge setup; 0 when the view is
     * not found.
     */
    private var containerBasePaddingTop = 0  // Basis-paddingTop des Inhaltscontainers

    // Tree-Daten
    internal var treeSettings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()
    /**
     * Node lists are cached per tree ID, so switching back to a tree can reuse them.
     */
    private val treeNodesCache = mutableMapOf<Int, List<FamilyTreeNode>>() // Cache für geladene Stammbäume
    private var availableTreeNodes = emptyList<FamilyTreeNode>()
    /**
     * Null means no tree is selected yet.
     */
    internal var activeTreeId: Int? = null
    internal var positionedMembers: List<PersonDisplay> = availableTreeNodes as List<PersonDisplay>
    /**
     * The generic cast is unchecked, so elements are only type-checked when each is read as
     * FamilyTreeInfo.
     */
    @Suppress("UNCHECKED_CAST")
    internal var availableTrees: List<FamilyTreeInfo> = availableTreeNodes as List<FamilyTreeInfo>

    // UI-States
    /**
     * Read by onPrepareOptionsMenu for the toggle title and by onResume to decide whether to apply
     * inset margins.
     */
    internal var isFullscreenMode = false
    /**
     * When false, theme refreshes skip the tree selection view.
     */
    /**
     * Chooses between the tree-list and tree-detail menus, and picks the help topic.
     */
    internal var isInTreeSelectionMode = false
    internal var isInGroupRingMode = false
    internal var isInitialLoad = true
    /**
     * Linked mode starts on and is only used while displayStateManager is not initialized.
     */
    private var isLinkedModeActive = true
    /**
     * Only this local flag is compared in handleShowDeleted. dataService.setIncludeDeleted(false)
     * is therefore never called until true has been set once.
     */
    private var showDeletedPersons = false
    private var showImportInterruptedDialog = false
    private var directLineOnlyMode = false
    internal lateinit var treeSelectionView: TreeSelectionView
    private var firstListenerSetup = true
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
    internal lateinit var treeGroupRingView: TreeGroupRingView
    internal lateinit var txtTreeName: TextView
    internal lateinit var cardTreeAvatar: CardView
    internal lateinit var imgTreeAvatar: ImageView
    internal var toolbar_main: Toolbar? = null

    internal lateinit var loadingIndicator: CircularProgressIndicator

    // ===== Level-Control View Referenzen =====
    private var btnAncestorMinus: MaterialButton? = null
    private var btnAncestorMore: MaterialButton? = null
    private var btnDescendantMinus: MaterialButton? = null
    private var btnDescendantMore: MaterialButton? = null

    private var btnAncestorPlus: MaterialButton? = null
    private var btnDescendantPlus: MaterialButton? = null
    private var btnAncestorFewer: MaterialButton? = null
    private var btnDescendantFewer: MaterialButton? = null

    private var levelControlAncestors: View? = null
    private var levelControlDescendants: View? = null
    private var tvAncestorLevel: TextView? = null
    private var tvDescendantLevel: TextView? = null
    private var currentControlDirection: FamTreeSettingsData.TreeDirection? = null

    /**
     * Setzt den unteren Abstand des Bottom-Edge-Controls abhängig von BNV-Höhe,
     * Navigationsleiste und Vollbildmodus.
     */
    private fun applyBottomEdgeControlBottomMargin() {
        // Nothing to place when there is no bottom edge control.
        val edgeControl = bottomEdgeControl ?: return
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
        val navHeight = if (::bottomNavigation.isInitialized) {
            // An unmeasured BNV reports height 0, so the declared dimension stands in. Before the
            // BNV is initialized, no BNV height is counted.
            bottomNavigation.height.takeIf { it > 0 }
                ?: resources.getDimensionPixelSize(R.dimen.m3_bottom_nav_height)
        } else {
            0
        }
        // Fullscreen hides the BNV, so only default_margin and the nav bar height count, for
        // example 16 + 48 = 64. Otherwise the BNV height is added: 48 + 80 + 16 = 144.
        val targetMargin = if (isFullscreenMode) {
            defaultMargin + systemNavBarHeight
        } else {
            systemNavBarHeight + (navHeight + defaultMargin)
        }
        val params = edgeControl.layoutParams as? CoordinatorLayout.LayoutParams
        // Layout params are reassigned only when the margin changes, so repeated calls don't
        // trigger extra layout passes. Params of another type are left untouched.
        if (params != null && params.bottomMargin != targetMargin) {
            params.bottomMargin = targetMargin
            edgeControl.layoutParams = params
        }
    }

    private fun applyContainerTopPadding() {
        findViewById<View>(R.id.container_content)?.setPadding(
            0,
            if (isFullscreenMode) 0 else containerBasePaddingTop + systemStatusBarHeight,
            0,
            0
        )
    }

    /**
     * Untere Abstände im Vollbildmodus (ohne BNV) setzen.
     */
    private fun applyFullscreenBottomMargins() {
        // Fullscreen has no BNV, so only the nav bar height and default_margin are added.
        val fullscreenBottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin) + systemNavBarHeight
        findViewById<FrameLayout>(R.id.content_frame)?.let { contentFrame ->
            (contentFrame.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.bottomMargin = systemNavBarHeight
                contentFrame.layoutParams = params
            }
        }
        (fab_add.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
            params.bottomMargin = fullscreenBottomMargin
            // Reassigning layoutParams is what applies the changed margin.
            fab_add.layoutParams = params
        }
        bottomEdgeControl?.let { control ->
            (control.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                params.bottomMargin = fullscreenBottomMargin
                control.layoutParams = params
            }
        }
    }

    /**
     * Liest die Höhe der Navigationsleiste aus dem Margin der BNV und legt
     * danach FAB, Bottom-Edge-Control und Inhalt darüber.
     */
    fun applyInsetDerivedMargins() {
        // Posted to the decor view so it runs after the first layout pass. By then the system bar
        // inset is expected in the bottom margin of the BNV, which is read here as the navigation
        // bar height. If that margin is missing, the height falls back to 0.
        window.decorView.post {
            val navParams = findViewById<BottomNavigationView>(R.id.nav_bottom)?.layoutParams
                as? ViewGroup.MarginLayoutParams
            val navBarHeight = navParams?.bottomMargin ?: 0
            systemNavBarHeight = navBarHeight
            // A second post on the BNV gives it a chance to be measured before its height is used.
            // Otherwise the declared height fallback applies.
            bottomNavigation.post { applyNavigationDerivedMargins(navBarHeight) }
            debug.log(2) { "Edge-to-Edge: systemNavBarHeight=$navBarHeight" }
        }
    }

    /**
     * The parameter shadows the field of the same name. Callers pass the value just stored in that
     * field.
     */
    private fun applyNavigationDerivedMargins(systemNavBarHeight: Int) {
        val measuredNav = bottomNavigation.height
        val navHeightPx = measuredNav.takeIf { it > 0 }
            ?: resources.getDimensionPixelSize(R.dimen.m3_bottom_nav_height)
        // If the BNV is unmeasured, the declared height is used now. The whole inset pass then
        // runs again after the next layout. doOnNextLayout fires once, so each unmeasured call
        // queues exactly one retry.
        if (bottomNavigation.height == 0) {
            // Erster Call noch ohne Layout-Messung → HIER nachlegen.
            debug.log(2) { "Edge-to-Edge: BNV unvermessen, nehme deklarierte Hoehe $navHeightPx" }
            bottomNavigation.doOnNextLayout {
                applyInsetDerivedMargins()
            }
        }

        // FAB and edge control share one margin, for example default_margin 16 + BNV 80 + nav bar
        // 48 = 144 px.
        val fabBottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin) +
            navHeightPx +
            systemNavBarHeight

        findViewById<FloatingActionButton>(R.id.fab_add)?.let { fab ->
            (fab.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                params.bottomMargin = fabBottomMargin
                fab.layoutParams = params
            }
        }

        // Bottom-Edge-Control analog mitziehen.
        bottomEdgeControl?.let {
            (it.layoutParams as? CoordinatorLayout.LayoutParams)?.let { lp ->
                lp.bottomMargin = fabBottomMargin
                it.layoutParams = lp
            }
        }
        // The content frame ends flush at the BNV top, without default_margin. With the same
        // numbers this gives 80 + 48 = 128 px.
        val navBottomMargin = systemNavBarHeight + navHeightPx

        findViewById<FrameLayout>(R.id.content_frame)?.let { contentFrame ->
            (contentFrame.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.bottomMargin = navBottomMargin
                contentFrame.layoutParams = params
            }
        }
        debug.log(2) {
            "Edge-to-Edge: BNV-Hoehe=$navHeightPx, FAB-Abstand=$fabBottomMargin, Inhalt-Abstand=$navBottomMargin"
        }
    }

    // Structural properties

    // Level control UI

    private fun applyLevelControlDirection(direction: FamTreeSettingsData.TreeDirection) {
        // Skipping an unchanged direction avoids rebinding listeners and posting another margin
        // pass. The field starts as null, so the first call always applies.
        if (direction == currentControlDirection) return
        currentControlDirection = direction

        val topDown = direction == FamTreeSettingsData.TreeDirection.TOP_DOWN
        setControlEdge(levelControlAncestors, topDown)
        setControlEdge(levelControlDescendants, !topDown)

        // The plus and minus views never move. Only the role each one triggers changes with
        // direction. In top-down, the descendant control's minus button adds levels; in bottom-up,
        // each control's buttons are swapped.
        if (topDown) {
            btnAncestorMore = btnAncestorPlus
            btnAncestorFewer = btnAncestorMinus
            btnDescendantMore = btnDescendantMinus
            btnDescendantFewer = btnDescendantPlus
        } else {
            btnAncestorMore = btnAncestorMinus
            btnAncestorFewer = btnAncestorPlus
            btnDescendantMore = btnDescendantPlus
            btnDescendantFewer = btnDescendantMinus
        }

        // Re-bind stable listeners to the button that now owns each role.
        btnAncestorMore?.setOnClickListener { changeAncestorLevels(1) }
        btnAncestorFewer?.setOnClickListener { changeAncestorLevels(-1) }
        btnDescendantMore?.setOnClickListener { changeDescendantLevels(1) }
        btnDescendantFewer?.setOnClickListener { changeDescendantLevels(-1) }

        // Margins reference whichever view now sits at the top/bottom edge, so
        // re-apply them after the next layout pass.
        levelControlAncestors?.post {
            applyTopEdgeControlTopMargin(isFullscreenMode)
            applyBottomEdgeControlBottomMargin()
        }

        debug.log(2) { "Level controls laid out for $direction" }
    }

    private fun applyTopEdgeControlTopMargin(isFullscreen: Boolean) {
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
        // For example, with a 56 px app bar and a 16 px default margin outside fullscreen, the top
        // margin is 72 px.
        val topSafeArea = if (isFullscreen) systemStatusBarHeight else appBarLayout.height
        val targetMargin = topSafeArea + defaultMargin
        val control = topEdgeControl ?: return
        val params = control.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        // The layout params are reassigned only on a real change, so an unchanged margin does not
        // request another layout.
        if (params.topMargin != targetMargin) {
            params.topMargin = targetMargin
            control.layoutParams = params
        }
    }

    /**
     * Change the number of ancestor levels by the given delta.
     */
    private fun changeAncestorLevels(delta: Int) {
        // Level changes are ignored until the tree view is set up.
        if (::treeView.isInitialized) {
            val currentValue = treeView.getCurrentAncestorLevels()
            val maxValue = treeView.getMaxPossibleAncestorLevels()
            // For example, at 3 levels with a maximum of 3, a delta of +1 stays at 3 and nothing
            // happens. A maximum of 0 pins the value to 0.
            val newLevels = (delta + currentValue).coerceIn(0, maxValue)
            if (newLevels != currentValue) {
                // WICHTIG: Wenn Kinship-Mode aktiv ist, Callback setzen
                val isKinshipModeActive = if (::displayStateManager.isInitialized) displayStateManager.showKinship else false
                if (isKinshipModeActive) {
                    // The callback is registered before the level change starts loading, so it is
                    // in place when members arrive. It clears itself, so it runs at most once.
                    dataLoadingHelper.setOnMembersLoadedCallback {
                        debug.log(2) { "Recalculating kinship after ancestor level change" }
                        // Trigger kinship recalculation in the tree view
                        treeView.setKinshipMode(false)  // Temporarily disable
                        treeView.setKinshipMode(true)   // Re-enable with new data
                        // Callback zurücksetzen
                        dataLoadingHelper.setOnMembersLoadedCallback(null)
                    }
                }
                // Call tree view method with callback to handle display update
                treeView.setTempAncestorLevels(newLevels) {
                    // lifecycleScope runs on the main thread and drops the update once the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        updateAncestorLevelDisplay()
                    }
                }
                // Display der Ancestor-Levels aktualisieren
                updateAncestorLevelDisplay()
                debug.log(2) { "Ancestor levels changed: $currentValue -> $newLevels" }
            }
        }
    }

    /**
     * Change the number of descendant levels by the given delta.
     */
    private fun changeDescendantLevels(delta: Int) {
        // Level changes are ignored until the tree view is set up.
        if (::treeView.isInitialized) {
            val currentValue = treeView.getCurrentDescendantLevels()
            val maxValue = treeView.getMaxPossibleDescendantLevels()
            val newLevels = (delta + currentValue).coerceIn(0, maxValue)
            if (newLevels != currentValue) {
                // WICHTIG: Wenn Kinship-Mode aktiv ist, Callback setzen
                val isKinshipModeActive = if (::displayStateManager.isInitialized) displayStateManager.showKinship else false
                if (isKinshipModeActive) {
                    // Same one-shot callback as for ancestors: it is registered before the change
                    // and cleared after the first run.
                    dataLoadingHelper.setOnMembersLoadedCallback {
                        debug.log(2) { "Recalculating kinship after descendant level change" }
                        // Trigger kinship recalculation in the tree view
                        treeView.setKinshipMode(false)  // Temporarily disable
                        treeView.setKinshipMode(true)   // Re-enable with new data
                        // Callback zurücksetzen
                        dataLoadingHelper.setOnMembersLoadedCallback(null)
                    }
                }
                // Call tree view method with callback to handle display update
                treeView.setTempDescendantLevels(newLevels) {
                    lifecycleScope.launch {
                        updateDescendantLevelDisplay()
                    }
                }
                // Display der Descendant-Levels aktualisieren
                updateDescendantLevelDisplay()
                debug.log(2) { "Descendant levels changed: $currentValue -> $newLevels" }
            }
        }
    }

    /**
     * Get the ID of the device user.
     */
    private val deviceUserId: Int?
        get() = coreDataAdapter.getDeviceUserId()

    /**
     * Get the current tree info for the active tree.
     */
    private val currentTreeInfo: FamilyTreeInfo?
        get() = availableTrees.firstOrNull { it.tree_id == activeTreeId }

    /**
     * Get the bottom edge control view based on current direction.
     */
    private val bottomEdgeControl: View?
        get() = if (currentControlDirection == FamTreeSettingsData.TreeDirection.BOTTOM_UP) {
            levelControlAncestors
        } else {
            levelControlDescendants
        }

    /**
     * Get the top edge control view based on current direction.
     */
    private val topEdgeControl: View?
        get() = if (currentControlDirection == FamTreeSettingsData.TreeDirection.BOTTOM_UP) {
            levelControlDescendants
        } else {
            levelControlAncestors
        }

    /**
     * Handle "At Birth Mode" toggle - uses the focused person's birth date as cutoff.
     */
    private fun handleAtBirthMode() {
        if (!::treeView.isInitialized) return
        val tv = treeView

        val focusedMember = tv.getFocusedMember()
        val currentCutoff = focusedMember?.birthDate
        val isCurrentlyEnabled = tv.isAtBirthMode()
        val newState = !isCurrentlyEnabled

        // A cutoff is passed only when enabling. With no focused member or no birth date, the mode
        // is enabled with a null cutoff.
        tv.setAtBirthMode(newState, if (!isCurrentlyEnabled) currentCutoff?.toJavaLocalDate() else null)

        val message = if (!isCurrentlyEnabled) {
            getString(R.string.info_at_birth_enabled)
        } else {
            getString(R.string.info_at_birth_disabled)
        }
        AppMessage.show(this, message)
        // The menu is rebuilt so it shows the new mode state.
        invalidateOptionsMenu() // Refresh menu
        debug.log(2) { "\uD83D\uDCC5 At-Birth-Mode: $newState, Cutoff: $currentCutoff" }
    }

    // Track active tree ID for saving direct line mode

    /**
     * Toggles the bookmark state of a displayed person card.
     *
     * Derives the database identity from the display: the original person id if the instance is a
     * second instance, otherwise the person id. The relationship scope is the instance's active
     * relationship id, or null for the base person. When the bookmark state is unknown (null),
     * the toggle is refused instead of firing a write.
     */
    private fun handleBookmarkToggle(display: PersonDisplay) {
        val personDbId = display.originalPersonId ?: display.person.id
        val relationId = display.activeRelationship?.id
        val markedHere = dataService.isPersonBookmarkedHere(personDbId, relationId)
        // A null state means the bookmarks are not loaded. Writing !null is impossible, so the
        // toggle is refused instead of guessing a default.
        if (markedHere == null) {
            debug.log(2) { "Merkpunkte nicht geladen - Umschalten abgelehnt für $personDbId" }
            return
        }
        debug.log(2) { "Merkpunkt umschalten: Person $personDbId, Beziehung $relationId, hier gemerkt=$markedHere" }
        lifecycleScope.launch {
            // The new state is the negation of the snapshot read above, before the coroutine
            // starts, so two quick taps can both write the same value.
            when (val result = dataService.setPersonBookmarked(personDbId, relationId, !markedHere)) {
                is Result.Success -> debug.log(2) { "Merkpunkt für $personDbId ist jetzt ${result.data}" }
                is Result.Error -> {
                    debug.error("Merkpunkt umschalten fehlgeschlagen: ${result.errorCode}")
                    AppMessage.show(this@FamilyTreeActivity, getString(R.string.error_generic))
                }
            }
        }
    }

    /**
     * Toggles the direct-line mode of this tree and applies it.
     */
    private fun handleDirectLineMode(mode: TreeFilterHelper.DirectLineMode) {
        try {
            debug.log(2) { "handleDirectLineMode aufgerufen: $mode" }

            // Before the filter helper exists, nothing is applied, stored or refreshed, but the
            // feedback message below is still shown.
            if (::treeFilterHelper.isInitialized) {
                // Set direct line mode in filter helper
                treeFilterHelper.setDirectLineMode(mode)

                // Store the new mode for the active tree
                activeTreeId?.let { treeId ->
                    dataService.setDirectLineModeForTree(treeId, mode.name)
                }

                // Invalidate level bounds cache when mode changes
                if (::treeView.isInitialized) {
                    treeView.invalidateLevelBounds()
                    debug.log(2) { "Level bounds invalidated for DirectLine mode change" }
                }

                // If kinship mode is active, reapply to show filtered kinship relationships
                if (::displayStateManager.isInitialized && displayStateManager.showKinship) {
                    // Kinship wird neu berechnet, sobald die Members neu geladen wurden
                    dataLoadingHelper.setOnMembersLoadedCallback {
                        debug.log(2) { "Recalculating kinship after DirectLine change" }
                        // Deactivate first to clear old kinship data
                        treeView.setKinshipMode(false)
                        // Immediately reactivate with new DirectLine mode
                        treeView.setKinshipMode(true)
                        // Clear callback
                        dataLoadingHelper.setOnMembersLoadedCallback(null)
                    }
                }

                // Force complete refresh when direct line mode changes
                lifecycleScope.launch {
                    memberHelper.forceCompleteRefresh()
                }
            }

            // Show feedback message
            val message = when (mode) {
                TreeFilterHelper.DirectLineMode.OFF -> R.string.info_direct_line_disabled
                TreeFilterHelper.DirectLineMode.PARENTS -> R.string.info_direct_line_enabled
                TreeFilterHelper.DirectLineMode.FEMALE -> R.string.info_direct_line_female_enabled
                TreeFilterHelper.DirectLineMode.MALE -> R.string.info_direct_line_male_enabled
            }
            AppMessage.show(this@FamilyTreeActivity, getString(message))

        } catch (e: Exception) {
            debug.error("Fehler bei Direkte-Linie-Modus: ${e.message}", e)
            AppMessage.show(this@FamilyTreeActivity, "Fehler beim Umschalten des Direkte-Linie-Modus")
        }
    }

    /**
     * Handles link toggle click for compose view
     */
    private fun handleLinkToggle(display: PersonDisplay) {
        debug.log(2) { "handleLinkToggle aufgerufen für ${display.id} - NICHT IMPLEMENTIERT" }
        val message = getString(R.string.feature_not_implemented, "Link toggle")
        AppMessage.show(this@FamilyTreeActivity, message)
    }

    /**
     * Zeigt gelöschte Personen auf Anforderung des Benutzers
     */
    internal fun handleShowDeleted(shouldShow: Boolean) {
        // Prüfe ob Wert sich tatsächlich geändert hat
        if (showDeletedPersons == shouldShow) {
            debug.log(2) { "handleShowDeleted: value unchanged ($shouldShow), skipping refresh" }
            return
        }
        showDeletedPersons = shouldShow
        debug.log(1) { "Show deleted persons: $shouldShow" }

        // The order matters: set the flag, clear the caches, then refresh. Otherwise cached data
        // loaded under the old flag would be shown again.
        dataService.setIncludeDeleted(shouldShow)
        
        // Clear all caches before refresh to ensure deleted persons are loaded
        dataService.clearAllCaches()
        
        memberHelper.forceCompleteRefresh()
    }

    /**
     * Zeigt/versteckt andere Ahnenlinien auf Anforderung des Benutzers
     */
    internal fun handleShowLinked(shouldShow: Boolean) {
        try {
            // Prüfe ob Wert sich tatsächlich geändert hat
            if (isLinkedModeActive == shouldShow && dataService.isIncludeLinked == shouldShow) {
                debug.log(2) { "handleShowLinked: value unchanged ($shouldShow), skipping refresh" }
                return
            }
            isLinkedModeActive = shouldShow
            debug.log(1) { "handleShowLinked: $shouldShow" }

            dataService.isIncludeLinked = shouldShow

            // Setze Sichtbarkeit über treeView
            treeView.setLinkedPersonsVisible(shouldShow)
            
            // Clear all caches before refresh to ensure linked persons are loaded
            dataService.clearAllCaches()
            
            // Reload all persons
            memberHelper.forceCompleteRefresh()

            // Feedback
            val message = if (shouldShow) R.string.linked_persons_shown else R.string.linked_persons_hidden
            AppMessage.show(this@FamilyTreeActivity, getString(message))

        } catch (e: Exception) {
            // Failures here are only logged. The user sees no message.
            debug.error("Error in handleShowLinked: ${e.message}", e)
        }
    }

    /**
     * Zeigt/versteckt Verwandtschaftsinformationen
     */
    private fun handleShowKinship() {
        debug.log(2) { "handleShowKinship called" }

        // A focused instance is required to toggle in either direction, so kinship mode cannot be
        // switched off while nothing is focused.
        val hasSelection = treeView?.focusedMemberInstance != null
        if (!hasSelection) {
            AppMessage.show(this@FamilyTreeActivity, getString(R.string.error_no_person_selected))
            return
        }

        // Nutze TreeDisplayStateManager für Toggle-Logik
        val isNowActive = displayStateManager.toggleKinship()

        val statusMessage = if (isNowActive) {
            getString(R.string.kinship_mode_activated)
        } else {
            getString(R.string.kinship_mode_deactivated)
        }

        AppMessage.show(this@FamilyTreeActivity, statusMessage)
    }

    /**
     * Initializes the Compose context menu provider.
     *
     * Rendering is delegated to TreeViewContextMenu; menu clicks are forwarded
     * to the listeners registered on the provider.
     */
    private fun initializeComposeContextMenuProvider() {
        try {
            // Listeners stay null until set. A click that arrives before then is silently dropped
            // by the ?.invoke calls.
            contextMenuProvider = object : ContextMenuProvider {
                private var bookmarkToggleClickListener: ((PersonDisplay) -> Unit)? = null
                private var copyIdClickListener: ((PersonDisplay) -> Unit)? = null
                private var deleteClickListener: ((PersonDisplay) -> Unit)? = null
                private var editClickListener: ((PersonDisplay) -> Unit)? = null
                private var editRelationsClickListener: ((PersonDisplay) -> Unit)? = null
                private var linkToggleClickListener: ((PersonDisplay) -> Unit)? = null
                private var permanentDeleteClickListener: ((PersonDisplay) -> Unit)? = null
                private var restoreClickListener: ((PersonDisplay) -> Unit)? = null
                // This is separate from the activity's treeView and is only filled through
                // setTreeView.
                private var treeView: FamilyTreeView? = null
                // Inside the object, this refers to the provider, not the activity. The renderer
                // reports clicks back through the on...Clicked methods.
                private val menuRenderer = TreeViewContextMenu(this@FamilyTreeActivity, this)

                override fun dismissContextMenu() {
                    menuRenderer.dismiss()
                }

                override fun onBookmarkToggleClicked(member: PersonDisplay) {
                    bookmarkToggleClickListener?.invoke(member)
                }

                override fun onDeleteClicked(member: PersonDisplay) {
                    deleteClickListener?.invoke(member)
                }

                override fun onEditClicked(member: PersonDisplay) {
                    editClickListener?.invoke(member)
                }

                override fun onEditRelationsClicked(member: PersonDisplay) {
                    editRelationsClickListener?.invoke(member)
                }

                override fun onPermanentDeleteClicked(member: PersonDisplay) {
                    permanentDeleteClickListener?.invoke(member)
                }

                override fun onRestoreClicked(member: PersonDisplay) {
                    restoreClickListener?.invoke(member)
                }

                override fun setOnBookmarkToggleClickListener(listener: (PersonDisplay) -> Unit) {
                    bookmarkToggleClickListener = listener
                }

                override fun setOnCopyIdClickListener(listener: (PersonDisplay) -> Unit) {
                    copyIdClickListener = listener
                }

                override fun setOnDeleteClickListener(listener: (PersonDisplay) -> Unit) {
                    deleteClickListener = listener
                }

                override fun setOnEditClickListener(listener: (PersonDisplay) -> Unit) {
                    editClickListener = listener
                }

                override fun setOnEditRelationsClickListener(listener: (PersonDisplay) -> Unit) {
                    editRelationsClickListener = listener
                }

                override fun setOnLinkToggleClickListener(listener: (PersonDisplay) -> Unit) {
                    linkToggleClickListener = listener
                }

                override fun setOnPermanentDeleteClickListener(listener: (PersonDisplay) -> Unit) {
                    permanentDeleteClickListener = listener
                }

                override fun setOnRestoreClickListener(listener: (PersonDisplay) -> Unit) {
                    restoreClickListener = listener
                }

                override fun setTreeView(treeView: FamilyTreeView) {
                    // The renderer's tree view is updated together with the provider's, so both
                    // always refer to the same view.
                    this.treeView = treeView
                    menuRenderer.setTreeView(treeView)
                }

                override fun showContextMenu(anchor: View, x: Float, y: Float, member: PersonDisplay) {
                    menuRenderer.render(anchor, x, y, member)
                }
            }
        } catch (e: Exception) {
            // Log the setup error and rethrow: a failed menu provider is a real setup failure
            debug.error("Fehler bei der Initialisierung des Material3-ContextMenuProvider: ${e.message}", e)
            // The error is rethrown because contextMenuProvider stays unassigned. Later access to
            // it would fail anyway.
            throw e
        }
    }

    /**
     * Initialize all helper classes
     *
     * Diese Methode initialisiert alle Helper-Klassen die für Aufgabentrennung sorgen.
     */
    private fun initializeHelpers() {
        debug.log(2) { ">>> initializeHelpers START" }

        // Display State Manager - verwaltet UI-Modi
        displayStateManager = TreeDisplayStateManager()

        // Set up listener after manager is created
        setupDisplayStateListener()

        // Data Loading Helper - verwaltet data loading
        dataLoadingHelper = FamilyTreeDataLoadingHelper(this)

        // UI Helper - verwaltet UI operations
        uiHelper = FamilyTreeUIHelper(this)

        // Member Helper - verwaltet member operations
        memberHelper = FamilyTreeMemberHelper(this)

        // Selection Helper - verwaltet selection & center operations
        selectionHelper = FamilyTreeSelectionHelper(this)

        // Transfer Helper - verwaltet drag & drop transfer operations
        transferHelper = FamilyTreeTransferHelper(this)

        // Document Helper - verwaltet document operations
        documentHelper = FamilyTreeDocumentHelper(this)

        // Import Preview Helper - verwaltet .ged file preview operations
        importHelper = FamilyTreeImportPreviewHelper(this)

        // Set up callback for when imports complete
        importHelper.setOnImportFinished {
            // Lifecycle-bound Coroutine: lifecycleScope bindet Coroutine an Activity-Lifecycle
            treeView.setLoading(true)
            lifecycleScope.launch {
                memberHelper.forceCompleteRefresh()
            }
        }

        debug.log(2) { ">>> initializeHelpers END" }
    }

    // ========== INITIALIZATION ==========

    /**
     * Initializes all Managers and Helpers
     */
    private fun initializeManagers() {
        try {
            debug.log(Log.VERBOSE) { ">>> initializeManagers START" }

            // Initialize DataService
            dataService = FamilyTreeDataService(this)
            // The service loads linked persons as the screen starts showing them, so the display
            // states restored in onResume find no change and start no reload before the trees load.
            dataService.isIncludeLinked = isLinkedModeActive
            coreDataAdapter = CoreDataAdapter.getInstance(this)
            // Both fields come from the same getInstance call on this activity.
            coreDataAdapter2 = CoreDataAdapter.getInstance(this)

            // Create DialogManager instance for UI feedback
            dialogManager = DialogManager.getInstance(this)

            // Initialize Compose-based ContextMenuProvider
            initializeComposeContextMenuProvider()

            // FAB menu for the tree list
            material3TreeSelectionFabMenu = TreeListFabMenu(this, this)

            // PersonMenuHelper with DialogManager instance
            personMenuHelper =
                PersonMenuHelper(this, dialogManager, dataService, coreDataAdapter2)
            // Any data change reported by the person menu triggers a full tree refresh rather than
            // a partial update.
            personMenuHelper.setOnDataChangedListener {
                // Tree refresh after changes
                memberHelper.forceCompleteRefresh()
            }

            // Provide coroutine scope for refresh operations
            personMenuHelper.setCoroutineScope(lifecycleScope)

            // PersonEditOverlay for inline form
            personEditOverlay = PersonEditOverlay(this)

            // RelationshipEditOverlay for inline relationship form
            relationshipEditOverlay = RelationshipEditOverlay(this)

            // HelpOverlay for contextual help system
            helpOverlay = HelpOverlay(this)

            // TreeFilterHelper
            val provider = FamilyTreeDataProviderAdapter(dataService)
            treeFilterHelper = TreeFilterHelper(provider)

            // NavigationManager
            navigationManager = NavigationManager(this)

            // Setup Container-basierte Fragment-Transitions
            val contentContainer = findViewById<View>(R.id.container_content)

            // Initialize tree view printing
            printManager = PrintManager(this)

            // Without container_content no container-based transitions are set up; the error is
            // logged and initialization continues.
            if (contentContainer != null) {
                navigationManager.setupWithContentContainer(contentContainer, true)
            } else {
                debug.error("Container-View konnte nicht gefunden werden (ID: container_content)")
            }

            debug.log(Log.VERBOSE) { ">>> initializeManagers END" }

        } catch (e: Exception) {
            // Any exception here skips every later step, so managers created after the failing one
            // stay unassigned; a null message fills the placeholder with an empty string.
            debug.error("Kritischer Fehler bei Manager-Initialisierung: ${e.message}", e)
            AppMessage.show(
                this,
                getString(R.string.error_manager_initialization, e.message ?: ""),
                true
            )
        }
    }

    /**
     * Initializes UI components
     */
    private fun initializeUIComponents() {
        try {
            debug.log(Log.VERBOSE) { ">>> initializeUIComponents START" }

            // FamilyTreeView
            treeView = findViewById(R.id.view_family_tree)!!

            // Setup level controls
            setupLevelControls()

            // Add overlay views to the container
            val container = treeView.parent as FrameLayout

            // Add TreeSelectionView
            treeSelectionView = TreeSelectionView(this)
            treeSelectionView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Starts hidden so the tree view stays visible until selection mode shows this
            // overlay.
            treeSelectionView.visibility = View.GONE
            // In a FrameLayout, later children draw above earlier ones, so the selection view,
            // ring view, loading indicator and banner each stack over the views added before them.
            container.addView(treeSelectionView)

            // Add TreeGroupRingView
            treeGroupRingView = TreeGroupRingView(this)
            treeGroupRingView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Starts hidden; shown only when tree groups are displayed.
            treeGroupRingView.visibility = View.GONE
            container.addView(treeGroupRingView)

            // Add Material 3 Loading Indicator
            loadingIndicator = CircularProgressIndicator(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                // Indeterminate by default; container FrameLayout stays visible, only this view hides.
                setIndeterminate(true)
                visibility = View.GONE
            }
            container.addView(loadingIndicator)

            // Banner view
            val banner = ComposeView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.TOP }
                visibility = View.GONE
            }
            // Kept in a field so the banner can be shown and updated after setup.
            bannerComposeView = banner
            container.addView(banner)

            // Initialize selection dialogs in the container
            selectionHelper.initializeDialogs(container)

            // AppBar and Toolbar from XML
            appBarLayout = findViewById(R.id.appbar_main)!!
            // May be null if the layout lacks this ID; setSupportActionBar accepts null.
            toolbar_main = findViewById(R.id.toolbar_main)

            // Bottom Navigation
            bottomNavigation = findViewById(R.id.nav_bottom)!!

            // Add FAB for context menu
            fab_add = findViewById(R.id.fab_add)!!

            // Add FAB for navigation toggle
            fabToggleNav = findViewById(R.id.fab_toggle_nav)!!

            // Initialize Tree avatar views
            cardTreeAvatar = findViewById(R.id.card_tree_avatar)!!
            imgTreeAvatar = findViewById(R.id.img_tree_avatar)!!
            txtTreeName = findViewById(R.id.txt_tree_name)!!

            // Set toolbar as ActionBar
            setSupportActionBar(toolbar_main)

            // The toolbar shows the tree name in its own view, not as the ActionBar title
            supportActionBar?.setDisplayShowTitleEnabled(false)

            // Setup custom toolbar with UiHelper
            uiHelper.setupCustomToolbar()

            // Setup Bottom Navigation
            BottomNavigationHelper.setupNavigation(bottomNavigation, this, R.id.nav_family_tree)

            // Setup TreeView listeners
            setupTreeViewListeners()

            // Setup TreeSelectionView
            setupTreeSelectionView()

            // Setup Material3 FAB Menu
            material3FabMenu = TreeViewFabMenu(this, this)

            // Render pipeline manager (coordinates all tree-render triggers)
            renderManager = RenderManager(this, treeView)

            // Link components
            personMenuHelper.setTreeView(treeView)
            material3FabMenu.setTreeView(treeView)

            debug.log(Log.VERBOSE) { ">>> initializeUIComponents END" }

        } catch (e: Exception) {
            // Unlike manager initialization, a failure here is only logged and not shown to the
            // user, and all later views and listeners stay unset.
            debug.error("Fehler bei UI-Initialisierung: ${e.message}", e)
        }
    }

    /**
     * Lädt Einstellungen asynchron
     */
    private fun loadSettings() {
        try {
            // The try only covers launching these coroutines; an exception thrown inside them is
            // not caught by this block.
            lifecycleScope.launch {
                treeView.refreshSettings()
            }

            lifecycleScope.launch {
                updateLevelControls()
            }

            // Initialisiere TreeView mit Standardwerten
            treeView.setLayoutParameters(200f, 120f, 150f, 30f)

        } catch (e: Exception) {
            debug.error("Fehler beim Laden der Einstellungen: ${e.message}", e)
        }
    }

    /**
     * Aktualisiert die Theme-Farben von allen View-Komponenten
     */
    private fun refreshThemeColors() {
        // Aktualisiere Theme-Farben aller View-Komponenten
        treeView.updateThemeColors()
        // The selection view is only refreshed while it is in use; invalidate forces a redraw with
        // the new colors.
        if (isInTreeSelectionMode) {
            treeSelectionView.updateThemeColors()
            treeSelectionView.invalidate()
        }
        // Guarded because UI initialization can fail before this view is assigned.
        if (::treeGroupRingView.isInitialized) {
            treeGroupRingView.updateThemeColors()
        }

        // Aktualisiere Theme-Farben der UI-Komponenten
        uiHelper.updateThemeColors()
    }

    /**
     * Re-reads the tree view settings, theme colors and display states
     */
    private fun refreshTreeViewSettings() {
        try {
            debug.log(Log.VERBOSE) { "Aktualisiere Tree-View Settings und Theme-Farben nach Resume" }
            treeView.refreshSettings()
            refreshThemeColors()
            // Guarded so a refresh before the state manager is assigned does not throw.
            if (::displayStateManager.isInitialized) {
                displayStateManager.restoreAllStates()
            }
            // Kinship is recomputed after display states are restored so that it reflects the
            // restored states.
            treeView.refreshKinship()
            lifecycleScope.launch {
                updateLevelControls()
            }
            debug.log(Log.VERBOSE) { "Settings und Theme-Farben erfolgreich aktualisiert" }
        } catch (e: Exception) {
            debug.error("Fehler beim Aktualisieren der Settings/Theme", e)
        }
    }

    private fun setControlEdge(panel: View?, isTop: Boolean) {
        if (panel != null) {
            val params = panel.layoutParams as? CoordinatorLayout.LayoutParams
            // Panels whose layout params are not CoordinatorLayout params are left untouched;
            // reassigning the params makes the view request a new layout.
            if (params != null) {
                params.gravity = (if (isTop) Gravity.TOP else Gravity.BOTTOM) or Gravity.START
                panel.layoutParams = params
            }
        }
    }

    private fun setupContextMenuListeners() {
        try {
            // Fails fast if the context menu provider was never created
            contextMenuProvider
            ensureOnlyLongPressListener()
            bindContextMenuActions()
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der ContextMenuHandler-Listener: ${e.message}", e)
        }
    }

    private fun setupDisplayStateListener() {
        displayStateManager.addListener(ActivityDisplayStateListener(this))
    }

    /**
     * Sets up edge-to-edge display and the app bar inset handling
     */
    private fun setupEdgeToEdge() {
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // setSystemBarsAppearance and window.insetsController need API 30; on older devices
            // this step is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.post {
                    window.insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                }
            }

            // Capture the initial top padding of the content container
            val container = findViewById<View?>(R.id.container_content)
            // Read once here, before inset-driven margins are applied; stays 0 when
            // container_content is missing.
            containerBasePaddingTop = container?.paddingTop ?: 0

            val appBar = findViewById<AppBarLayout>(R.id.appbar_main)
            if (appBar != null) {
                // Re-apply inset-derived margins whenever the app bar receives new insets
                ViewCompat.setOnApplyWindowInsetsListener(appBar) { view, insets ->
                    // The post defers the margin update until after the current inset dispatch;
                    // applyEdgeToEdgeInsets returns the insets unchanged so that child views still
                    // receive them.
                    view.post { applyInsetDerivedMargins() }
                    applyEdgeToEdgeInsets(view, insets)
                }
            }

            // Apply margins based on initial conditions
            applyInsetDerivedMargins()

            debug.log(Log.VERBOSE) { "Edge-to-Edge setup complete" }
        } catch (e: Exception) {
            debug.error("Error setting up Edge-to-Edge: ${e.message}", e)
        }
    }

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
                treeFilterHelper.getDirectLineMode() != TreeFilterHelper.DirectLineMode.OFF &&
                !isDirectLineReloading && ::treeView.isInitialized
            ) {
                debug.log(2) { "\ud83c\udfaf SOFORT ALPHA \u2192 0 (DirectLine aktiv, View verstecken)" }
                treeView.alpha = 0.0f
            }
            // Without an active tree, the focus is not persisted; in direct-line mode the tree is
            // reloaded around the new focus.
            lifecycleScope.launch { saveFocusPersistence(instanceId) }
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

    fun forceCompleteRefresh() {
        memberHelper.forceCompleteRefresh()
    }

    internal fun ensureOnlyLongPressListener() {
        try {
            // The menu is anchored at the touch point. An exception from it is logged instead of
            // escaping the touch handler.
            treeView.setOnMemberLongPressListener(object : FamilyTreeView.OnMemberLongPressListener {
                override fun onMemberLongPress(member: PersonDisplay, x: Float, y: Float) {
                    try {
                        contextMenuProvider.showContextMenu(treeView, x, y, member)
                    } catch (ex: Exception) {
                        debug.error("Fehler beim Long-Press-Handling: ${ex.message}", ex)
                    }
                }
            })
        } catch (ex: Exception) {
            debug.error("Fehler beim Setzen des Long-Press-Listeners: ${ex.message}", ex)
        }
    }

    internal fun bindContextMenuActions() {
        try {
            contextMenuProvider.setOnEditClickListener { personMenuHelper.handlePersonAction(PersonMenuHelper.PersonAction.EDIT_PROFILE, it, this) }
            contextMenuProvider.setOnEditRelationsClickListener { personMenuHelper.handlePersonAction(PersonMenuHelper.PersonAction.EDIT_RELATIONSHIPS, it, this) }
            contextMenuProvider.setOnDeleteClickListener { memberHelper.showPersonDeleteConfirmDialog(it) }
            contextMenuProvider.setOnRestoreClickListener { memberHelper.performPersonRestore(it) }
            contextMenuProvider.setOnPermanentDeleteClickListener { memberHelper.showPermanentDeleteConfirmDialog(it) }
            contextMenuProvider.setOnCopyIdClickListener { personMenuHelper.handlePersonAction(PersonMenuHelper.PersonAction.COPY_ID, it, this) }
            contextMenuProvider.setOnBookmarkToggleClickListener { handleBookmarkToggle(it) }
            contextMenuProvider.setOnLinkToggleClickListener { handleLinkToggle(it) }
        } catch (e: Exception) {
            debug.error("Fehler beim Binden der Menu-Aktionen: ${e.message}", e)
        }
    }

    fun getCurrentTreeCreatorId(): Int? {
        debug.log(1) { "[getCurrentTreeCreatorId] activeTreeId=$activeTreeId, trees=${availableTrees.size}, cached=$currentTreeCreatorId" }

        // Every failure path here (no active tree, a tree id missing from availableTrees, or an
        // exception) falls back to the cached currentTreeCreatorId instead of returning null
        // outright.
        return try {
            val activeTreeIdLocal = activeTreeId
            if (activeTreeIdLocal == null) {
                debug.warn { "[getCurrentTreeCreatorId] no active tree" }
                // This return leaves the whole function from inside the try. It is not the value
                // of the try expression.
                return currentTreeCreatorId
            }

            val activeTree = availableTrees.find { it.tree_id == activeTreeIdLocal }
            debug.log(1) { "[getCurrentTreeCreatorId] active tree: ${activeTree?.tree_name}" }

            // The creator id of a found tree is its root_person_id. The cached
            // currentTreeCreatorId is not consulted in that case.
            if (activeTree != null) {
                debug.log(1) { "[getCurrentTreeCreatorId] creator id ${activeTree.root_person_id}" }
                activeTree.root_person_id
            } else {
                debug.warn { "[getCurrentTreeCreatorId] active tree $activeTreeIdLocal not in list" }
                availableTrees.forEach { tree ->
                    debug.log(2) { "  - ${tree.tree_id}: ${tree.tree_name}" }
                }
                currentTreeCreatorId
            }
        } catch (e: Exception) {
            debug.error("EXCEPTION in getCurrentTreeCreatorId: ${e.message}", e)
            currentTreeCreatorId
        }
    }

    private fun buildAncestorDebugInfo(
        currentLevels: Int,
        maxLevels: Int,
        canIncrease: Boolean,
        canDecrease: Boolean
    ): String {
        val displayedText = tvAncestorLevel?.text
        return "🔍 DEBUG ANCESTOR: current=$currentLevels, max=$maxLevels, " +
                "canIncrease=$canIncrease, canDecrease=$canDecrease, displayed=$displayedText"
    }

    private fun buildDescendantDebugInfo(
        currentLevels: Int,
        maxLevels: Int,
        canIncrease: Boolean,
        canDecrease: Boolean
    ): String {
        val displayedText = tvDescendantLevel?.text
        return "🔍 DEBUG DESCENDANT: current=$currentLevels, max=$maxLevels, " +
                "canIncrease=$canIncrease, canDecrease=$canDecrease, displayed=$displayedText"
    }

    private fun updateAncestorLevelDisplay() {
        // The level display can be refreshed before treeView is assigned, so it does nothing until
        // then.
        if (!::treeView.isInitialized) return

        val currentLevels = treeView.currentAncestorLevels
        val maxLevels = treeView.getMaxPossibleAncestorLevels()

        tvAncestorLevel?.text = currentLevels.toString()

        // Valid levels run from 0 to the view's maximum. With current=3 and max=3, only the
        // "fewer" button stays enabled.
        val canIncreaseAncestors = currentLevels < maxLevels
        val canDecreaseAncestors = currentLevels > 0

        btnAncestorMore?.run {
            isEnabled = canIncreaseAncestors
            // A disabled button is dimmed to 30 % opacity rather than hidden.
            alpha = if (canIncreaseAncestors) 1.0f else 0.3f
        }

        btnAncestorFewer?.run {
            isEnabled = canDecreaseAncestors
            alpha = if (canDecreaseAncestors) 1.0f else 0.3f
        }

        debug.log(1) {
            buildAncestorDebugInfo(currentLevels, maxLevels, canIncreaseAncestors, canDecreaseAncestors)
        }
    }

    private fun updateDescendantLevelDisplay() {
        // This is the same 0-to-maximum rule as the ancestor controls, applied to descendant
        // levels.
        if (!::treeView.isInitialized) return

        val currentLevels = treeView.currentDescendantLevels
        val maxLevels = treeView.getMaxPossibleDescendantLevels()

        tvDescendantLevel?.text = currentLevels.toString()

        val canIncreaseDescendants = currentLevels < maxLevels
        val canDecreaseDescendants = currentLevels > 0

        btnDescendantMore?.run {
            isEnabled = canIncreaseDescendants
            alpha = if (canIncreaseDescendants) 1.0f else 0.3f
        }

        btnDescendantFewer?.run {
            isEnabled = canDecreaseDescendants
            alpha = if (canDecreaseDescendants) 1.0f else 0.3f
        }

        debug.log(1) {
            buildDescendantDebugInfo(currentLevels, maxLevels, canIncreaseDescendants, canDecreaseDescendants)
        }
    }

    /**
     * The coroutine reads the id captured at launch. If the tree is gone, the active id, the tree
     * list and the cached creator id are cleared together, so getCurrentTreeCreatorId falls back
     * to null. A lookup exception leaves all three unchanged.
     */
    private fun verifyActiveTreeStillAccessible() {
        // A tree that is no longer among the user's trees sends the user back to the overview.
        activeTreeId?.let { treeId ->
            lifecycleScope.launch { verifyActiveTreeStillAccessible(treeId) }
        }
    }

    // ============================================
    // CORE UI COMPONENTS
    // ============================================

    // ============================================
    // DISPLAY STATE & MANAGERS & HELPER
    // ============================================

    // Kinship Mode Status getter
    fun getKinshipModeStatus() = if (::displayStateManager.isInitialized) {
        displayStateManager.getShowKinship()
    } else {
        false
    }

    override fun getLayoutInflatedByBaseActivity(): Boolean {
        return false  // FamilyTreeActivity loads its layout manually in onCreate
    }

    // ============================================
    // DATA COORDINATION METHODS
    // ============================================

    fun handleRestore() {
        // In demo mode the action is refused before anything else runs.
        if (coreDataAdapter.isInDemoMode()) {
            AppMessage.show(
                this@FamilyTreeActivity,
                getString(R.string.error_restore_demo_mode)
            )
            return
        }

        uiHelper.showNotImplementedToast(
            getString(
                com.mellevio.nikolasapp.R.string.feature_restore_backup
            )
        )
    }

    fun handleBackup() {
        if (coreDataAdapter.isInDemoMode()) {
            AppMessage.show(
                this@FamilyTreeActivity,
                getString(R.string.error_backup_demo_mode)
            )
            return
        }

        uiHelper.showNotImplementedToast(
            getString(
                com.mellevio.nikolasapp.R.string.feature_create_backup
            )
        )
    }

    fun handleTransferTreeFromList() {
        transferHelper.handleTransferTreeFromList()
    }
    fun handleShareTreeFromList() {
        transferHelper.handleShareTreeFromList()
    }

    fun handleFitToWindow() {
        try {

            debug.log(2) { "Fit to Window wird ausgeführt" }
            treeView.fitTreeToScreen()
            debug.log(2) { "Fit to Window abgeschlossen" }
            AppMessage.show(
                this@FamilyTreeActivity,
                getString(R.string.tree_fitted_to_window)
            )
        } catch (e: Exception) {
            debug.error("Fehler bei Fit to Window: ${e.message}", e)
            AppMessage.show(
                this@FamilyTreeActivity,
                getString(R.string.error_fit_to_window)
            )
        }
    }

    // ============================================
    // ACTIVITY LIFECYCLE METHODS
    // ============================================
    override fun onCreate(savedInstanceState: Bundle?) {
            // All setup runs inside one try, so any failure is logged and shown as a persistent
            // message instead of ending the activity.
            try {
                super.onCreate(savedInstanceState)
                // The layout is set here because getLayoutInflatedByBaseActivity returns false.
                // Every later step looks up views from it.
                setContentView(com.mellevio.nikolasapp.R.layout.activity_family_tree)

                setupEdgeToEdge()

                debug.log(1) { "onCreate gestartet" }

                // Managers are created before helpers and helpers before UI components, so each
                // stage can use the objects built before it.
                initializeManagers()
                initializeHelpers()
                initializeUIComponents()

                // Settings are loaded before the tree data, so the first render uses the stored
                // settings instead of the defaults.
                loadSettings()
                setupFocusPersistenceEarly()
                dataLoadingHelper.loadFamilyTreeData()
                setupFABListeners()

                uiHelper.checkOrientationAndAdjustUI(resources.configuration)

                // The instance is published only after the main setup has succeeded.
                instance = this
                // Deep links are handled after the tree data load has been started, so a transfer
                // or share request is processed on an initialized screen.
                transferHelper.handleTransferDeepLink(intent)
                transferHelper.handleShareDeepLink(intent)
                fullscreenFabMenu = FullscreenFabMenu(this, this)

                debug.log(1) { "onCreate abgeschlossen" }

            } catch (e: Exception) {
                // The full stack trace is written into a string so the log entry holds it as text.
                val sw = java.io.StringWriter()
                e.printStackTrace(java.io.PrintWriter(sw))
                debug.error("KRITISCHER FEHLER IN ONCREATE: $sw", e)

                AppMessage.show(
                    this@FamilyTreeActivity,
                    getString(R.string.error_initialization, e.message ?: ""),
                    true
                )
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Import-Mode Menü
        if (importHelper.updateMenuForImportMode(menu)) {
            return true
        }

        menuInflater.inflate(when {
            // Trash mode is checked first, so it wins even while tree selection mode is also set.
            isTrashModeActive -> R.menu.menu_trash_mode
            isInTreeSelectionMode -> R.menu.menu_tree_list
            else -> R.menu.menu_tree_detail
        }, menu)

        if (!isInTreeSelectionMode) {
            // The menus are looked up with findItem and null-safe calls, so a menu without these
            // items is left unchanged.
            menu.findItem(R.id.action_show_ids)?.isChecked = treeView.isContextModeEnabled()
            menu.findItem(R.id.action_show_linked)?.isChecked = isLinkedModeActive
        }

        return true
    }

    override fun onBackPressed() {
        // Enabled dispatcher callbacks take priority over the mode handling below.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
            return
        }
        when {
            // Order matters: import mode first, then group ring, then tree selection. Only when
            // none applies does the default back action run.
            importHelper.handleBackPress() -> {
                // Import-Mode wurde behandelt
            }
            // Group Ring Back behandeln
            isInGroupRingMode -> {
                selectionHelper.exitGroupRingMode()
            }
            isInTreeSelectionMode -> {
                selectionHelper.returnToFamilyMembersView()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Errors while adapting to the new configuration are only logged, so a rotation never
            // ends the activity.
            uiHelper.checkOrientationAndAdjustUI(newConfig)
        } catch (e: Exception) {
            debug.error("Fehler bei Konfigurationsänderung: ${e.message}", e)
        }
    }
    override fun onDestroy() {
        personEditOverlay.onDestroy()
        relationshipEditOverlay.onDestroy()
        super.onDestroy()

        // The instance is cleared only if it still points to this activity, so a newer instance
        // that replaced it stays registered.
        if (instance == this) {
            instance = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity receives later deep links here instead of in onCreate.
        transferHelper.handleTransferDeepLink(intent)
        transferHelper.handleShareDeepLink(intent)
    }

    fun isInTreeSelectionMode(): Boolean {
        return isInTreeSelectionMode
    }

    internal fun isCurrentTreeEditable(): Boolean {
        val currentTree = currentTreeInfo
        // With no current tree, the tree counts as editable.
        return currentTree == null || currentTree.can_edit
    }

    // Display state manager for syncing UI controls with the tree display state

    // Document Provider für Backup/Restore

    // Context Menu Dispatcher for card long-click interactions

    // Flag für Import-Abbruch beim In-Hintergrund-Wechseln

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

        // Import-Mode Menü
        if (importHelper.updateMenuForImportMode(menu)) {
            return super.onPrepareOptionsMenu(menu)
        }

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

        menu.findItem(R.id.action_show_deleted)?.isChecked = showDeletedPersons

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

            menu.findItem(R.id.action_show_ids)?.isChecked =
                ::treeView.isInitialized && treeView.isContextModeEnabled()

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
            val directMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.getDirectLineMode() else DirectLineMode.OFF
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
                val currentMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.getDirectLineMode() else DirectLineMode.OFF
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
                val currentMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.getDirectLineMode() else DirectLineMode.OFF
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
                val currentMode = if (::treeFilterHelper.isInitialized) treeFilterHelper.getDirectLineMode() else DirectLineMode.OFF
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

    override fun onStart() {
        super.onStart()
        // Bei jedem Start sicherstellen, dass nur der Empty-Space-Long-Press aktiv ist
        try {
            // A failure here is logged so it cannot abort onStart. The same call is repeated in
            // onRestart and onResume.
            ensureOnlyLongPressListener()
        } catch (e: Exception) {
            debug.error("Fehler in onStart: ${e.message}", e)
        }
    }

    override fun onResume() {
        super.onResume()

        debug.log(2) { "[onResume] called" }

        // Edge-to-Edge: Insets für die Decor-View anwenden
        val rootView = window.decorView
        // Insets are reapplied on every resume, before the margins derived from them.
        ViewCompat.requestApplyInsets(rootView)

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
            debug.error("Fehler in onRestart: ${e.message}", e)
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

    // UI Elements (accessible to helpers)

    // Helper Classes
    // Rendering manager facade
    
    // Person dialog manager

    /**
     * Setup click listeners for Material 3 FABs
     */
    internal fun setupFABListeners() {
        try {
            // One button serves every mode: it confirms a running import, otherwise opens the menu
            // of the current mode.
            fab_add.setOnClickListener { onAddFabClick(it) }
            
            // Set initial icon based on mode
            if (importHelper.isInImportMode()) {
                // Only the import icon is set here; the normal icon comes from the layout.
                fab_add.setImageResource(R.drawable.ic_check)
            }
            
            fabToggleNav.setOnClickListener { onToggleNavFabClick(it) }
            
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
            treeSelectionView.setupTreeContextMenu(
                TreeContextMenuProviderImpl(this) { action, treeNode -> onTreeContextMenuAction(action, treeNode) }
            )
            treeSelectionView.setOnTreeClickListener { treeInfo -> onTreeSelected(treeInfo) }
            treeSelectionView.setOnTreeFocusListener { treeInfo -> onTreeFocused(treeInfo) }
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der TreeSelectionView: ${e.message}", e)
        }
    }

    /**
     * Show the dialog for creating a new family tree for the device user
     */
    fun showAddFamilyTreeDialog() {
        try {
            val deviceUserId = this.deviceUserId
            // Without a device user no tree can be created; the user gets a message and no dialog
            // opens.
            if (deviceUserId == null) {
                AppMessage.show(this, getString(R.string.error_no_user_for_tree))
                return
            }
            // Create and edit use the same dialog; creation passes tree id 0 and true, editing the
            // tree's id and false.
            val dialog = AddFamilyTreeDialogFragment.newInstance(
                0, true, null, AddTreeDialogHandler(selectionHelper), deviceUserId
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
                treeInfo.tree_id, false, treeInfo, EditFamilyTreeDialogHandler(selectionHelper), treeInfo.user_id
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
            // the real group id is also passed as the last argument. A group has no root person.
            val info = FamilyTreeInfo(
                tree_id = -groupInfo.groupId,
                tree_name = groupInfo.name,
                user_id = groupInfo.ownerUserId,
                root_person_id = 0
            )
            val dialog = AddFamilyTreeDialogFragment.newInstance(
                -groupInfo.groupId, false, info, EditTreeGroupDialogHandler(selectionHelper),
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

    fun showTransferTakeDialog(token: String? = null) = transferHelper.showTransferTakeDialog(token)

    fun showShareRecipients(treeId: Int) {
        debug.log(2) { shareRecipientsMessage(treeId) }
        ShareRecipientsOverlay(this).show(treeId) { onShareRecipientsChanged() }
    }

    /**
     * Open the share-settings (tree-manager) dialog for the selected tree.
     */
    fun showSharedTreeSettingsDialog(treeInfo: FamilyTreeInfo) {
        debug.log(2) { sharedTreeSettingsMessage(treeInfo) }
        // The dialog reports whether the settings were saved.
        SharedTreeSettingsOverlay(this).show(treeInfo, treeInfo.effective_language) { saved ->
            onSharedTreeSettingsResult(treeInfo, saved)
        }
    }

    /**
     * Show the version history of a tree. Requires a valid device user id.
     */
    fun showTreeVersionHistory(treeInfo: FamilyTreeInfo) {
        try {
            val user = deviceUserId
            // A null, zero or negative id is rejected here.
            if (user == null || user <= 0) {
                debug.error("showTreeVersionHistory: no device user id")
                AppMessage.show(this, getString(R.string.error_opening_edit_dialog))
                return
            }
            // After a restore the caches are cleared and the tree reloaded, so the view shows the
            // restored state.
            TreeVersionHistoryOverlay(this).show(treeInfo, user) { onTreeVersionChanged(treeInfo) }
        } catch (e: Exception) {
            debug.error("Error showing version history: ${e.message}", e)
            AppMessage.show(this, getString(R.string.error_opening_edit_dialog))
        }
    }

    /**
     * Open the person bookmark overlay for [treeInfo]'s tree.
     */
    fun showPersonBookmarksSheet(treeInfo: FamilyTreeInfo) {
        debug.log(2) { personBookmarksSheetMessage(treeInfo) }
        // The overlay is opened for the tree's creator (its root person); a picked bookmark is
        // focused in the same tree.
        PersonBookmarksOverlay(this).show(treeInfo.root_person_id) { bookmark ->
            onPersonBookmarkSelected(treeInfo, bookmark)
        }
    }
    
    /**
     * Toggle fullscreen mode
     */
    fun toggleFullscreenMode() {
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
                contentFrame?.setPadding(0, 0, 0, 0)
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

                // The toggle FAB opens the fullscreen menu, the way back to the normal view
                showToggleNavFab()
                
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
                    bottomNavigation.post {
                        applyFullscreenBottomMargins()
                        restoreNormalLayout(this)
                    }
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
}
