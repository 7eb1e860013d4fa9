package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.FullscreenFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView
import loading.LoadingIndicator

class FamilyTreeActivity : BaseActivity() {

    val debug = DebugLogger(FamilyTreeActivity::class)

    // ============================================
    // CORE UI COMPONENTS
    // ============================================
    internal lateinit var treeView: FamilyTreeView
    internal var isInTreeSelectionMode = false
    private var isInGroupRingMode = false
    internal var isTrashModeActive = false
    internal lateinit var treeSelectionView: TreeSelectionView
    internal lateinit var treeGroupRingView: TreeGroupRingView
    internal lateinit var personEditOverlay: com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
    internal lateinit var relationshipEditOverlay: com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay
    internal lateinit var material3FabMenu: TreeViewFabMenu
    internal lateinit var material3TreeSelectionFabMenu: TreeListFabMenu
    private var fullscreenFabMenu: FullscreenFabMenu? = null
    internal lateinit var imgTreeAvatar: ImageView
    internal lateinit var txtTreeName: TextView

    // ============================================
    // DISPLAY STATE & MANAGERS & HELPER
    // ============================================

    // Kinship Mode Status getter
    fun getKinshipModeStatus() = if (::displayStateManager.isInitialized) {
        displayStateManager.getShowKinship()
    } else {
        false
    }
    internal lateinit var displayStateManager: TreeDisplayStateManager
    lateinit var personMenuHelper: PersonMenuHelper
    internal lateinit var treeFilterHelper: com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper

    internal lateinit var renderManager: RenderManager
    internal lateinit var importHelper: FamilyTreeImportPreviewHelper

    internal lateinit var transferHelper: FamilyTreeTransferHelper
    internal lateinit var selectionHelper: FamilyTreeSelectionHelper
    internal lateinit var memberHelper: FamilyTreeMemberHelper
    internal lateinit var uiHelper: FamilyTreeUIHelper

    internal lateinit var helpOverlay: HelpOverlay

    internal lateinit var printManager: PrintManager

    internal lateinit var loadingIndicator: LoadingIndicator

    internal var toolbar_main: Toolbar? = null
    internal var treeSettings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()

    override fun getLayoutInflatedByBaseActivity(): Boolean {
        return false  // FamilyTreeActivity loads its layout manually in onCreate
    }

    internal var isInitialLoad = true

    private var isLinkedModeActive = true

    companion object {
        private var instance: FamilyTreeActivity? = null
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
        val currentTree = getCurrentTreeInfo()
        // With no current tree, the tree counts as editable.
        return currentTree == null || currentTree.can_edit
    }
}
