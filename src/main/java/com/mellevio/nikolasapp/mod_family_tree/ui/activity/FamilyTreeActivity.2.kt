package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.BaseActivity
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import kotlinx.coroutines.launch
import layout.ChildLayoutParams

/**
 * Family tree display activity with ancestors and descendants visualization.
 * * This activity manages:
 * - Level controls (ancestors/descendants)
 * - Kinship mode and relationship display
 */
class FamilyTreeActivity : BaseActivity() {

    private val debug = DebugLogger(FamilyTreeActivity::class)

    // Structural properties
    private var activeTreeId: Int? = null
    private var currentTreeCreatorId: Int? = null
    @Suppress("UNCHECKED_CAST")
    private var availableTrees: List<FamilyTreeInfo> = availableTreeNodes as List<FamilyTreeInfo>

    internal lateinit var treeView: FamilyTreeView
    internal lateinit var displayStateManager: TreeDisplayStateManager
    private var isFullscreenMode: Boolean = false

    // Level control UI
    private var currentControlDirection: FamTreeSettingsData.TreeDirection? = null
    private var systemStatusBarHeight: Int = 0
    private var levelControlAncestors: View? = null
    private var levelControlDescendants: View? = null
    private var btnAncestorPlus: MaterialButton? = null
    private var btnAncestorMinus: MaterialButton? = null
    private var btnDescendantPlus: MaterialButton? = null
    private var btnDescendantMinus: MaterialButton? = null
    private var btnAncestorMore: MaterialButton? = null
    private var btnAncestorFewer: MaterialButton? = null
    private var btnDescendantMore: MaterialButton? = null
    private var btnDescendantFewer: MaterialButton? = null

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
        val params = control.layoutParams as? ChildLayoutParams ?: return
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
        get() = coreDataAdapter.deviceUserId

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
        tv.setAtBirthMode(newState, if (!isCurrentlyEnabled) currentCutoff?.let { it.value } else null)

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
}
