package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.doOnNextLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.FullscreenFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView

import o4.m1_2
import w9.h_2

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
class FamilyTreeActivity : BaseActivity() {

    private val debug = DebugLogger(FamilyTreeActivity::class)

    companion object {
        private var instance: FamilyTreeActivity? = null
    }
    // Basis-Komponenten
    lateinit var helpOverlay: HelpOverlay
    lateinit var navigationManager: NavigationManager
        /**
         * Only this activity may replace the navigation manager.
         */
        private set
    private var isTrashModeActive = false

    // Rendering & Display
    lateinit var renderManager: RenderManager

    // Core Data Integration
    lateinit var coreDataAdapter: CoreDataAdapter
    private var coreDataAdapter2: CoreDataAdapter? = null
    
    // Data Service
    lateinit var dataService: FamilyTreeDataService

    // Helper-Klassen
    lateinit var treeFilterHelper: TreeFilterHelper
    private lateinit var contextMenuProvider: ContextMenuProvider
    lateinit var uiHelper: FamilyTreeUIHelper
    lateinit var transferHelper: FamilyTreeTransferHelper
    lateinit var memberHelper: FamilyTreeMemberHelper
    lateinit var documentHelper: FamilyTreeDocumentHelper
    lateinit var selectionHelper: FamilyTreeSelectionHelper
    lateinit var importHelper: FamilyTreeImportPreviewHelper
    lateinit var dataLoadingHelper: FamilyTreeDataLoadingHelper

    // ViewModels und Overlays
    lateinit var personEditOverlay: com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
    lateinit var relationshipEditOverlay: RelationshipEditOverlay
    lateinit var personMenuHelper: PersonMenuHelper
    private var bannerComposeView: m1_2? = null

    // Zustandsverwaltung
    var isDirectLineReloading = false

    // Logik-Manager
    lateinit var displayStateManager: TreeDisplayStateManager
    lateinit var dialogManager: DialogManager

    // Services
    lateinit var printManager: PrintManager

    // UI-Komponenten
    lateinit var treeView: FamilyTreeView
    lateinit var appBarLayout: com.google.android.material.appbar.AppBarLayout
    internal lateinit var bottomNavigation: BottomNavigationView

    // FAB und Menüs
    lateinit var material3FabMenu: TreeViewFabMenu
    private var fullscreenFabMenu: FullscreenFabMenu? = null
    lateinit var material3TreeSelectionFabMenu: TreeListFabMenu
    internal lateinit var fab_add: FloatingActionButton
    lateinit var fabToggleNav: FloatingActionButton

    // Edge-to-Edge & Insets
    private var systemStatusBarHeight = 0
    private var systemNavBarHeight = 0
    /**
     * The status bar height is added to this base value outside fullscreen.
     */
    private var containerBasePaddingTop = 0  // Basis-paddingTop des Inhaltscontainers

    // Tree-Daten
    private var treeSettings = FamTreeSettingsData.createDefaults()
    /**
     * Node lists are cached per tree ID, so switching back to a tree can reuse them.
     */
    private val treeNodesCache = mutableMapOf<Int, List<FamilyTreeNode>>() // Cache für geladene Stammbäume
    private var availableTreeNodes = emptyList<FamilyTreeNode>()
    /**
     * Null means no tree is selected yet.
     */
    private var activeTreeId: Int? = null
    private var positionedMembers: List<PersonDisplay> = emptyList()
    private var availableTrees: List<FamilyTreeInfo> = emptyList()

    // UI-States
    private var isFullscreenMode = false
    private var isInTreeSelectionMode = false
    private var isInGroupRingMode = false
    private var isInitialLoad = true
    private var isLinkedModeActive = true
    private var showDeletedPersons = false
    private var showImportInterruptedDialog = false
    private var directLineOnlyMode = false
    lateinit var treeSelectionView: TreeSelectionView
    private var firstListenerSetup = true
    private var currentTreeCreatorId: Int? = null // Cache für die ID des Ersteller-Benutzers
    lateinit var treeGroupRingView: TreeGroupRingView
    lateinit var txtTreeName: android.widget.TextView
    lateinit var cardTreeAvatar: CardView
    lateinit var imgTreeAvatar: ImageView
    private var toolbar_main: Toolbar? = null

    lateinit var loadingIndicator: h_2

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
        val params = edgeControl.layoutParams as? x5.e_2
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
            (contentFrame.layoutParams as? v5.e_2)?.let { params ->
                params.bottomMargin = systemNavBarHeight
                contentFrame.layoutParams = params
            }
        }
        (fab_add.layoutParams as? x5.e_2)?.let { params ->
            params.bottomMargin = fullscreenBottomMargin
            // Reassigning layoutParams is what applies the changed margin.
            fab_add.layoutParams = params
        }
        bottomEdgeControl?.let { control ->
            (control.layoutParams as? x5.e_2)?.let { params ->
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
            (fab.layoutParams as? x5.e_2)?.let { params ->
                params.bottomMargin = fabBottomMargin
                fab.layoutParams = params
            }
        }

        // Bottom-Edge-Control analog mitziehen.
        bottomEdgeControl?.let {
            (it.layoutParams as? x5.e_2)?.let { lp ->
                lp.bottomMargin = fabBottomMargin
                it.layoutParams = lp
            }
        }
        // The content frame ends flush at the BNV top, without default_margin. With the same
        // numbers this gives 80 + 48 = 128 px.
        val navBottomMargin = systemNavBarHeight + navHeightPx

        findViewById<FrameLayout>(R.id.content_frame)?.let { contentFrame ->
            (contentFrame.layoutParams as? v5.e_2)?.let { params ->
                params.bottomMargin = navBottomMargin
                contentFrame.layoutParams = params
            }
        }
        debug.log(2) {
            "Edge-to-Edge: BNV-Hoehe=$navHeightPx, FAB-Abstand=$fabBottomMargin, Inhalt-Abstand=$navBottomMargin"
        }
    }
}
