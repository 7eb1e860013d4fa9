/*
 * Shows a history text as a full-screen Compose overlay on top of the activity's content. The
 * public show methods pick a title and a loader, then the private show replaces any previous
 * overlay, registers a destroy observer and attaches a Compose view that runs the loader once. The
 * instance holds at most one view and one observer at a time. dismiss clears both and may be
 * called from the sheet's close callback, from the observer, or by callers.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService

/**
 * Chronik als Vollbild-Overlay.
 *
 * [ComposeView] direkt per addContentView an die Activity; beim ON_DESTROY der Activity wird das
 * Overlay wieder entfernt.
 *
 * Rendering: [UnifiedAppTheme] + [TreeHistorySheet]; die Chronik wird im Overlay selbst ueber
 * [FamilyTreeDataService] geladen. Der Titel wird als String uebergeben, damit das Overlay keinen
 * R.string-Zugriff im Compose-Kontext braucht.
 */
class TreeHistoryOverlay(private val activity: FragmentActivity) {

    private val debug = DebugLogger(TreeHistoryOverlay::class)

    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Removes the observer before the view, and every step null-checks, so repeated calls on a
     * closed overlay do nothing; exceptions are only logged.
     */
    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            composeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            composeView = null
        } catch (e: Exception) {
            debug.error("Fehler beim Schliessen der Chronik: ${e.message}", e)
        }
    }

    private fun show(title: String, load: suspend () -> Result<String>) {
        try {
            // Clearing first makes a second show replace the earlier overlay instead of stacking
            // two views and two observers.
            dismiss()

            // Dismissing on ON_DESTROY keeps the view and observer references from outliving the
            // activity.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            lifecycleObserver = observer
            activity.lifecycle.addObserver(observer)

            val view = ComposeView(activity).apply {
                // A high elevation makes the overlay draw above its sibling views in the content
                // frame.
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // The composition is disposed when the view detaches, so removeView in dismiss
                // also cancels a load that is still running.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    UnifiedAppTheme {
                        var history by remember { mutableStateOf<String?>(null) }
                        var isLoading by remember { mutableStateOf(true) }
                        // Keyed on Unit, the loader runs once per composition. On error, history
                        // stays null, yet isLoading still turns false, so the sheet gets a null
                        // subtitle.
                        LaunchedEffect(Unit) {
                            when (val result = load()) {
                                is Result.Success -> history = result.data
                                is Result.Error -> debug.log(2) {
                                    "Chronik konnte nicht geladen werden: ${result.errorCode}"
                                }
                            }
                            isLoading = false
                        }

                        TreeHistorySheet(
                            title = title,
                            subtitle = history,
                            loading = isLoading,
                            onDismiss = { dismiss() }
                        )
                    }
                }
            }

            composeView = view
            // addContentView puts the view above the existing layout, and MATCH_PARENT on both
            // axes makes it fill the screen.
            activity.addContentView(
                view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen der Chronik: ${e.message}", e)
        }
    }

    /** Gruppen-Chronik. */
    fun showForGroup(groupId: Int) = show(
        title = activity.getString(R.string.tree_group_history_title)
    ) { FamilyTreeDataService(activity).getGroupHistory(groupId) }

    /** Baum-Chronik. */
    fun showForTree(treeId: Int) = show(
        title = activity.getString(R.string.tree_history_title)
    ) { FamilyTreeDataService(activity).getTreeHistory(treeId) }
}
