package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataProviderAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView
import j0.d_2
import k6.h0_2
import kotlinx.coroutines.launch
import o4.m1_2
import w9.h_2
import x5.e_2

/**
 * Hosts the family tree screen: creates managers and helpers, stacks overlay views over the tree
 * view, and handles theme, settings and edge-to-edge insets.
 */
class FamilyTreeActivity : BaseActivity() {

    private val debug = DebugLogger(FamilyTreeActivity::class)

    internal lateinit var treeGroupRingView: TreeGroupRingView

    private lateinit var coreDataAdapter2: CoreDataAdapter
    private lateinit var navigationManager: NavigationManager

    internal lateinit var contextMenuProvider: ContextMenuProvider

    private var activeTreeId: Int? = null

    internal lateinit var displayStateManager: TreeDisplayStateManager

    private var toolbar_main: Toolbar? = null

    /**
     * Top padding of container_content as captured during edge-to-edge setup; 0 when the view is
     * not found.
     */
    private var containerBasePaddingTop: Int = 0

    private var currentTreeCreatorId: Int? = null

    /**
     * When false, theme refreshes skip the tree selection view.
     */
    private var isInTreeSelectionMode = false

    private var bannerComposeView: m1_2? = null

    companion object {
        // Current activity instance
        private var instance: FamilyTreeActivity? = null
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
            coreDataAdapter = CoreDataAdapter.getInstance(this)
            // Both fields come from the same getInstance call on this activity.
            coreDataAdapter2 = CoreDataAdapter.getInstance(this)

            // The schema check runs asynchronously; a failure is only logged and initialization
            // continues.
            lifecycleScope.launch {
                runCatching { coreDataAdapter2.familyTreeSettings.ensureSchemaUpToDate() }
                    .onFailure { error -> debug.warn("FamilyTreeSettingsRepository Schema check failed on manager init", error) }
            }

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
            treeView = findViewById(R.id.view_family_tree)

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
            loadingIndicator = h_2(this).apply {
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
            val banner = m1_2(this).apply {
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
            appBarLayout = findViewById(R.id.appbar_main)
            // May be null if the layout lacks this ID; setSupportActionBar accepts null.
            toolbar_main = findViewById(R.id.toolbar_main)

            // Bottom Navigation
            bottomNavigation = findViewById(R.id.nav_bottom)

            // Add FAB for context menu
            fab_add = findViewById(R.id.fab_add)

            // Add FAB for navigation toggle
            fabToggleNav = findViewById(R.id.fab_toggle_nav)

            // Initialize Tree avatar views
            cardTreeAvatar = findViewById(R.id.card_tree_avatar)
            imgTreeAvatar = findViewById(R.id.img_tree_avatar)
            txtTreeName = findViewById(R.id.txt_tree_name)

            // Set toolbar as ActionBar
            setSupportActionBar(toolbar_main)

            // Enable ActionBar
            supportActionBar?.o()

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
            renderManager = RenderManager(
                activity = this,
                treeView = treeView,
                mediaDataAdapter = MediaDataAdapter.getInstance(this)
            )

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
            val params = panel.layoutParams as? e_2
            // Panels whose layout params are not e_2 are left untouched; reassigning the params
            // makes the view request a new layout.
            if (params != null) {
                params.c = (if (isTop) 48 else 80) or Gravity.START
                panel.layoutParams = params
            }
        }
    }

    private fun setupContextMenuListeners() {
        try {
            // Fails fast if the context menu provider was never created
            contextMenuProvider
            treeView.setOnMemberLongPressListener { member -> contextMenuProvider.show(member) }
            bindContextMenuActions()
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der ContextMenuHandler-Listener: ${e.message}", e)
        }
    }

    private fun setupDisplayStateListener() {
        displayStateManager.addListener { treeView.invalidate() }
    }

    /**
     * Sets up edge-to-edge display and the app bar inset handling
     */
    private fun setupEdgeToEdge() {
        try {
            d_2.B(window, false)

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
                h0_2.l(appBar) { view, insets ->
                    view.post { applyInsetDerivedMargins() }
                    // The insets are returned unchanged so that child views still receive them;
                    // the post defers the margin update until after the current inset dispatch.
                    insets
                }
            }

            // Apply margins based on initial conditions
            applyInsetDerivedMargins()

            debug.log(Log.VERBOSE) { "Edge-to-Edge setup complete" }
        } catch (e: Exception) {
            debug.error("Error setting up Edge-to-Edge: ${e.message}", e)
        }
    }
}
