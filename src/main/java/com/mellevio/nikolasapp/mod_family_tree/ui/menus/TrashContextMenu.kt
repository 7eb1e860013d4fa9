/*
 * Shows a bottom sheet offering restore or permanent delete for a family tree in the trash. The
 * sheet lives in a ComposeView that is added once to the content of the hosting FragmentActivity.
 * render stores the node and callback, finds the activity, attaches the view on the first call,
 * then sets showBottomSheet to true. Because that flag is Compose state, BottomSheetHost
 * recomposes and shows the sheet. Picking an item hides the sheet, clears the flag and only then
 * passes the action and node to the stored callback.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView
import kotlinx.coroutines.launch

/**
 * One instance can be rendered many times: its ComposeView persists, and each render replaces the
 * node and callback the sheet works with.
 */
class TrashContextMenu(private val context: Context) {
    private val debug = DebugLogger(TrashContextMenu::class)
    /**
     * Read during composition, so a later render changes the title and the node passed to the
     * callback.
     */
    private var selectedTreeNode: FamilyTreeNode? = null
    private var actionCallback: ((TreeSelectionView.TrashAction, FamilyTreeNode) -> Unit)? = null
    /**
     * Stays null until the first render that finds an activity, and is never reset afterwards, so
     * later renders reuse the attached view.
     */
    private var composeView: ComposeView? = null
    /**
     * Backed by mutableStateOf, so writes from render or from the sheet's coroutines trigger
     * recomposition of BottomSheetHost.
     */
    private var showBottomSheet by mutableStateOf(false)

    @Composable
    private fun BottomSheetHost() {
        if (showBottomSheet) {
            // Created inside the if, so the state leaves composition when the flag turns false,
            // and each showing starts hidden and is animated in by the effect below.
            val sheetState = rememberBottomSheetState(false)
            val scope = rememberCoroutineScope()

            LaunchedEffect(showBottomSheet) {
                if (showBottomSheet) sheetState.show()
            }

            // Falls back to the unnamed-tree string when there is no selected node or the tree has
            // no name.
            val title = selectedTreeNode?.treeInfo?.tree_name ?: context.getString(R.string.unnamed_tree)
            M3BottomSheetWithHeader(
                onDismiss = {
                    scope.launch {
                        sheetState.hide()
                        showBottomSheet = false
                    }
                },
                title = title,
                showDragHandle = true,
                sheetState = sheetState
            ) {
                // Copying to a local allows the null check to smart-cast and pins the node that
                // this composition shows to the action lambdas.
                val currentNode = selectedTreeNode
                if (currentNode != null) {
                    TrashMenuContent(
                        node = currentNode,
                        onAction = { action ->
                            scope.launch {
                                sheetState.hide()
                                showBottomSheet = false
                                // The callback fires only after the hide has completed and the
                                // flag is cleared, with the node captured when the content was
                                // composed.
                                actionCallback?.invoke(action, currentNode)
                            }
                        }
                    )
                }
            }
        }
    }

    @Composable
    private fun TrashMenuContent(node: FamilyTreeNode, onAction: (TreeSelectionView.TrashAction) -> Unit) {
        val horizontalPadding = dimensionResource(R.dimen.m3_dialog_padding)
        val verticalSpacing = dimensionResource(R.dimen.m3_spacing_small)
        val itemHeight = dimensionResource(R.dimen.m3_touch_target_height)
        val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            TrashMenuItem(
                icon = R.drawable.ic_restore_tree,
                text = stringResource(R.string.menu_restore),
                itemHeight = itemHeight,
                iconSize = iconSize
            ) { onAction(TreeSelectionView.TrashAction.RESTORE) }

            // The spacer and the divider's own vertical padding separate the restore action from
            // the destructive one.
            Spacer(modifier = Modifier.height(verticalSpacing))
            HorizontalDivider(
                modifier = Modifier.padding(vertical = verticalSpacing),
                color = MaterialTheme.colorScheme.outlineVariant
            )

            TrashMenuItem(
                icon = R.drawable.ic_delete,
                text = stringResource(R.string.menu_delete_permanently),
                isDestructive = true,
                itemHeight = itemHeight,
                iconSize = iconSize
            ) { onAction(TreeSelectionView.TrashAction.PERMANENT_DELETE) }
            // Extra bottom space so the last item does not sit against the navigation-bar inset.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_large)))
        }
    }

    @Composable
    private fun TrashMenuItem(
        icon: Int,
        text: String,
        itemHeight: Dp,
        iconSize: Dp,
        isDestructive: Boolean = false,
        onClick: () -> Unit
    ) {
        val horizontalPadding = dimensionResource(R.dimen.spacing_normal)
        val verticalPadding = dimensionResource(R.dimen.m3_spacing_small)
        val iconSpacing = dimensionResource(R.dimen.spacing_normal)

        // Destructive items use the error colour for both icon and label, and all others use
        // onSurface.
        val tintColor = if (isDestructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = itemHeight)
                .clickable(onClick = onClick)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box fixes the icon to iconSize whatever the drawable's own size is.
            Box(modifier = Modifier.size(iconSize)) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = tintColor
                )
            }
            Spacer(modifier = Modifier.width(iconSpacing))
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = tintColor,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    // Sucht die FragmentActivity zuerst direkt, dann über die ContextWrapper-Kette
    private fun getFragmentActivityContext(view: View): FragmentActivity? {
        if (context is FragmentActivity) {
            return context
        }
        if (view.context is FragmentActivity) {
            return view.context as FragmentActivity
        }
        // The direct checks cover the common case, and the loops unwrap wrappers: a theme wrapper
        // around an activity returns that activity after one baseContext step.
        var current: Context = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) {
                return current
            }
            current = current.baseContext
        }
        var viewContext: Context = view.context
        while (viewContext is ContextWrapper) {
            if (viewContext is FragmentActivity) {
                return viewContext
            }
            viewContext = viewContext.baseContext
        }
        // Returned when neither the stored context chain nor the view's chain reaches a
        // FragmentActivity, and render then logs and stops.
        return null
    }

    fun render(anchor: View, x: Float, y: Float, treeNode: FamilyTreeNode, callback: (TreeSelectionView.TrashAction, FamilyTreeNode) -> Unit) {
        try {
            debug.log(Log.VERBOSE) { "render: Zeige Trash-Kontext-Menü für ${treeNode.treeInfo.tree_name}" }
            // Node and callback are stored before the activity lookup, so they are replaced even
            // when this render shows nothing.
            selectedTreeNode = treeNode
            actionCallback = callback

            val activityContext = getFragmentActivityContext(anchor)
            if (activityContext == null) {
                debug.error("Kein FragmentActivity-Kontext verfügbar")
                return
            }

            // The view is built and added only once, since adding it on every render would stack
            // overlay views in the activity content.
            if (composeView == null) {
                val view = ComposeView(activityContext).apply {
                    setContent {
                        UnifiedAppTheme {
                            BottomSheetHost()
                        }
                    }
                }
                composeView = view
                // MATCH_PARENT makes the overlay cover the whole window on top of the existing
                // content, so the sheet can anchor to the bottom.
                activityContext.addContentView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // If the sheet is already open the flag is already true, so nothing recomposes and the
            // effect keyed on it does not run again.
            showBottomSheet = true
            debug.log(Log.VERBOSE) { "Trash-BottomSheet wird angezeigt" }

        } catch (e: Exception) {
            // Failures are only logged and not rethrown, so the caller gets no signal that the
            // menu did not appear.
            debug.error("Fehler beim Anzeigen des Trash-Kontext-Menüs: ${e.message}", e)
        }
    }
}
