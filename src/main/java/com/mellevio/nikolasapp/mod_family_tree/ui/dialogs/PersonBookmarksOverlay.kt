/*
 * Shows a full-screen Compose overlay, added on top of the activity's content, that lists the
 * bookmarks belonging to one creator id and reports the one the user picks. The fields composeView
 * and lifecycleObserver are shared by show() and dismiss(). show() first calls dismiss() to clear
 * any earlier overlay, then registers an observer that dismisses on activity destruction, and
 * finally attaches a new ComposeView. dismiss() null-checks both fields before clearing them, so
 * it can run several times in a row.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService


/**
 * Vollbild-Overlay, das die gespeicherten Lesezeichen in einem Bottom-Sheet anzeigt.
 */
class PersonBookmarksOverlay(private val activity: FragmentActivity) {

    private val debug = DebugLogger(PersonBookmarksOverlay::class)

    /**
     * Non-null only between a show() and the next dismiss().
     */
    private var composeView: ComposeView? = null
    /**
     * Kept so dismiss() can unregister exactly the observer instance that show() added.
     */
    private var lifecycleObserver: LifecycleObserver? = null

    fun show(creatorId: Int, onBookmarkSelected: (PersonBookmarkDto) -> Unit) {
        try {
            debug.log(1) { "show() für Baum $creatorId" }
            // Erst alten Compose-View entfernen (falls offen)
            dismiss()

            // Lifecycle-Observer anlegen
            lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes the overlay and this observer when the activity is destroyed.
                    dismiss()
                }
            }
            // The !! cannot fail because the field was assigned just above.
            activity.lifecycle.addObserver(lifecycleObserver!!)

            // Compose-View anlegen
            composeView = ComposeView(activity).apply {
                elevation = 100f
                setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
                // Removing the view in dismiss() detaches it, which disposes the composition and
                // cancels the LaunchedEffect.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    UnifiedAppTheme {
                        val bookmarks = remember { mutableStateOf(emptyList<PersonBookmarkDto>()) }

                        // Lesezeichen laden und auf den Ersteller filtern
                        LaunchedEffect(creatorId) {
                            val dataService = FamilyTreeDataService(activity)
                            // Keyed on creatorId, so the load runs once for this composition; any
                            // non-Success result leaves the list empty and the sheet renders with
                            // no entries.
                            when (val result = dataService.loadPersonBookmarks()) {
                                is Result.Success -> {
                                    // For example, with creatorId 5 only entries whose creatorId
                                    // is 5 are shown.
                                    bookmarks.value = result.data.filter { it.creatorId == creatorId }
                                }

                                else -> {
                                    // Log error but keep empty list
                                    debug.log(2) { "Merkpunkte konnten nicht geladen werden" }
                                }
                            }
                        }

                        // The close callback compares against this@apply, so a sheet from an
                        // earlier show() cannot dismiss a newer overlay.
                        PersonBookmarksSheet(
                            bookmarks.value,
                            { bookmark ->
                                dismiss()
                                // dismiss() has already run here, so the overlay is gone before
                                // the caller handles the selection.
                                onBookmarkSelected(bookmark)
                            },
                            { if (composeView === this@apply) dismiss() }
                        )
                    }
                }
            }
            // -1 is MATCH_PARENT for width and height, so the overlay covers the whole content
            // area.
            activity.addContentView(composeView, ViewGroup.LayoutParams(-1, -1))
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Lesezeichen-Blatts: ${e.message}", e)
        }
    }

    fun dismiss() {
        try {
            lifecycleObserver?.let {
                activity.lifecycle.removeObserver(it)
            }
            lifecycleObserver = null

            composeView?.let {
                (it.parent as? android.view.ViewGroup)?.removeView(it)
            }
            composeView = null
        } catch (e: Exception) {
            // Errors are logged and not rethrown.
            debug.error("Fehler beim Schliessen des Lesezeichen-Blatts: ${e.message}", e)
        }
    }
}
