/*
 * Shows a dialog context menu for one entry of the tree list, which is either a single family tree
 * or a tree group, and passes the chosen item on to a TreeContextMenuProvider. render stores the
 * node, finds a FragmentActivity and, on the first call, adds a full-size ComposeView to that
 * activity. It then sets showMenu to true. MenuOverlay reads showMenu and selectedTreeNode and
 * draws a Dialog whose items come from M3TreeContextMenuContent. A tap hides the menu and calls
 * handleMenuItemClick, which converts the item into a TreeAction for the provider. render must run
 * before the overlay can show anything, because it is what creates the view and sets the node.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.view.View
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import androidx.fragment.app.FragmentActivity

/**
 * Context menu for a family tree or tree group in the tree list, shown as a dialog.
 *
 * Anwendung:
 * ```kotlin
 * val menu = TreeListContextMenu(context, treeContextMenuProvider)
 * menu.render(anchorView, x, y, treeNode)
 * ```
 */
@Suppress("StringFormatMatches")
class TreeListContextMenu(
    private val context: Context,
    private val treeContextMenuProvider: TreeContextMenuProvider
) {

    private val debug = DebugLogger(TreeListContextMenu::class)

    // State management with Compose
    private val showMenu = mutableStateOf(false)

    /**
     * Created on the first render that finds an activity and reused by every later call. Later
     * renders only replace the node and set showMenu again.
     */
    private var composeView: ComposeView? = null
    /**
     * A plain field, not snapshot state. render assigns it before writing showMenu, so the overlay
     * already sees the new node when that write makes it recompose.
     */
    private var selectedTreeNode: FamilyTreeNode? = null

    // Enum for mapping menu actions to TreeAction
    enum class TreeContextAction {
        SHOW,
        SET_ACTIVE,
        EDIT_DETAILS,
        MANAGE_MEMBERS,
        /**
         * Both the group delete item and the tree delete item emit this same constant.
         */
        DELETE,
        VERSION_HISTORY,
        PERSON_BOOKMARKS,
        /**
         * Both the leave-shared-tree item and the share-recipients item emit this constant. Which
         * of the two is shown depends only on the node's is_shared and can_edit flags.
         */
        SHARE_END
    }

    /**
     * Erzeugt einen ComposeView mit dem Tree-Kontext-Menü für einen ausgewählten Tree.
     */
    fun render(anchor: View, touchX: Float, touchY: Float, treeNode: FamilyTreeNode) {
        // Any exception is logged and swallowed. A failed render leaves the menu hidden and gives
        // the caller no signal.
        try {
            debug.log(2) {
                "render aufgerufen: Zeige Tree-Kontext-Menü für ${treeNode.treeInfo.tree_name}"
            }

            // Stored before the activity lookup, so the node stays assigned even when the lookup
            // fails and render returns early.
            selectedTreeNode = treeNode

            // Try to find the FragmentActivity from context or anchor view
            val fragmentActivity = getFragmentActivityContext(anchor)
            // Without a FragmentActivity there is no content root to add the view to. showMenu is
            // left as it was.
            if (fragmentActivity == null) {
                debug.error("Kein FragmentActivity-Kontext verfügbar")
                return
            }

            // Create the Compose view if not already created
            if (composeView == null) {
                // The view is built with the activity as its context. It fills the whole content
                // area, and the Dialog draws the visible menu.
                composeView = ComposeView(fragmentActivity).apply {
                    // Set high elevation to appear above other views
                    elevation = 100f

                    // This content is set only once. Later writes to showMenu recompose
                    // MenuOverlay inside this same view, so no new views are created.
                    setContent {
                        UnifiedAppTheme {
                            MenuOverlay()
                        }
                    }
                }

                // Add the view to the root of the activity
                fragmentActivity.addContentView(
                    composeView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // Show the menu
            showMenu.value = true
            debug.log(2) { "Context menu overlay shown" }

        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Tree-Kontext-Menüs: ${e.message}", e)
        }
    }

    /**
     * Dismiss the context menu.
     */
    fun dismiss() {
        // Only hides the overlay. The ComposeView stays attached and selectedTreeNode is kept, so
        // the next render reuses both.
        try {
            showMenu.value = false
            debug.log(2) { "Tree-Kontext-Menü geschlossen" }
        } catch (e: Exception) {
            debug.error("Fehler beim Schließen des Tree-Kontext-Menüs: ${e.message}", e)
        }
    }

    /**
     * Get the FragmentActivity context reliably from various sources
     */
    private fun getFragmentActivityContext(anchorView: View): FragmentActivity? {
        // Try from the main context first
        if (context is FragmentActivity) {
            // The constructor context is checked first. A private val allows the smart cast here.
            return context
        }

        // Try from the anchor view's context
        if (anchorView.context is FragmentActivity) {
            // The second source is the context of the view that was long-pressed or tapped.
            return anchorView.context as FragmentActivity
        }

        // Try to unwrap ContextWrapper if needed
        var contextToCheck: Context = context
        // Walks the wrapper chain through baseContext. For example, a ContextThemeWrapper around
        // an activity fails the first check, and its baseContext is the activity, which is
        // returned. The loop stops at the first context that is not a ContextWrapper.
        while (contextToCheck is ContextWrapper) {
            if (contextToCheck is FragmentActivity) {
                return contextToCheck
            }
            contextToCheck = contextToCheck.baseContext
        }

        // Try to unwrap from anchor view
        contextToCheck = anchorView.context
        // Runs the same unwrapping on the anchor view's context, for when the constructor
        // context's chain holds no activity.
        while (contextToCheck is ContextWrapper) {
            if (contextToCheck is FragmentActivity) {
                return contextToCheck
            }
            contextToCheck = contextToCheck.baseContext
        }

        // Reached only when neither chain contains a FragmentActivity. render then logs an error
        // and shows nothing.
        return null
    }

    /**
     * Handles a click on a menu item.
     */
    private fun handleMenuItemClick(action: TreeContextAction, treeNode: FamilyTreeNode) {
        // Exceptions thrown by the provider are logged and swallowed. By this point MenuOverlay
        // has already hidden the menu.
        try {
            // Used only for the log. It is the group name for groups and the tree name otherwise,
            // and either may be null.
            val nodeType = if (treeNode.isGroup) treeNode.groupInfo?.name else treeNode.treeInfo.tree_name
            debug.log(2) { "handleMenuItemClick: action=$action, node=$nodeType, isGroup=${treeNode.isGroup}" }

            // Map this context menu action to a tree action and call the provider directly
            when (action) {
                TreeContextAction.SHOW -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.SHOW, treeNode)
                }

                TreeContextAction.SET_ACTIVE -> treeContextMenuProvider.onTreeAction(TreeAction.SET_ACTIVE, treeNode)
                TreeContextAction.EDIT_DETAILS -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.EDIT_DETAILS, treeNode)
                }

                // This is the only constant passed on as a TreeAction with a different name
                // (MANAGE_LINKS). Every other case forwards the TreeAction of the same name.
                TreeContextAction.MANAGE_MEMBERS -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.MANAGE_LINKS, treeNode)
                }

                TreeContextAction.DELETE -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.DELETE, treeNode)
                }

                TreeContextAction.VERSION_HISTORY -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.VERSION_HISTORY, treeNode)
                }

                TreeContextAction.PERSON_BOOKMARKS -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.PERSON_BOOKMARKS, treeNode)
                }

                TreeContextAction.SHARE_END -> {
                    treeContextMenuProvider.onTreeAction(TreeAction.SHARE_END, treeNode)
                }
            }
        } catch (e: Exception) {
            debug.error("Error processing menu click: ${e.message}", e)
        }
    }

    /**
     * Composable zum Rendern des Overlay-Menüs
     */
    @Composable
    private fun MenuOverlay() {
        // When hidden, the Dialog leaves composition, and Compose then removes its window. This is
        // how dismiss and the item taps close the menu.
        if (!showMenu.value) return
        // If no node has been stored, nothing is drawn, even when showMenu is true.
        val node = selectedTreeNode ?: return

        // Use standard dimensions for a menu
        val MenuCornerRadius = dimensionResource(id = R.dimen.m3_dialog_corner_radius)
        val MenuElevation = dimensionResource(id = R.dimen.m3_dialog_elevation)
        val MenuPadding = dimensionResource(id = R.dimen.m3_dialog_padding)
        val MenuSpacing = dimensionResource(id = R.dimen.m3_dialog_title_body_spacing)

        // Read from the current configuration on each composition, so a rotation that changes the
        // width can switch the ratio below.
        val screenWidth = context.resources.configuration.screenWidthDp.dp
        // Screens narrower than 360dp use the small-screen ratio. For example, a 320dp screen
        // takes m3_dialog_small_screen_ratio and a 411dp screen takes
        // m3_dialog_width_screen_ratio.
        val menuWidthFraction =
            (screenWidth < 360.dp) // Small screen threshold
                .let {
                    val fraction =
                        if (it) R.fraction.m3_dialog_small_screen_ratio
                        else R.fraction.m3_dialog_width_screen_ratio
                    // With base and pbase both 1, getFraction returns the resource value itself.
                    // That value is used directly as the width fraction of the Surface.
                    context.resources.getFraction(fraction, 1, 1)
                }

        // The title falls back to the unnamed_tree string when the name is null. For groups this
        // also covers a null groupInfo.
        val treeName = if (node.isGroup) {
            node.groupInfo?.name ?: context.getString(R.string.unnamed_tree)
        } else {
            node.treeInfo.tree_name ?: context.getString(R.string.unnamed_tree)
        }

        // usePlatformDefaultWidth = false makes the Surface width follow menuWidthFraction instead
        // of the platform dialog width. A back press and an outside tap both go through dismiss.
        Dialog(
            onDismissRequest = { dismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(menuWidthFraction),
                shape = RoundedCornerShape(MenuCornerRadius),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = MenuElevation,
                shadowElevation = MenuElevation
            ) {
                Column(modifier = Modifier.padding(top = MenuPadding)) {
                    // Title
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = MenuPadding, end = MenuPadding, bottom = MenuSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = treeName,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        // The help icon appears only in the title of single trees, not groups.
                        if (!node.isGroup) {
                            HelpIcon("tree_list_actions")
                        }
                    }

                    // Content
                    M3TreeContextMenuContent(node) { action ->
                        showMenu.value = false
                        handleMenuItemClick(action, node)
                    }
                }
            }
        }
    }

    /**
     * Content of the tree context menu
     */
    @Composable
    private fun M3TreeContextMenuContent(
        treeNode: FamilyTreeNode,
        onAction: (TreeContextAction) -> Unit
    ) {
        val contentPadding = dimensionResource(id = R.dimen.m3_dialog_padding)
        val itemSpacing = dimensionResource(id = R.dimen.m3_spacing_small)
        val itemMinHeight = dimensionResource(id = R.dimen.m3_touch_target_height)
        val iconSize = dimensionResource(id = R.dimen.m3_icon_size_medium)

        // The vertical scroll keeps every item reachable when the menu is taller than a short or
        // landscape screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = contentPadding)
                .verticalScroll(rememberScrollState())
        ) {
            // Groups get four items: show, edit name, manage members and delete. Delete is enabled
            // only when groupInfo.isOwner is exactly true, so a null groupInfo or null isOwner
            // disables it.
            if (treeNode.isGroup) {
                // Show action
                M3MenuItem(
                    icon = R.drawable.ic_visibility,
                    text = stringResource(R.string.tree_context_show),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    onClick = {
                        onAction(TreeContextAction.SHOW)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // Edit group name action
                M3MenuItem(
                    icon = R.drawable.ic_edit,
                    text = stringResource(R.string.edit_tree_group),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    onClick = {
                        onAction(TreeContextAction.EDIT_DETAILS)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // Manage members action
                M3MenuItem(
                    icon = R.drawable.ic_group,
                    text = stringResource(R.string.tree_group_manage_members),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    onClick = {
                        onAction(TreeContextAction.MANAGE_MEMBERS)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                Spacer(modifier = Modifier.height(itemSpacing))
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = itemSpacing),
                    color = MaterialTheme.colorScheme.outlineVariant
                )

                // Delete group action - only enabled for group owner
                M3MenuItem(
                    icon = R.drawable.ic_delete,
                    text = stringResource(R.string.tree_context_delete),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    enabled = treeNode.groupInfo?.isOwner == true,
                    onClick = {
                        onAction(TreeContextAction.DELETE)
                    }
                )
            } else {
                // Show action
                M3MenuItem(
                    icon = R.drawable.ic_visibility,
                    text = stringResource(R.string.tree_context_show),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    onClick = {
                        onAction(TreeContextAction.SHOW)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // Set as active
                M3MenuItem(
                    icon = R.drawable.ic_check,
                    text = stringResource(R.string.tree_context_set_active),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    onClick = {
                        onAction(TreeContextAction.SET_ACTIVE)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // Edit tree details or show local settings for shared trees
                val treeInfo = treeNode.treeInfo
                // Example: is_shared = true with can_edit = false gives the local-settings label
                // and settings icon. is_shared = true with can_edit = true, or an unshared tree,
                // gives the edit-details label. Both variants emit EDIT_DETAILS.
                val isSharedWithRestrictedAccess = treeInfo.is_shared && !treeInfo.can_edit
                val editTreeText = if (isSharedWithRestrictedAccess) {
                    stringResource(R.string.menu_tree_local_settings)
                } else {
                    stringResource(R.string.tree_context_edit_details)
                }
                val editTreeIcon = if (isSharedWithRestrictedAccess) R.drawable.ic_settings else R.drawable.ic_edit
                M3MenuItem(
                    icon = editTreeIcon,
                    text = editTreeText,
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    onClick = {
                        onAction(TreeContextAction.EDIT_DETAILS)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // A new FamilyTreeDataService is created on each composition of this content, and
                // the check is keyed by the tree's root_person_id. When it returns false, the
                // bookmarks item is shown disabled.
                val treeHasBookmarks =
                    FamilyTreeDataService(context).treeHasBookmarks(treeNode.treeInfo.root_person_id)
                M3MenuItem(
                    icon = R.drawable.ic_bookmark_border,
                    text = stringResource(R.string.person_bookmarks_open),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    enabled = treeHasBookmarks,
                    onClick = {
                        onAction(TreeContextAction.PERSON_BOOKMARKS)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // Share / leave shared tree
                val isSharedWithYou = treeNode.treeInfo.is_shared && !treeNode.treeInfo.can_edit
                if (isSharedWithYou) {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = itemSpacing),
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    M3MenuItem(
                        icon = R.drawable.ic_close,
                        text = stringResource(R.string.share_leave_action),
                        minHeight = itemMinHeight,
                        iconSize = iconSize,
                        onClick = { onAction(TreeContextAction.SHARE_END) }
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                } else {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = itemSpacing),
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    M3MenuItem(
                        icon = R.drawable.ic_share,
                        text = stringResource(R.string.share_recipients_title),
                        minHeight = itemMinHeight,
                        iconSize = iconSize,
                        onClick = { onAction(TreeContextAction.SHARE_END) }
                    )
                    Spacer(modifier = Modifier.height(itemSpacing))
                }

                // Version history action - enabled unless the tree is shared without edit rights
                val canViewVersionHistory = !treeNode.treeInfo.is_shared || treeNode.treeInfo.can_edit
                // canViewVersionHistory is exactly the negation of isSharedWithYou. The history
                // item is therefore disabled in the same case where the leave item replaces the
                // share item.
                M3MenuItem(
                    icon = R.drawable.ic_backup_tree,
                    text = stringResource(R.string.tree_context_version_history),
                    minHeight = itemMinHeight,
                    iconSize = iconSize,
                    enabled = canViewVersionHistory,
                    onClick = {
                        onAction(TreeContextAction.VERSION_HISTORY)
                    }
                )
                Spacer(modifier = Modifier.height(itemSpacing))

                // Delete action - not offered for trees shared without edit rights
                if (!isSharedWithYou) {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = itemSpacing),
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    M3MenuItem(
                        icon = R.drawable.ic_delete,
                        text = stringResource(R.string.tree_context_delete),
                        minHeight = itemMinHeight,
                        iconSize = iconSize,
                        onClick = {
                            onAction(TreeContextAction.DELETE)
                        }
                    )
                }
            }

            // Trailing space below the last item so it does not touch the dialog's bottom rounded
            // edge.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.m3_spacing_large)))
        }
    }

    /**
     * Helper Composable für einen Menüeintrag
     */
    @Composable
    private fun M3MenuItem(
        icon: Int,
        text: String,
        minHeight: Dp,
        iconSize: Dp,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        // Item padding and spacing come from dimension resources, so every item in the menu shares
        // the same layout.
        val horizontalPadding = dimensionResource(id = R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(id = R.dimen.m3_spacing_small)
        val iconTextSpacing = dimensionResource(id = R.dimen.spacing_normal)

        // Disabled items are drawn with reduced alpha
        val contentColor = if (enabled) {
            MaterialTheme.colorScheme.onSurface
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        }

        // clickable is applied before padding, so the padded area also reacts to taps. Disabled
        // items get no clickable modifier at all, so they show no ripple and ignore taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minHeight)
                .then(if (enabled) Modifier.clickable { onClick() } else Modifier)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is sized by its Box and tinted with the same color as the text, so a
            // disabled item dims both together. A null contentDescription leaves the text alone to
            // describe the item to accessibility services.
            Box(modifier = Modifier.size(iconSize)) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = contentColor
                )
            }
            Spacer(modifier = Modifier.width(iconTextSpacing))
            Text(
                text = text,
                modifier = Modifier.weight(1f).alignByBaseline(),
                color = contentColor,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    companion object
}
