/*
 * Drives the family-tree activity's custom toolbar (title text, tree avatar and add-button icon)
 * and its empty-state and error messages. It looks up the active tree by matching the activity's
 * activeTreeId in availableTrees, shows that tree's name, and loads its avatar on the IO
 * dispatcher into imgTreeAvatar. The avatarJob field holds the current avatar load, and each new
 * load or fallback cancels it, so an older, slower load cannot overwrite a newer image.
 * updateThemeColors calls setupCustomToolbar, clearTreeAvatarCache and updateToolbarTitle in that
 * order. Most methods catch and log exceptions instead of passing them to the activity.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.res.Configuration
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// UI Helper für die Toolbar und Meldungen der FamilyTreeActivity
class FamilyTreeUIHelper(private val activity: FamilyTreeActivity) {

    private val debug = DebugLogger(FamilyTreeUIHelper::class)
    /**
     * The getter reads the activity's adapter on every access, so it follows the activity if that
     * property is reassigned.
     */
    private val coreDataAdapter: CoreDataAdapter get() = activity.coreDataAdapter

    // Laufender Avatar-Ladevorgang der Toolbar
    private var avatarJob: Job? = null

    // Protokolliert die Orientierung; der Vollbildmodus-Status bleibt unverändert
    fun checkOrientationAndAdjustUI(config: android.content.res.Configuration) {
        try {
            // Both branches only log, and no view is changed. Any orientation other than
            // landscape, including undefined, takes the portrait branch.
            when (config.orientation) {
                android.content.res.Configuration.ORIENTATION_LANDSCAPE -> {
                    debug.log(
                        2,
                        { "Landscape-Modus - Vollbildmodus-Status bleibt unver\u00e4ndert" })
                }

                else -> {
                    debug.log(2, { "Portrait-Modus - Vollbildmodus-Status bleibt unver\u00e4ndert" })
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler bei UI-Anpassung an Orientierung: ${e.message}", e)
        }
    }

    // Theme-Farben neu laden bei Änderungen
    fun updateThemeColors() {
        try {
            // The order matters here. setupCustomToolbar puts back the generic title, and
            // updateToolbarTitle then replaces it with the active tree's name.
            // clearTreeAvatarCache already starts an avatar load, but updateToolbarTitle starts
            // another one that cancels the first through avatarJob.
            debug.log(2, { "Aktualisiere Theme-Farben in UIHelper" })

            // Toolbar-Design aktualisieren
            setupCustomToolbar()

            // Avatar-Cache leeren
            clearTreeAvatarCache()

            // Titel und Avatar des aktiven Baums wiederherstellen
            updateToolbarTitle()

            debug.log(2, { "Theme-Farben in UIHelper aktualisiert" })
        } catch (e: Exception) {
            debug.error("Fehler beim Aktualisieren der Theme-Farben in UIHelper", e)
        }
    }

    // Custom Toolbar Setup mit Tree-Name und Avatar
    fun setupCustomToolbar() {
        try {
            // This sets only the generic title. Call updateToolbarTitle afterwards to show the
            // active tree's name.
            activity.txtTreeName.text = activity.getString(R.string.family_tree_title)

            // Calling this again replaces the earlier listener instead of adding a second one.
            // Selection mode turns taps off through isClickable.
            activity.cardTreeAvatar.setOnClickListener {
                // Klick auf Avatar öffnet Übersicht aller Bäume
                activity.showTreeSelectionOverview()
            }
        } catch (e: Exception) {
            debug.error("Fehler beim Setup der Custom Toolbar: ${e.message}", e)
        }
    }

    // Menu-Update basierend auf Modus
    fun adjustUIForTreeSelectionMode(isSelectionMode: Boolean) {
        try {
            // In selection mode the title becomes the selection prompt, and the avatar shows the
            // generic image and cannot be tapped. Leaving selection mode restores the title and
            // avatar through updateToolbarTitle.
            if (isSelectionMode) {
                // Tree-Auswahl-Modus
                activity.txtTreeName.text = activity.getString(R.string.family_tree_select)
                activity.cardTreeAvatar.isClickable = false
                activity.imgTreeAvatar.setImageResource(R.drawable.avatar_generic)
                activity.fab_add.setImageResource(R.drawable.ic_add)
            } else {
                // Titel des aktiven Baums wiederherstellen
                updateToolbarTitle()
                activity.cardTreeAvatar.isClickable = true
                activity.fab_add.setImageResource(R.drawable.ic_add)
            }
            // The options menu is rebuilt so that menu items can follow the new mode.
            activity.invalidateOptionsMenu()
        } catch (e: Exception) {
            debug.error("Fehler beim Anpassen der UI: ${e.message}", e)
        }
    }

    // Toolbar-Titel aktualisieren
    fun updateToolbarTitle() {
        try {
            debug.log(2, { "updateToolbarTitle: activeTreeId=${activity.activeTreeId}" })
            // find returns the first tree whose tree_id equals activeTreeId, so if ids repeat, the
            // first entry in the list wins.
            val activeTreeInfo = activity.availableTrees.find { it.tree_id == activity.activeTreeId }

            if (activeTreeInfo != null) {
                debug.log(
                    2,
                    { "Aktiver Tree gefunden: tree_name='${activeTreeInfo.tree_name}', tree_id=${activeTreeInfo.tree_id}" })
                // Zeige tree_name oder Fallback auf getDisplayName()
                val treeName = if (!activeTreeInfo.tree_name.isNullOrBlank()) {
                    // This branch is used only when tree_name has visible text. A null, empty or
                    // whitespace-only name such as "  " uses getDisplayName instead.
                    activeTreeInfo.tree_name
                } else {
                    activeTreeInfo.getDisplayName(activity)
                }
                activity.txtTreeName.text = treeName
                debug.log(2, { "Tree-Name gesetzt auf: '$treeName'" })

                // Lade Tree-Avatar
                updateTreeAvatar(activeTreeInfo)
            } else {
                // No tree matches the id here. The code cancels the pending avatar load before it
                // sets the generic image, so a late result cannot replace that image.
                debug.warn({ "Kein aktiver Tree gefunden f\u00fcr ID ${activity.activeTreeId}" })
                debug.log(
                    2,
                    { "Verf\u00fcgbare Trees: ${activity.availableTrees.map { "id=${it.tree_id}, name='${it.tree_name}'" }}" })
                // Fallback zu Default
                avatarJob?.cancel()
                activity.txtTreeName.text = activity.getString(R.string.family_tree_title)
                activity.imgTreeAvatar.setImageResource(R.drawable.avatar_generic)
            }
        } catch (e: Exception) {
            debug.error("Fehler beim Aktualisieren des Toolbar-Titels: ${e.message}", e)
            // On an exception only the title is reset, and the avatar keeps whatever image it had.
            activity.txtTreeName.text = activity.getString(R.string.family_tree_title)
        }
    }

    // Tree-Avatar in Toolbar aktualisieren
    fun updateTreeAvatar(treeInfo: FamilyTreeInfo) {
        try {
            // Any earlier load is cancelled first, on both the demo path and the normal path, so
            // only the latest call can set the image.
            avatarJob?.cancel()
            // Demo mode uses a fixed drawable and starts no background load.
            if (coreDataAdapter.isInDemoMode()) {
                activity.imgTreeAvatar.setImageResource(R.drawable.demo_tree_avatar)
                debug.log(2, { "Demo-Modus: Demo-Baum-Avatar gesetzt" })
                return
            }

            // Versuche Tree-spezifischen Avatar zu laden
            avatarJob = activity.lifecycleScope.launch {
                try {
                    // The bitmap is read on the IO dispatcher for this tree_id with the "original"
                    // argument. A null result falls back to the generic avatar below.
                    val treeAvatar = withContext(Dispatchers.IO) {
                        MediaDataAdapter.getInstance(activity)
                            .getTreeAvatar(treeInfo.tree_id, "original")
                    }

                    // View updates run on the main thread. Because the job belongs to
                    // lifecycleScope, it is also cancelled when the activity's lifecycle is
                    // destroyed.
                    withContext(Dispatchers.Main) {
                        if (treeAvatar != null) {
                            activity.imgTreeAvatar.setImageBitmap(treeAvatar)
                            debug.log(
                                2,
                                { "Tree-Avatar geladen f\u00fcr Tree ${treeInfo.tree_id}" })
                        } else {
                            activity.imgTreeAvatar.setImageResource(R.drawable.avatar_generic)
                            debug.log(
                                2,
                                { "Kein Tree-Avatar f\u00fcr Tree ${treeInfo.tree_id}, verwende Default" })
                        }
                    }
                } catch (e: Exception) {
                    debug.error("Fehler beim Laden des Tree-Avatars: ${e.message}", e)
                    withContext(Dispatchers.Main) {
                        activity.imgTreeAvatar.setImageResource(R.drawable.avatar_generic)
                    }
                }
            }
        } catch (e: Exception) {
            // This catches only failures that happen before or while the coroutine is launched.
            // Errors inside the load are handled by the inner catch.
            debug.error("Fehler bei updateTreeAvatar: ${e.message}", e)
            activity.imgTreeAvatar.setImageResource(R.drawable.avatar_generic)
        }
    }

    // Tree-Avatar-Cache leeren
    fun clearTreeAvatarCache() {
        try {
            // If the renderer is null, nothing is cleared, but the avatar below is still reloaded.
            activity.treeSelectionView.treeNodeRenderer?.clearCache()

            // Aktuellen Avatar neu laden
            if (activity.activeTreeId != null) {
                val activeTreeInfo =
                    activity.availableTrees.find { it.tree_id == activity.activeTreeId }
                if (activeTreeInfo != null) {
                    updateTreeAvatar(activeTreeInfo)
                }
            }

            debug.log(
                2,
                { "TreeNodeRenderer Avatar-Cache geleert" })
        } catch (e: Exception) {
            debug.error("Fehler beim Leeren des Tree-Avatar-Cache: ${e.message}", e)
        }
    }

    /**
     * The work is posted with runOnUiThread, so this can be called from a background thread. It
     * ends the loading state and shows the "none" title with the generic avatar.
     */
    fun showNoDataMessage() {
        activity.runOnUiThread {
            activity.treeView.endLoadingState()
            activity.txtTreeName.text = activity.getString(R.string.family_tree_none)
            activity.imgTreeAvatar.setImageResource(R.drawable.avatar_generic)
            AppMessage.show(
                activity,
                activity.getString(R.string.error_no_members_register_first),
                true
            )
        }
    }

    /**
     * The given text is inserted into the error_message_format string. The loading state ends, but
     * the toolbar is left unchanged.
     */
    fun showErrorMessage(message: String) {
        activity.runOnUiThread {
            activity.treeView.endLoadingState()
            AppMessage.show(
                activity,
                activity.getString(R.string.error_message_format, message),
                true
            )
        }
    }

    /**
     * Unlike the two methods above, this one is not posted with runOnUiThread. It calls
     * AppMessage.show on the calling thread and leaves out the third argument, which those two
     * methods pass as true.
     */
    fun showNotImplementedToast(feature: String) {
        AppMessage.show(
            activity,
            activity.getString(R.string.feature_not_implemented, feature)
        )
    }
}
