/*
 * Shows a per-person context menu for a family tree view as a Compose dialog, hosted in a
 * ComposeView that is added once to the surrounding FragmentActivity. render() fills three pieces
 * of observable state: the member, its navigation categories and the visible flag. The composition
 * in MenuOverlay reads that state and shows the dialog while the flag is set and a member is
 * present. A tapped entry either goes through handleMenuAction to a ContextMenuProvider callback
 * or jumps to a relative through the tree view. Both paths then clear the state the same way
 * dismiss() does. setTreeView must be called before render() for navigation targets to appear.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.NavigationCategory
import com.mellevio.nikolasapp.mod_family_tree.model.NavigationCategoryType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getFullDisplayName
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView

/**
 * Kontextmenü für die FamilyTreeView, umgesetzt mit Compose-UI.
 */
class TreeViewContextMenu(
    private val context: Context,
    private val contextMenuProvider: ContextMenuProvider
) {
    /**
     * Logger used at levels 1 to 3; level 1 traces state transitions with timestamps, level 3
     * dumps member details.
     */
    private val debug = DebugLogger(TreeViewContextMenu::class)

    /**
     * Each value is forwarded to exactly one ContextMenuProvider callback in handleMenuAction;
     * navigation to relatives does not go through this enum.
     */
    enum class ContextMenuAction {
        EDIT, RELATIONSHIPS, DELETE, RESTORE, PERMANENT_DELETE, TOGGLE_BOOKMARK
    }

    // Zustand und Container für die Compose-UI
    private val showMenu = mutableStateOf(false)
    /**
     * Read by MenuOverlay; while this is null the dialog stays hidden even if showMenu is true.
     */
    private val currentMember = mutableStateOf<PersonDisplay?>(null)
    /**
     * Filled at render time from the tree view; an empty list hides the whole navigation section
     * together with its trailing divider.
     */
    private val currentNavigationCategories = mutableStateOf<List<NavigationCategory>>(emptyList())
    /**
     * Created on the first render that finds an activity and reused afterwards; later renders only
     * change the state values, and the existing composition reacts to them.
     */
    private var composeView: ComposeView? = null

    // Referenz auf die TreeView
    private var treeView: FamilyTreeView? = null

    /**
     * Schließt das Menü und setzt den Zustand zurück.
     */
    fun dismiss() {
        // Resetting the state makes MenuOverlay recompose without the Dialog, which closes it; the
        // Dialog's onDismissRequest (back press, tap outside) also lands here.
        try {
            debug.log(2) { "dismiss aufgerufen" }
            showMenu.value = false
            currentMember.value = null
            currentNavigationCategories.value = emptyList()
        } catch (e: Exception) {
            debug.error("Fehler beim Schließen des Menüs: ${e.message}", e)
        }
    }

    /**
     * Zeigt das Kontextmenü für das angegebene Mitglied an.
     */
    fun render(anchor: View, x: Float, y: Float, member: PersonDisplay) {
        try {
            // Everything below runs inside one try, so a failure at any step is logged and the
            // menu simply does not open.
            debug.log(1) { "TRANSITION [${System.currentTimeMillis()}] render() called for ${member.id}" }

            // Detailliertes Debugging
            if (3 <= debug.debugLevel) {
                // Both markers go straight to Log.d and only at level 3 or higher, matching the
                // debug.log(3) lines between them; the finally writes the END marker even if
                // reading a member field throws.
                Log.d(debug.tag, "§=== BEGIN MEMBER_DETAILS ===")
            }
            try {
                debug.log(3) { "ID: ${member.id}" }
                debug.log(3) { "Name: ${member.currentFirstName} ${member.currentLastName}" }
                debug.log(3) { "Partner ID: ${member.partnerId}" }
                debug.log(3) { "Ist TBD: ${member.isTbdPlaceholder}" }
            } finally {
                if (3 <= debug.debugLevel) {
                    Log.d(debug.tag, "§=== END MEMBER_DETAILS ===")
                }
            }

            // Den Activity-Kontext bestimmen
            val fragmentActivityContext = getFragmentActivityContext(anchor)
            // Without an activity the ComposeView cannot be attached, so the method returns before
            // any state changes and nothing is shown.
            if (fragmentActivityContext == null) {
                debug.error("Kein FragmentActivity-Kontext verfügbar")
                return
            }

            // Erstelle die ComposeView und füge sie dem Fenster hinzu, falls noch nicht geschehen
            if (composeView == null) {
                // setContent installs MenuOverlay once; because MenuOverlay reads the mutable
                // state values, later renders need no new setContent call.
                composeView = ComposeView(fragmentActivityContext).apply {
                    setContent {
                        UnifiedAppTheme {
                            MenuOverlay()
                        }
                    }
                }
                // The view fills the activity's content area but draws nothing itself; the Dialog
                // opens in its own window, so the overlay only serves as a host for the
                // composition.
                fragmentActivityContext.addContentView(
                    composeView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // Zustand setzen, um die Composable-Funktion zu triggern
            currentMember.value = member
            // Without a tree view the list stays empty, so the menu shows only the person actions.
            currentNavigationCategories.value = treeView?.getNavigationTargetsFor(member) ?: emptyList()
            // Set after member and categories, so the recomposition this triggers already sees
            // both values.
            showMenu.value = true
            debug.log(1) { "TRANSITION [${System.currentTimeMillis()}] showMenu = true" }

        } catch (e: Exception) {
            // Errors are logged, not rethrown, so callers of render() never see an exception from
            // here.
            debug.error("Fehler beim Anzeigen des Kontext-Menüs: ${e.message}", e)
        }
    }

    /**
     * Setzt die Referenz auf die TreeView für die Navigation
     */
    fun setTreeView(treeView: FamilyTreeView) {
        // Needed both for collecting navigation targets in render() and for navigateToPerson in
        // the onNavigate callback; until then both are skipped.
        this.treeView = treeView
        debug.log(2) { "TreeView-Referenz gesetzt: $treeView" }
    }

    /**
     * Checks run in order: the menu's own context, the anchor's context (not unwrapped), and then
     * the menu's context unwrapped step by step. For example, a theme wrapper around an activity
     * fails the first check and is resolved by the loop.
     */
    private fun getFragmentActivityContext(anchor: View): FragmentActivity? {
        if (context is FragmentActivity) {
            return context
        }
        if (anchor.context is FragmentActivity) {
            return anchor.context as FragmentActivity
        }
        var currentContext = this.context
        // The loop ends when a base context is no longer a ContextWrapper; an activity is itself a
        // ContextWrapper, so the type check has to come before unwrapping.
        while (currentContext is ContextWrapper) {
            if (currentContext is FragmentActivity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    /**
     * Only forwards the action and leaves the menu state untouched; the onItemClick lambda in
     * MenuOverlay clears the state afterwards. Because callback exceptions are caught here, that
     * cleanup still runs.
     */
    private fun handleMenuAction(action: ContextMenuAction, display: PersonDisplay) {
        try {
            debug.log(1) { "TRANSITION [${System.currentTimeMillis()}] handleMenuAction: $action for ${display.id}" }
            when (action) {
                ContextMenuAction.EDIT -> {
                    debug.log(2) { "Edit-Person ausgewählt" }
                    contextMenuProvider.onEditClicked(display)
                }
                ContextMenuAction.RELATIONSHIPS -> {
                    debug.log(2) { "Edit-Relations ausgewählt" }
                    contextMenuProvider.onEditRelationsClicked(display)
                }
                ContextMenuAction.DELETE -> {
                    debug.log(2) { "Delete-Person ausgewählt" }
                    contextMenuProvider.onDeleteClicked(display)
                }
                ContextMenuAction.RESTORE -> {
                    debug.log(2) { "Restore-Person ausgewählt" }
                    contextMenuProvider.onRestoreClicked(display)
                }
                ContextMenuAction.PERMANENT_DELETE -> {
                    debug.log(2) { "Permanent-Delete-Person ausgewählt" }
                    contextMenuProvider.onPermanentDeleteClicked(display)
                }
                ContextMenuAction.TOGGLE_BOOKMARK -> {
                    debug.log(2) { "Merkpunkt umschalten für ${display.id}" }
                    contextMenuProvider.onBookmarkToggleClicked(display)
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler bei der Verarbeitung des Menüklicks: ${e.message}", e)
        }
    }

    // =========================================================
    // Compose UI für das Kontextmenü
    // =========================================================

    @Composable
    private fun MenuOverlay() {
        // Reading the state values here subscribes this composable, so render() and dismiss()
        // trigger a recomposition that shows or removes the dialog.
        val member = currentMember.value
        if (showMenu.value && member != null) {
            val localContext = LocalContext.current
            val cornerRadius = dimensionResource(R.dimen.m3_dialog_corner_radius)
            val elevation = dimensionResource(R.dimen.m3_dialog_elevation)
            val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
            val titleBodySpacing = dimensionResource(R.dimen.m3_dialog_title_body_spacing)
            // Screens narrower than 360 dp use the small-screen fraction. getFraction with base 1
            // and pbase 1 returns the stored fraction unscaled, so it can go directly into
            // fillMaxWidth.
            val screenWidthDp = localContext.resources.configuration.screenWidthDp.toFloat()
            // Auf schmalen Bildschirmen nimmt der Dialog einen größeren Anteil der Breite ein
            val widthRatio = localContext.resources.getFraction(
                if (screenWidthDp < 360f) {
                    R.fraction.m3_dialog_small_screen_ratio
                } else {
                    R.fraction.m3_dialog_width_screen_ratio
                },
                1,
                1
            )

            // Names longer than 30 characters are cut to 30 and get "..." appended; a 42-character
            // name becomes 33 characters. The class context is used here, not LocalContext.
            val displayName = member.getFullDisplayName(context).let {
                if (it.length > 30) it.substring(0, 30) + "..." else it
            }

            // usePlatformDefaultWidth is false so that the Surface's fillMaxWidth(widthRatio)
            // decides the dialog width instead of the platform default.
            Dialog(
                onDismissRequest = { dismiss() },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                ),
            ) {
                // The same dimension serves as tonal and shadow elevation.
                Surface(
                    modifier = Modifier.fillMaxWidth(widthRatio),
                    shape = RoundedCornerShape(cornerRadius),
                    color = MaterialTheme.colorScheme.surface,
                    tonalElevation = elevation,
                    shadowElevation = elevation,
                ) {
                    Column(modifier = Modifier.padding(top = dialogPadding)) {
                        Text(
                            text = displayName,
                            modifier = Modifier.padding(
                                start = dialogPadding,
                                end = dialogPadding,
                                bottom = titleBodySpacing,
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        // Both callbacks act first and then clear the same three values as
                        // dismiss(). The action receives the member captured in this composition,
                        // so clearing currentMember afterwards cannot affect it.
                        M3ContextMenuContent(
                            display = member,
                            navigationCategories = currentNavigationCategories.value,
                            onItemClick = { action ->
                                debug.log(1) {
                                    "TRANSITION [${System.currentTimeMillis()}] onItemClick: $action"
                                }
                                handleMenuAction(action, member)
                                showMenu.value = false
                                currentMember.value = null
                                currentNavigationCategories.value = emptyList()
                            },
                            onNavigate = { personId, instanceNumber ->
                                debug.log(1) {
                                    "TRANSITION [${System.currentTimeMillis()}] onNavigate: $personId/$instanceNumber"
                                }
                                treeView?.navigateToPerson(personId, instanceNumber)
                                showMenu.value = false
                                currentMember.value = null
                                currentNavigationCategories.value = emptyList()
                            },
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun M3ContextMenuContent(
        display: PersonDisplay,
        navigationCategories: List<NavigationCategory>,
        onItemClick: (ContextMenuAction) -> Unit,
        onNavigate: (Int, Int) -> Unit,
    ) {
        // Dimensions are read here once and passed down, so every item and header uses the same
        // height and icon size.
        val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
        val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)
        val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
        val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)
        // Alpha applied to the icon and text of disabled items in M3MenuItem.
        val disabledAlpha = LocalContext.current.resources.getFloat(R.dimen.m3_disabled_alpha)

        // Import mode disables edit, relationships, delete or restore, and the bookmark entry;
        // navigation to relatives stays available.
        val isInImportMode = CoreDataAdapter.getInstance(context).isInImportMode()
        // In einem nicht bearbeitbaren Baum sind Löschen und Wiederherstellen deaktiviert.
        val isReadOnly = (context as? FamilyTreeActivity)?.isCurrentTreeEditable() == false
        // isReadOnly is true only when the context is a FamilyTreeActivity that reports a
        // non-editable tree; with any other context the tree counts as editable. Edit depends only
        // on import mode, not on this flag.
        val isEditingEnabled = !isInImportMode && !isReadOnly
        // Placeholder persons keep the relationships entry visible but disabled.
        val showRelationsAction = !isInImportMode && !display.isTbdPlaceholder

        // Scrolling keeps long target lists inside the dialog when several categories are
        // expanded.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dialogPadding)
                .verticalScroll(rememberScrollState())
        ) {
            M3MenuItem(
                iconRes = R.drawable.ic_edit,
                label = stringResource(R.string.context_edit_person),
                enabled = !isInImportMode,
                height = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha,
                onClick = { onItemClick(ContextMenuAction.EDIT) }
            )
            Spacer(modifier = Modifier.height(smallSpacing))

            M3MenuItem(
                iconRes = R.drawable.ic_relationships,
                label = stringResource(R.string.context_relationships),
                enabled = showRelationsAction,
                height = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha,
                onClick = { onItemClick(ContextMenuAction.RELATIONSHIPS) }
            )

            MenuDivider()

            if (navigationCategories.isNotEmpty()) {
                // The expanded flag is remembered per person and category type, so each category
                // starts collapsed and resets when the menu opens for another person.
                navigationCategories.forEach { category ->
                    var expanded by remember(display.id, category.type) { mutableStateOf(false) }
                    // The header count is the number of targets, so it is correct even while the
                    // list is collapsed.
                    M3CategoryHeader(
                        iconRes = categoryIconRes(category.type),
                        labelRes = categoryLabelRes(category.type),
                        count = category.targets.size,
                        expanded = expanded,
                        height = touchTargetHeight,
                        iconSize = iconSize,
                        onClick = { expanded = !expanded },
                    )
                    // Die Variante ohne ColumnScope-Empfänger wird hier bewusst verwendet
                    androidx.compose.animation.AnimatedVisibility(visible = expanded) {
                        // Each target navigates by person id and instance number, which lets the
                        // view pick one of several places where the same person appears.
                        Column {
                            category.targets.forEach { target ->
                                M3SubMenuItem(
                                    text = target.displayName,
                                    height = touchTargetHeight,
                                    iconSize = iconSize,
                                    onClick = { onNavigate(target.personId, target.instanceNumber) },
                                )
                            }
                        }
                    }
                }
                MenuDivider()
            }

            // Deleted persons get restore and permanent delete, all others only delete; all three
            // are enabled only outside import mode and in an editable tree.
            if (display.person.isDeleted()) {
                M3MenuItem(
                    iconRes = R.drawable.ic_restore,
                    label = stringResource(R.string.menu_restore),
                    enabled = isEditingEnabled,
                    height = touchTargetHeight,
                    iconSize = iconSize,
                    disabledAlpha = disabledAlpha,
                    onClick = { onItemClick(ContextMenuAction.RESTORE) }
                )
                Spacer(modifier = Modifier.height(smallSpacing))
                M3MenuItem(
                    iconRes = R.drawable.ic_delete_forever,
                    label = stringResource(R.string.menu_delete_permanently),
                    enabled = isEditingEnabled,
                    height = touchTargetHeight,
                    iconSize = iconSize,
                    disabledAlpha = disabledAlpha,
                    onClick = { onItemClick(ContextMenuAction.PERMANENT_DELETE) }
                )
            } else {
                M3MenuItem(
                    iconRes = R.drawable.ic_delete,
                    label = stringResource(R.string.btn_delete),
                    enabled = isEditingEnabled,
                    height = touchTargetHeight,
                    iconSize = iconSize,
                    disabledAlpha = disabledAlpha,
                    onClick = { onItemClick(ContextMenuAction.DELETE) }
                )
            }

            // This divider separates the bookmark entry even when the navigation section is
            // missing.
            MenuDivider()

            // Ist der Merkstatus nicht bestimmbar (null), bleibt der Eintrag deaktiviert.
            val personIdForBookmark = display.originalPersonId ?: display.person.id
            val activeRelationshipId = display.activeRelationship?.id
            // The query runs during composition, once for each pair of person and relationship
            // ids, through a new FamilyTreeDataService. true shows the remove label, false the set
            // label, and null shows the set label but disables the entry.
            val isBookmarkedForDisplay = remember(
                personIdForBookmark,
                activeRelationshipId,
            ) {
                FamilyTreeDataService(context)
                    .isPersonBookmarkedHere(personIdForBookmark, activeRelationshipId)
            }
            M3MenuItem(
                iconRes = R.drawable.ic_bookmark_border,
                label = stringResource(
                    if (isBookmarkedForDisplay == true) {
                        R.string.person_bookmark_remove
                    } else {
                        R.string.person_bookmark_set
                    }
                ),
                enabled = isBookmarkedForDisplay != null && !isInImportMode,
                height = touchTargetHeight,
                iconSize = iconSize,
                disabledAlpha = disabledAlpha,
                onClick = { onItemClick(ContextMenuAction.TOGGLE_BOOKMARK) }
            )
            // Extra space at the bottom so the last entry does not touch the dialog's lower edge.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_large)))
        }
    }

    @Composable
    private fun MenuDivider() {
        // The same spacing is used above and below, so dividers sit centred between groups.
        val dividerSpacing = dimensionResource(R.dimen.spacing_normal)
        HorizontalDivider(
            modifier = Modifier.padding(top = dividerSpacing, bottom = dividerSpacing),
            thickness = dimensionResource(R.dimen.m3_divider_thickness),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }

    @Composable
    private fun M3CategoryHeader(
        iconRes: Int,
        labelRes: Int,
        count: Int,
        expanded: Boolean,
        height: Dp,
        iconSize: Dp,
        onClick: () -> Unit,
    ) {
        // Headers use the same padding and icon spacing as M3MenuItem, so their icons and labels
        // line up with the action entries.
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconSpacing = dimensionResource(R.dimen.spacing_normal)
        // The chevron animates from 0 to 90 degrees when the category opens, turning from pointing
        // right to pointing down.
        val rotation by animateFloatAsState(
            targetValue = if (expanded) 90f else 0f,
            label = "chevronRotation",
        )

        // Unlike M3MenuItem, a header is always clickable; expanding works even in import mode.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height)
                .clickable { onClick() }
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
            Spacer(modifier = Modifier.width(iconSpacing))
            // The count is passed as a format argument, so the label resource must contain a
            // placeholder for it.
            Text(
                text = stringResource(labelRes, count),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { rotationZ = rotation },
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }

    @Composable
    private fun M3MenuItem(
        iconRes: Int,
        label: String,
        enabled: Boolean,
        height: Dp,
        iconSize: Dp,
        disabledAlpha: Float,
        onClick: () -> Unit,
    ) {
        // Disabled items keep their layout but dim the icon and text with the disabled alpha;
        // clickable(enabled) ignores taps on them.
        val contentColor = if (enabled) {
            MaterialTheme.colorScheme.onSurface
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = disabledAlpha)
        }
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconSpacing = dimensionResource(R.dimen.spacing_normal)

        // defaultMinSize keeps each row at least the touch-target height, while longer labels can
        // still make the row taller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height)
                .clickable(enabled = enabled) { onClick() }
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = contentColor,
                )
            }
            Spacer(modifier = Modifier.width(iconSpacing))
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = contentColor,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    @Composable
    private fun M3SubMenuItem(
        text: String,
        height: Dp,
        iconSize: Dp,
        onClick: () -> Unit,
    ) {
        // Start padding is horizontal padding plus icon size plus icon spacing. With, say, 16 dp,
        // 24 dp and 16 dp that gives 56 dp, the offset of the header label.
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconSpacing = dimensionResource(R.dimen.spacing_normal)

        // Einrückung, damit der Text bündig unter der Beschriftung der Kategorie steht
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = height)
                .clickable { onClick() }
                .padding(
                    start = horizontalPadding + iconSize + iconSpacing,
                    top = verticalPadding,
                    end = horizontalPadding,
                    bottom = verticalPadding,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Target names are shown untruncated, unlike the dialog title.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    /**
     * The when covers every NavigationCategoryType, so adding a type requires a new branch here
     * and in categoryLabelRes.
     */
    private fun categoryIconRes(type: NavigationCategoryType) = when (type) {
        NavigationCategoryType.PARENTS -> R.drawable.ic_arrow_upward
        NavigationCategoryType.SPOUSES -> R.drawable.ic_swap_horiz
        NavigationCategoryType.CHILDREN -> R.drawable.ic_arrow_downward
    }

    /**
     * Each label resource receives the category's target count as its format argument in
     * M3CategoryHeader.
     */
    private fun categoryLabelRes(type: NavigationCategoryType) = when (type) {
        NavigationCategoryType.PARENTS -> R.string.context_nav_parents_count
        NavigationCategoryType.SPOUSES -> R.string.context_nav_spouses_count
        NavigationCategoryType.CHILDREN -> R.string.context_nav_children_count
    }
}
