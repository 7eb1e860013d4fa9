package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import kotlinx.coroutines.launch

class FamilyTreeActivity : BaseActivity() {

    private val debug = DebugLogger(FamilyTreeActivity::class)

    internal lateinit var treeView: FamilyTreeView

    private lateinit var contextMenuProvider: ContextMenuProvider

    internal lateinit var displayStateManager: TreeDisplayStateManager
    internal lateinit var treeFilterHelper: TreeFilterHelper

    // Track active tree ID for saving direct line mode
    private var activeTreeId: Int? = null

    private var isLinkedModeActive = true

    /**
     * Only this local flag is compared in handleShowDeleted. dataService.setIncludeDeleted(false)
     * is therefore never called until true has been set once.
     */
    private var showDeletedPersons = false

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
    private fun handleShowDeleted(shouldShow: Boolean) {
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
    private fun handleShowLinked(shouldShow: Boolean) {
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

}
