/*
 * Shows the family tree's action menu as a Compose bottom sheet, layered over the hosting
 * FragmentActivity. On its first call, render builds a ComposeView that runs BottomSheetHost, adds
 * it on top of the activity content and then sets showBottomSheet to true. BottomSheetHost reads
 * three Compose state flags and draws the menu sheet, the person search dialog or the bookmarks
 * sheet for whichever flag is set. Choosing an entry hides the sheet, clears its flag and passes
 * the action to handleMenuAction, which either sets another flag or calls a dialog method on the
 * activity. The search, bookmarks and title read treeView and currentTreeDescription, so
 * setTreeView and setCurrentTreeDescription supply their data.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksSheet
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialog
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import kotlinx.coroutines.launch

/**
 * FAB-Menu fuer den Stammbaum:
 * - M3 BottomSheet
 * - Pure Compose
 */
class TreeViewFabMenu(
    private val context: Context,
    private val activity: FamilyTreeActivity
) {
    private val debug = DebugLogger(TreeViewFabMenu::class)

    // DataAdapter fuer Demo-Modus
    private val coreDataAdapter: CoreDataAdapter = CoreDataAdapter.getInstance(context)

    // Compose State fuer Bottom Sheet Sichtbarkeit
    private var showBottomSheet = mutableStateOf(false)
    /**
     * A plain field, not Compose state, so changing it does not recompose anything; the new title
     * appears only when the sheet content recomposes for another reason.
     */
    private var currentTreeDescription: String? = null

    // Referenz auf die TreeView fuer Personen-Suche und Merkpunkte
    private var treeView: FamilyTreeView? = null

    // Steuerungszustand fuer den Personen-Such-Dialog
    private var showSearchDialog = mutableStateOf(false)

    // Steuerungszustand fuer die Merkpunkte-Auswahl als BottomSheet
    private var showBookmarksSheet = mutableStateOf(false)

    // Enum fuer verschiedene Menueaktionen
    enum class FabMenuAction {
        // The constants appear in the same order as the menu entries in M3FabMenuContent, and
        // handleMenuAction has a branch for each one.
        ADD_PERSON, SEARCH_PERSON, PERSON_BOOKMARKS, EXPORT, SAVE_AS, PRINT, PLOTTER_PREVIEW
    }

    /**
     * Zeigt das FAB-Menue an.
     *
     * @param anchor dient zur Ermittlung des FragmentActivity-Kontexts; x und y werden nicht genutzt.
     */
    fun render(anchor: View, x: Float, y: Float) {
        val debug = this.debug
        // The begin and end markers go straight to Log.d under the same level check; the end
        // marker sits in finally, so it is logged on the early return and the exception path too.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN FAB_MENU_RENDER ===")
        }
        try {
            this.debug.log(2) { "Zeige FAB-Menue an mit Titel: ${createFabMenuTitle()}" }
            this.debug.log(2) { "NEUE STRUKTUR: Pure Compose mit M3-Standards" }
            this.debug.log(3) { "Demo-Modus: ${coreDataAdapter.isInDemoMode()}" }

            // Compose-Host wird beim ersten Aufruf einmalig in die Activity eingehaengt
            if (composeView == null) {
                // Runs only while composeView is null, so the anchor matters only on the first
                // successful call; later calls reuse the attached view.
                val fragmentActivity = getFragmentActivityContext(anchor)
                if (fragmentActivity == null) {
                    this.debug.error("Kein FragmentActivity-Kontext verfuegbar")
                    // This return still passes through finally; the sheet flag is never set, so
                    // nothing is shown.
                    return
                }
                val view = ComposeView(fragmentActivity)
                view.setContent {
                    UnifiedAppTheme {
                        BottomSheetHost()
                    }
                }
                composeView = view
                // MATCH_PARENT lays the ComposeView over the whole activity content; nothing in
                // this class removes it again.
                fragmentActivity.addContentView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // Flipping the flag recomposes the host, whose LaunchedEffect then animates the sheet
            // in; calling render while the sheet is already open writes the same value and changes
            // nothing.
            showBottomSheet.value = true

            this.debug.log(2) { "M3BottomSheet wird angezeigt - pure Compose!" }

        } catch (e: Exception) {
            this.debug.error("Fehler beim Anzeigen des FAB-Menues", e)
        } finally {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END FAB_MENU_RENDER ===")
            }
        }
    }

    /**
     * Null until render attaches the host view for the first time.
     */
    private var composeView: ComposeView? = null

    /**
     * Compose-Host fuer das FAB-BottomSheet, die Personensuche und die Merkpunkte.
     */
    @Composable
    private fun BottomSheetHost() {
        // TreeView-integrierter Personen-Suchdialog
        // Dieser verwendet direkt die positionierten Personen aus der TreeView
        if (showSearchDialog.value) {
            // The search only offers what getPositionedMembers returns; one person can appear in
            // several instances, so a selection is focused by both id and instanceNumber.
            val availablePersons = treeView?.getPositionedMembers() ?: emptyList()
            PersonSearchDialog(
                availablePersons = availablePersons,
                onPersonSelected = { selectedPerson ->
                    debug.log(2) { "Person ausgewaehlt: ${selectedPerson.currentFirstName} ${selectedPerson.currentLastName}" }
                    treeView?.setFocusedMember(
                        memberId = selectedPerson.id,
                        instanceNumber = selectedPerson.instanceNumber,
                        animate = true
                    )
                },
                onDismiss = {
                    showSearchDialog.value = false
                }
            )
        }

        // The remembered list lives only while this branch is composed, so closing and reopening
        // the sheet loads the bookmarks again from scratch.
        if (showBookmarksSheet.value) {
            val bookmarks = remember { mutableStateOf<List<PersonBookmarkDto>>(emptyList()) }
            // With no active tree the id falls back to 0; the LaunchedEffect is keyed on it, so a
            // change of tree while the sheet is open restarts the load.
            val creatorId = activity.getCurrentTreeCreatorId() ?: 0
            LaunchedEffect(creatorId) {
                val dataService = FamilyTreeDataService(context)
                val result = dataService.loadPersonBookmarks()
                // The filter keeps only entries whose creatorId matches, e.g. with creatorId 7 a
                // bookmark with creatorId 3 is dropped; on any non-success result the list stays
                // empty.
                when (result) {
                    is com.mellevio.nikolasapp.mod_core.util.Result.Success -> {
                        // WICHTIG: Nur Merkpunkte des AKTUELLEN Stammbaums anzeigen
                        bookmarks.value = result.data.filter { it.creatorId == creatorId }
                    }
                    else -> {
                        debug.log(2) { "Merkpunkte konnten nicht geladen werden" }
                    }
                }
            }
            // A bookmark chooses the first drawn instance whose id matches personId and whose
            // active relationship id matches relationshipId; only when no drawn instance matches
            // does it fall back to reloading.
            PersonBookmarksSheet(
                bookmarks = bookmarks.value,
                onBookmarkSelected = { bookmark ->
                    val tv = treeView
                    val targetInstance = tv?.getPositionedMembers()?.firstOrNull { pos ->
                        pos.id == bookmark.personId && pos.activeRelationship?.id == bookmark.relationshipId
                    }
                    debug.log(2) { "Merkpunkt gewaehlt: Person ${bookmark.personId}, Beziehung ${bookmark.relationshipId} -> Instanz ${targetInstance?.instanceNumber ?: "nicht gezeichnet"}" }
                    if (targetInstance != null) {
                        // Fokus auf gezeichnete Instanz mit Animation
                        treeView?.setFocusedMember(
                            memberId = bookmark.personId,
                            instanceNumber = targetInstance.instanceNumber,
                            animate = true
                        )
                    } else {
                        // Nicht gezeichnet: gefilterte Mitglieder rund um die Person laden
                        activity.lifecycleScope.launch {
                            // The bookmarked person is not drawn. This reloads the members
                            // focused on that person (first instance) in the bookmarked
                            // relationship. It runs in the activity's lifecycleScope, so
                            // dismissing the sheet does not cancel it.
                            activity.dataLoadingHelper.loadFilteredMembers(
                                bookmark.personId,
                                1,
                                bookmark.relationshipId
                            )
                        }
                    }
                },
                onDismiss = { showBookmarksSheet.value = false }
            )
        }

        // skipPartiallyExpanded makes the sheet open straight to its full height instead of
        // stopping halfway.
        if (showBottomSheet.value) {
            val sheetState = rememberBottomSheetState(
                skipPartiallyExpanded = true
            )
            // The scope belongs to this composition; hide runs in it so the slide-out animation
            // can finish before the flag is cleared.
            val animationScope = rememberCoroutineScope()

            // Starte Show-Animation sobald der Sheet sichtbar werden soll
            LaunchedEffect(showBottomSheet.value) {
                // The key is true whenever this block is composed, so show runs once each time the
                // branch enters composition.
                if (showBottomSheet.value) {
                    sheetState.show()
                }
            }

            M3BottomSheetWithHeader(
                onDismiss = {
                    animationScope.launch {
                        // The order matters: hide first, then clear the flag; clearing it first
                        // would drop the sheet from composition without its exit animation.
                        sheetState.hide()
                        showBottomSheet.value = false
                    }
                },
                title = createFabMenuTitle(),
                showDragHandle = true,
                sheetState = sheetState,
                icon = Icons.Default.Menu,
                actions = { HelpIcon("tree_view_fab") }
            ) {
                // Sheet schliessen und anschliessend die gewaehlte Aktion ausfuehren
                M3FabMenuContent { action ->
                    animationScope.launch {
                        sheetState.hide()
                        showBottomSheet.value = false
                        // The action runs only after the sheet is fully hidden, so a search dialog
                        // or bookmarks sheet opened here never overlaps the menu.
                        handleMenuAction(action)
                    }
                }
            }
        }
    }

    /**
     * Pure Compose M3 FAB Menu Content
     * Verwendet Material3 Standard-Komponenten
     */
    @Composable
    private fun M3FabMenuContent(onAction: (FabMenuAction) -> Unit) {
        // The sizes come from dimension resources and are read again on each recomposition.
        val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
        val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
        val itemHeight = dimensionResource(R.dimen.m3_touch_target_height)
        val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)

        // Pruefe Import-Modus fuer die bearbeitenden Menuepunkte
        val adapter = CoreDataAdapter.getInstance(context)
        // Import mode disables add, export, save as, print and plotter preview; search is always
        // enabled and bookmarks depend only on hasBookmarks.
        val isImportMode = adapter.isInImportMode()

        // Bestimme den Bearbeitungsstatus fuer vorhandene Stammbaeume
        val isEditable = activity.isCurrentTreeEditable()

        // Pruefe, ob der Stammbaum Merkpunkte besitzt (fuer Aktivierung des Menuepunkts)
        val dataService = FamilyTreeDataService(context)
        // This check is a direct call made during composition, repeated each time the content
        // recomposes; with no active tree it checks creatorId 0.
        val hasBookmarks = dataService.treeHasBookmarks(activity.getCurrentTreeCreatorId() ?: 0)

        // The navigation-bar inset padding keeps the last entry from sitting under the system
        // navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dialogPadding)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            // M3 Standard-Menuepunkte
            M3MenuItem(
                iconRes = R.drawable.ic_person_add,
                label = stringResource(R.string.action_add_person),
                height = itemHeight,
                iconSize = iconSize,
                enabled = !isImportMode && isEditable,
                onClick = { onAction(FabMenuAction.ADD_PERSON) }
            )
            Spacer(modifier = Modifier.height(spacingSmall))

            // Search is the only entry drawn from a material ImageVector, so it uses the
            // ImageVector variant of the menu item.
            M3MenuItemWithIcon(
                icon = Icons.Default.Search,
                label = stringResource(R.string.label_search_person),
                height = itemHeight,
                iconSize = iconSize,
                enabled = true,
                onClick = { onAction(FabMenuAction.SEARCH_PERSON) }
            )
            Spacer(modifier = Modifier.height(spacingSmall))

            // Personen-Merkpunkte (Merksuche)
            M3MenuItem(
                iconRes = R.drawable.ic_bookmark_border,
                label = stringResource(R.string.person_bookmarks_open),
                height = itemHeight,
                iconSize = iconSize,
                enabled = hasBookmarks,
                onClick = { onAction(FabMenuAction.PERSON_BOOKMARKS) }
            )
            Spacer(modifier = Modifier.height(spacingSmall))

            M3MenuItem(
                iconRes = R.drawable.ic_export,
                label = stringResource(R.string.action_export_data),
                height = itemHeight,
                iconSize = iconSize,
                enabled = !isImportMode && isEditable,
                onClick = { onAction(FabMenuAction.EXPORT) }
            )
            Spacer(modifier = Modifier.height(spacingSmall))

            M3MenuItem(
                iconRes = R.drawable.ic_save_as,
                label = stringResource(R.string.action_save_as),
                height = itemHeight,
                iconSize = iconSize,
                enabled = !isImportMode,
                onClick = { onAction(FabMenuAction.SAVE_AS) }
            )
            Spacer(modifier = Modifier.height(spacingSmall))

            M3MenuItem(
                iconRes = R.drawable.ic_print,
                label = stringResource(R.string.action_print),
                height = itemHeight,
                iconSize = iconSize,
                enabled = !isImportMode,
                onClick = { onAction(FabMenuAction.PRINT) }
            )
            Spacer(modifier = Modifier.height(spacingSmall))

            // The plotter preview reuses the print drawable and differs from Print only in its
            // label and action.
            M3MenuItem(
                iconRes = R.drawable.ic_print,
                label = stringResource(R.string.action_plotter_preview),
                height = itemHeight,
                iconSize = iconSize,
                enabled = !isImportMode,
                onClick = { onAction(FabMenuAction.PLOTTER_PREVIEW) }
            )
            // A larger spacer closes the list, leaving more room below the last entry than between
            // entries.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_large)))
        }
    }

    /**
     * M3MenuItem mit Icon Resource
     */
    @Composable
    private fun M3MenuItem(
        @DrawableRes iconRes: Int,
        label: String,
        height: Dp,
        iconSize: Dp,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconSpacing = dimensionResource(R.dimen.spacing_normal)
        // Deaktivierte Eintraege werden abgeblendet dargestellt
        val contentAlpha = if (enabled) 1.0f else 0.38f

        // defaultMinSize keeps each row at least the touch-target height, and a longer label can
        // make the row taller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height)
                .clickable(enabled = enabled, onClick = { onClick() })
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(iconSize),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = contentAlpha)
                )
            }
            Spacer(modifier = Modifier.width(iconSpacing))
            // weight(1f) gives the label all the width left after the fixed icon box and spacer.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = contentAlpha),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    /**
     * M3MenuItem mit ImageVector-Icon
     */
    @Composable
    private fun M3MenuItemWithIcon(
        icon: ImageVector,
        label: String,
        height: Dp,
        iconSize: Dp,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        // Same layout and dimming as M3MenuItem, only the icon source differs; keep the two in
        // step when changing either.
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconSpacing = dimensionResource(R.dimen.spacing_normal)
        // Deaktivierte Eintraege werden abgeblendet dargestellt
        val contentAlpha = if (enabled) 1.0f else 0.38f

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height)
                .clickable(enabled = enabled, onClick = { onClick() })
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(iconSize),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = contentAlpha)
                )
            }
            Spacer(modifier = Modifier.width(iconSpacing))
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = contentAlpha),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    /**
     * Erstellt den Titel fuer das FAB-Menue.
     */
    private fun createFabMenuTitle(): String {
        // Nutze den Stammbaum-Namen, falls vorhanden.
        // Zeige den Namen, wenn er nicht null oder leer ist.
        if (!currentTreeDescription.isNullOrEmpty()) {
            return currentTreeDescription!!
        }
        // Used when the description is null or "", e.g. before setCurrentTreeDescription has been
        // called.
        return context.getString(R.string.fab_menu_title_default)
    }

    /**
     * Findet den passenden FragmentActivity-Kontext.
     */
    private fun getFragmentActivityContext(anchor: View): FragmentActivity? {
        // The class context is checked before the anchor's context, and each is tried directly
        // before its wrapper chain is walked.
        if (context is FragmentActivity) return context
        if (anchor.context is FragmentActivity) return anchor.context as FragmentActivity

        var contextWrapper = context
        // Follows baseContext through wrappers, e.g. a theme wrapper around the activity is
        // unwrapped in one step; the loop ends at the first context that is not a ContextWrapper.
        while (contextWrapper is ContextWrapper) {
            if (contextWrapper is FragmentActivity) return contextWrapper
            contextWrapper = contextWrapper.baseContext
        }

        contextWrapper = anchor.context
        while (contextWrapper is ContextWrapper) {
            if (contextWrapper is FragmentActivity) return contextWrapper
            contextWrapper = contextWrapper.baseContext
        }

        // Only null when neither chain holds a FragmentActivity; render then gives up without
        // attaching anything.
        return null
    }


    /**
     * Behandelt den Menueklick.
     */
    fun handleMenuAction(action: FabMenuAction) {
        // Errors in any branch are logged and swallowed, so a failing activity call never reaches
        // the sheet's coroutine.
        try {
            debug.log(2) { "handleMenuAction: $action" }

            when (action) {
                FabMenuAction.ADD_PERSON -> {
                    debug.log(2) { "ADD_PERSON Button geklickt" }
                    val creatorId = activity.getCurrentTreeCreatorId()
                    debug.log(2) { "creator_id ermittelt: $creatorId" }

                    // Adding a person needs the creator id of the open tree; without one the user
                    // gets an error message instead.
                    if (creatorId != null) {
                        activity.personMenuHelper.handlePersonAction(
                            PersonMenuHelper.PersonAction.ADD_NEW_PERSON,
                            null,
                            activity,
                            creatorId
                        )
                        debug.log(2) { "handlePersonAction() aufgerufen" }
                    } else {
                        debug.error("FEHLER: Kein aktiver Stammbaum - kann keine Person hinzufuegen")
                        AppMessage.show(
                            context,
                            context.getString(R.string.error_no_active_tree),
                            true
                        )
                    }
                }
                FabMenuAction.SEARCH_PERSON -> {
                    debug.log(2) { "SEARCH_PERSON ausgeloest" }
                    // Only BottomSheetHost reads this flag, so the dialog appears only after
                    // render has attached the host view.
                    showSearchDialog.value = true
                }
                FabMenuAction.PERSON_BOOKMARKS -> {
                    debug.log(2) { "PERSON_BOOKMARKS ausgeloest" }
                    showBookmarksSheet.value = true
                }
                FabMenuAction.EXPORT -> {
                    debug.log(2) { "EXPORT (Daten) ausgeloest" }
                    // The remaining actions hand over to dialogs owned by the activity; this class
                    // only routes them there.
                    activity.showExportDialog()
                }
                FabMenuAction.SAVE_AS -> {
                    debug.log(2) { "SAVE_AS (Bild) ausgeloest" }
                    activity.showSaveAsDialog()
                }
                FabMenuAction.PRINT -> {
                    debug.log(2) { "PRINT (Drucker) ausgeloest" }
                    activity.showPrintDialog()
                }
                FabMenuAction.PLOTTER_PREVIEW -> {
                    debug.log(2) { "PLOTTER_PREVIEW ausgeloest" }
                    activity.showPlotterPreviewDialog()
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler bei der Verarbeitung des Menueklicks: ${e.message}", e)
        }
    }

    /**
     * Setzt den Namen des aktuellen Stammbaums.
     */
    fun setCurrentTreeDescription(description: String?) {
        // Only stored here; it becomes the sheet title the next time the sheet content composes.
        this.currentTreeDescription = description
        debug.log(2) { "Stammbaum-Name gesetzt: $description" }
    }

    /**
     * Setzt die Referenz auf die TreeView fuer Personen-Suche und Merkpunkte.
     */
    fun setTreeView(treeView: FamilyTreeView) {
        // Replaces any earlier view; search and bookmark focusing read the current value at the
        // moment of use.
        this.treeView = treeView
        debug.log(2) { "TreeView-Referenz gesetzt" }
    }

    /**
     * Schliesst das Menue, falls es geoeffnet ist.
     */
    fun dismiss() {
        try {
            // This clears the flag directly, without sheetState.hide, so the sheet leaves
            // composition with no exit animation; the search and bookmarks flags are left as they
            // are.
            showBottomSheet.value = false
            debug.log(2) { "FAB-Menue geschlossen" }
        } catch (e: Exception) {
            debug.error("Fehler beim Schliessen des FAB-Menues", e)
        }
    }
}
