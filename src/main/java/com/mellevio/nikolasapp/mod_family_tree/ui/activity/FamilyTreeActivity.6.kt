package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.familytree.bindings.IntArgAction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mellevio.nikolasapp.R.dimen
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ContextMenuProvider
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import app.familytree.dispatch.FamilyTreeActivityGetter
import app.familytree.dispatch.FamilyTreePersonCallback
import kotlinx.coroutines.launch
import app.compose.OverlayFactory
import app.dispatch8.TreeCreatorLogSupplier
import v5.e_2

class FamilyTreeActivity : BaseActivity() {

    private val debug = DebugLogger(FamilyTreeActivity::class)

    internal lateinit var dialogManager: DialogManager
    internal lateinit var coreDataAdapter: CoreDataAdapter
    internal lateinit var dataService: FamilyTreeDataService
    internal lateinit var documentHelper: FamilyTreeDocumentHelper
    internal lateinit var displayStateManager: TreeDisplayStateManager
    internal lateinit var dataLoadingHelper: FamilyTreeDataLoadingHelper
    internal lateinit var treeView: FamilyTreeView
    internal lateinit var fab_add: FloatingActionButton
    internal lateinit var bottomNavigation: BottomNavigationView
    internal lateinit var appBarLayout: AppBarLayout

    internal var activeTreeId: Int? = null

    @Suppress("UNCHECKED_CAST")
    internal var availableTrees: List<FamilyTreeInfo> = availableTreeNodes as List<FamilyTreeInfo>

    private var currentTreeCreatorId: Int? = null

    private var btnAncestorFewer: MaterialButton? = null
    private var btnAncestorMore: MaterialButton? = null
    private var btnDescendantFewer: MaterialButton? = null
    private var btnDescendantMore: MaterialButton? = null

    private var systemNavBarHeight: Int = 0

    internal lateinit var cardTreeAvatar: CardView
    internal var bannerComposeView: ComposeView? = null

    internal lateinit var fabToggleNav: FloatingActionButton

    private lateinit var contextMenuProvider: ContextMenuProvider

    private var tvAncestorLevel: TextView? = null
    private var tvDescendantLevel: TextView? = null

    companion object {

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
            // Nothing changes when the frame is null or its layout params are not e_2.
            val layoutParams = contentFrame.layoutParams as? e_2 ?: return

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

            // The cast throws unless fab_add sits directly in a CoordinatorLayout.
            // bottomEdgeControl is skipped instead when its params are of another kind.
            val fabParams = activity.fab_add.layoutParams as CoordinatorLayout.LayoutParams
            fabParams.bottomMargin = bottomMargin
            activity.fab_add.layoutParams = fabParams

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
            // Each listener gets its own second argument from 0 to 7. Keep each number paired with
            // the same listener when editing this list.
            contextMenuProvider.setOnEditClickListener(FamilyTreePersonCallback(this, 0))
            contextMenuProvider.setOnEditRelationsClickListener(FamilyTreePersonCallback(this, 1))
            contextMenuProvider.setOnDeleteClickListener(FamilyTreePersonCallback(this, 2))
            contextMenuProvider.setOnRestoreClickListener(FamilyTreePersonCallback(this, 3))
            contextMenuProvider.setOnPermanentDeleteClickListener(FamilyTreePersonCallback(this, 4))
            contextMenuProvider.setOnCopyIdClickListener(FamilyTreePersonCallback(this, 5))
            contextMenuProvider.setOnBookmarkToggleClickListener(FamilyTreePersonCallback(this, 6))
            contextMenuProvider.setOnLinkToggleClickListener(FamilyTreePersonCallback(this, 7))
        } catch (e: Exception) {
            debug.error("Fehler beim Binden der Menu-Aktionen: ${e.message}", e)
        }
    }

    fun getCurrentTreeCreatorId(): Int? {
        debug.log(1, TreeCreatorLogSupplier(28))

        debug.log(1, FamilyTreeActivityGetter(this, 4))
        debug.log(1, FamilyTreeActivityGetter(this, 5))
        debug.log(1, FamilyTreeActivityGetter(this, 6))

        // Every failure path here (no active tree, a tree id missing from availableTrees, or an
        // exception) falls back to the cached currentTreeCreatorId instead of returning null
        // outright.
        return try {
            val activeTreeIdLocal = activeTreeId
            if (activeTreeIdLocal == null) {
                debug.warn(FamilyTreeActivityGetter(this, 8))
                // This return leaves the whole function from inside the try. It is not the value
                // of the try expression.
                return currentTreeCreatorId
            }

            val activeTree = availableTrees.find { it.tree_id == activeTreeIdLocal }
            debug.log(1, OverlayFactory(9, activeTree))

            // The creator id of a found tree is its root_person_id. The cached
            // currentTreeCreatorId is not consulted in that case.
            if (activeTree != null) {
                debug.log(1, IntArgAction(activeTree.root_person_id, 17))
                activeTree.root_person_id
            } else {
                debug.warn(FamilyTreeActivityGetter(this, 9))
                availableTrees.forEach { tree ->
                    debug.log(2, OverlayFactory(10, tree))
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
        activeTreeId?.let { treeId ->
            lifecycleScope.launch {
                try {
                    val tree = coreDataAdapter.getTreeById(treeId)
                    if (tree == null) {
                        currentTreeCreatorId = null
                        availableTrees = emptyList()
                        activeTreeId = null
                    }
                } catch (e: Exception) {
                    debug.error("Error verifying tree accessibility: ${e.message}", e)
                }
            }
        }
    }
}
