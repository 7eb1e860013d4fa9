/*
 * Shows a bottom-sheet menu of tree-list actions and passes the chosen action on to the hosting
 * FamilyTreeActivity. render finds a FragmentActivity, attaches one full-window ComposeView to it
 * on the first call, and sets the shared showBottomSheet state. BottomSheetHost observes that flag
 * and a second flag, showSearchDialog. Picking an item hides the sheet, clears the flag and then
 * calls handleMenuAction. That method either calls an activity method or sets showSearchDialog, so
 * the next recomposition shows TreeSearchDialog. Demo mode blocks receive, import and transfer
 * twice: once in the menu rows and again when the action is handled.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialog
import kotlinx.coroutines.launch

/**
 * Compose-basiertes FAB-Menü für die Stammbaum-Auswahl
 * Version mit M3-konformen BottomSheets
 *
 * Das Menü wird als BottomSheet angezeigt und enthält Optionen für:
 * - Neuen Stammbaum hinzufügen
 * - Stammbaum suchen
 * - Stammbaum empfangen
 * - Stammbaum importieren
 * - Stammbaum teilen
 * - Stammbaum übertragen
 */
class TreeListFabMenu(
    private val context: Context,
    private val activity: FamilyTreeActivity
) {
    private val debug = DebugLogger(TreeListFabMenu::class)
    /**
     * Created only on the first render and then reused. Later calls just set showBottomSheet, and
     * the view stays in the activity's content after dismiss, with nothing composed while both
     * flags are false.
     */
    private var composeView: ComposeView? = null
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)

    /**
     * These are Compose state objects read inside BottomSheetHost, so a write from render, dismiss
     * or a click handler recomposes the hosted content.
     */
    private var showBottomSheet = mutableStateOf(false)
    private var showSearchDialog = mutableStateOf(false)

    /**
     * There is one value per menu row, and handleMenuAction maps each value to a single activity
     * call or state change.
     */
    enum class TreeSelectionAction {
        ADD_TREE,
        SEARCH_TREE,
        RECEIVE_TREE,
        IMPORT_TREE,
        SHARE_TREE,
        TRANSFER_TREE
    }

    /**
     * The anchor is used only as a fallback source for a FragmentActivity context when the
     * constructor context does not lead to one.
     */
    fun render(anchor: View, initialOffsetX: Float, initialOffsetY: Float) {
        // Abschnittsmarker im Debug-Log
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "\u00a7=== BEGIN TREE_SELECTION_FAB_RENDER ===")
        }
        try {
            debug.log(2) { "Zeige Tree-Selection FAB-Menü an" }
            debug.log(2) { "NEUE STRUKTUR: Pure Compose mit M3-Standards" }
            debug.log(3) { "Demo-Modus: ${coreDataAdapter.isInDemoMode()}" }

            // Sichere Methode, um einen FragmentActivity-Kontext zu bekommen
            val activityContext = getFragmentActivityContext(anchor)

            // Without a FragmentActivity there is nothing to attach the ComposeView to, so the
            // menu is not shown at all.
            if (activityContext == null) {
                debug.error("Kein FragmentActivity-Kontext verfügbar")
                return
            }

            // The view is built lazily. A second render call skips this block and only sets the
            // flag below.
            if (composeView == null) {
                composeView = ComposeView(activityContext).apply {
                    setContent {
                        UnifiedAppTheme {
                            BottomSheetHost()
                        }
                    }
                }

                // addContentView adds the view on top of the existing layout. MATCH_PARENT in both
                // directions lets the sheet and its scrim cover the whole window.
                activityContext.addContentView(
                    composeView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // Setting the flag after the view is attached makes BottomSheetHost compose the sheet.
            // If the flag is already true, the write changes nothing.
            showBottomSheet.value = true

            debug.log(2) { "M3BottomSheet wird angezeigt - pure Compose!" }

        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Tree-Selection FAB-Menüs: ${e.message}", e)
        } finally {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "\u00a7=== END TREE_SELECTION_FAB_RENDER ===")
            }
        }
    }

    @Composable
    private fun BottomSheetHost() {
        // The search dialog is driven by its own flag and does not depend on the sheet. It is set
        // by SEARCH_TREE after the sheet has been hidden.
        if (showSearchDialog.value) {
            // The tree list is read from treeSelectionView again on each recomposition while the
            // dialog is open.
            val availableTrees = activity.treeSelectionView.getAvailableTreeNodes()
            TreeSearchDialog(
                treeNodes = availableTrees,
                onTreeSelected = { selectedTree ->
                    activity.treeSelectionView
                        .scrollToTreeAndSelect(selectedTree.treeInfo.tree_id)
                },
                onDismiss = { showSearchDialog.value = false }
            )
        }

        if (showBottomSheet.value) {
            // skipPartiallyExpanded = true makes the sheet open straight to the fully expanded
            // state, with no half-height stop.
            val sheetState = rememberBottomSheetState(skipPartiallyExpanded = true)
            val coroutineScope = rememberCoroutineScope()

            // Keyed on the flag, so the effect starts when the sheet enters composition and runs
            // the show() animation.
            LaunchedEffect(showBottomSheet.value) {
                if (showBottomSheet.value) {
                    sheetState.show()
                }
            }

            M3BottomSheetWithHeader(
                onDismiss = {
                    coroutineScope.launch {
                        sheetState.hide()
                        showBottomSheet.value = false
                    }
                },
                title = stringResource(R.string.tree_selection_fab_menu_title),
                showDragHandle = true,
                sheetState = sheetState,
                actions = { HelpIcon("tree_list_fab") }
            ) {
                // Same order as onDismiss. handleMenuAction is called right after the flag is
                // cleared, in the same coroutine, so a follow-up dialog appears only once the
                // sheet is gone.
                M3TreeSelectionFabMenuContent { action ->
                    coroutineScope.launch {
                        sheetState.hide()
                        showBottomSheet.value = false

                        handleMenuAction(action)
                    }
                }
            }
        }
    }

    @Composable
    private fun M3TreeSelectionFabMenuContent(
        onActionSelected: (TreeSelectionAction) -> Unit
    ) {
        val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
        val smallPadding = dimensionResource(R.dimen.m3_spacing_small)
        val normalPadding = dimensionResource(R.dimen.spacing_normal)
        val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
        val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)
        // The disabled opacity comes from a dimen resource read as a plain float. It is passed
        // down to every row.
        val disabledAlpha = LocalContext.current.resources.getFloat(R.dimen.m3_disabled_alpha)

        // Demo mode is read once per composition of the menu. It disables the receive, import and
        // transfer rows.
        val isDemoMode = coreDataAdapter.isInDemoMode()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dialogPadding)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            M3MenuItem(
                iconRes = R.drawable.ic_add_tree,
                label = stringResource(R.string.action_add_tree),
                enabled = true,
                minHeight = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha
            ) {
                onActionSelected(TreeSelectionAction.ADD_TREE)
            }

            Spacer(modifier = Modifier.height(smallPadding))

            M3MenuItem(
                iconRes = R.drawable.ic_search,
                label = stringResource(R.string.action_search_tree),
                enabled = true,
                minHeight = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha
            ) {
                onActionSelected(TreeSelectionAction.SEARCH_TREE)
            }

            Spacer(modifier = Modifier.height(smallPadding))

            M3MenuItem(
                iconRes = R.drawable.ic_receive_tree,
                label = stringResource(R.string.action_receive_tree),
                enabled = !isDemoMode,
                minHeight = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha
            ) {
                // This guard sits on top of clickable(enabled = false), so a disabled row never
                // emits its action. handleMenuAction checks demo mode again when it handles the
                // action.
                if (!isDemoMode) onActionSelected(TreeSelectionAction.RECEIVE_TREE)
            }

            Spacer(modifier = Modifier.height(smallPadding))

            M3MenuItem(
                iconRes = R.drawable.ic_receive_tree,
                label = stringResource(R.string.action_import_tree),
                enabled = !isDemoMode,
                minHeight = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha
            ) {
                if (!isDemoMode) onActionSelected(TreeSelectionAction.IMPORT_TREE)
            }

            // The divider separates the rows that bring a tree in (add, search, receive, import)
            // from the rows that send one out (share, transfer).
            HorizontalDivider(
                modifier = Modifier.padding(top = normalPadding, bottom = normalPadding),
                thickness = dimensionResource(R.dimen.m3_divider_thickness),
                color = MaterialTheme.colorScheme.outlineVariant
            )

            M3MenuItem(
                iconRes = R.drawable.ic_share,
                label = stringResource(R.string.action_share_tree),
                enabled = true,
                minHeight = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha
            ) {
                onActionSelected(TreeSelectionAction.SHARE_TREE)
            }

            Spacer(modifier = Modifier.height(smallPadding))

            M3MenuItem(
                iconRes = R.drawable.ic_sync,
                label = stringResource(R.string.action_transfer_tree),
                enabled = !isDemoMode,
                minHeight = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha
            ) {
                if (!isDemoMode) onActionSelected(TreeSelectionAction.TRANSFER_TREE)
            }

            // The bottom gap sits above the navigation-bar inset, which the Column padding already
            // adds.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_large)))
        }
    }

    @Composable
    private fun M3MenuItem(
        iconRes: Int,
        label: String,
        enabled: Boolean,
        minHeight: Dp,
        iconSize: Dp,
        disabledAlpha: Float,
        onClick: () -> Unit
    ) {
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconTextSpacing = dimensionResource(R.dimen.spacing_normal)
        // For a disabled row the alpha is applied twice: once to the whole row through
        // Modifier.alpha and once to the icon tint and text colour. The visible opacity is
        // therefore about the square of it: a value of 0.5 would show as roughly 0.25.
        val alpha = if (enabled) 1f else disabledAlpha

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minHeight)
                .alpha(alpha)
                .clickable(enabled = enabled) { onClick() }
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(iconSize)) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = if (enabled) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = alpha)
                    }
                )
            }

            Spacer(modifier = Modifier.width(iconTextSpacing))

            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (enabled) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = alpha)
                },
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    /**
     * Lookup order: the constructor context, then the anchor's context, then each context's
     * ContextWrapper chain followed through baseContext. A chain walk stops at the first context
     * that is not a ContextWrapper. The method returns null when neither chain reaches a
     * FragmentActivity.
     */
    private fun getFragmentActivityContext(anchorView: View): FragmentActivity? {
        if (context is FragmentActivity) {
            return context
        }

        if (anchorView.context is FragmentActivity) {
            return anchorView.context as FragmentActivity
        }

        // this.context is the constructor context. The direct checks above cover only its
        // outermost layer, while this loop also finds an activity wrapped one or more levels deep.
        var currentContext = this.context
        while (currentContext is ContextWrapper) {
            if (currentContext is FragmentActivity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }

        currentContext = anchorView.context
        while (currentContext is ContextWrapper) {
            if (currentContext is FragmentActivity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }

        return null
    }

    /**
     * Any exception from an activity call is caught and logged, so a failing action does not break
     * the coroutine launched from the menu click.
     */
    private fun handleMenuAction(action: TreeSelectionAction) {
        try {
            debug.log(2) { "handleMenuAction: $action" }

            when (action) {
                TreeSelectionAction.ADD_TREE -> {
                    debug.log(2) { "ADD_TREE ausgewählt" }
                    activity.showAddFamilyTreeDialog()
                }

                TreeSelectionAction.SEARCH_TREE -> {
                    debug.log(2) { "SEARCH_TREE ausgewählt" }
                    // Only the flag is set here. BottomSheetHost then shows TreeSearchDialog on
                    // the next recomposition, and the dialog's onDismiss clears the flag.
                    showSearchDialog.value = true
                }

                TreeSelectionAction.RECEIVE_TREE -> {
                    debug.log(2) { "RECEIVE_TREE ausgewählt" }
                    // Demo mode is checked again when the action is handled, not only when the
                    // menu was drawn.
                    if (!coreDataAdapter.isInDemoMode()) {
                        activity.showTransferTakeDialog()
                    }
                }

                TreeSelectionAction.IMPORT_TREE -> {
                    debug.log(1) { "=== IMPORT_TREE selected from FAB ===" }
                    if (!coreDataAdapter.isInDemoMode()) {
                        debug.log(1) { "Calling showImportTreeDialog()" }
                        activity.showImportTreeDialog()
                    }
                }

                TreeSelectionAction.SHARE_TREE -> {
                    debug.log(2) { "SHARE_TREE ausgewählt" }
                    activity.handleShareTreeFromList()
                }

                TreeSelectionAction.TRANSFER_TREE -> {
                    debug.log(2) { "TRANSFER_TREE ausgewählt" }
                    if (!coreDataAdapter.isInDemoMode()) {
                        activity.handleTransferTreeFromList()
                    }
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler bei der Verarbeitung des Menüklicks: ${e.message}", e)
        }
    }

    /**
     * Clears the flag without the hide() animation, so the sheet leaves composition at once.
     * showSearchDialog is left as it is, so an open search dialog stays up, and the ComposeView
     * stays attached for the next render.
     */
    fun dismiss() {
        try {
            showBottomSheet.value = false
            debug.log(2) { "Tree-Selection FAB-Menü geschlossen" }
        } catch (e: Exception) {
            debug.error("Fehler beim Schließen des Tree-Selection FAB-Menüs: ${e.message}", e)
        }
    }
}
