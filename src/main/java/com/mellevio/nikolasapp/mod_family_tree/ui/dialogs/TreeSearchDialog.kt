/*
 * Shows a bottom sheet for picking a family tree, with a search field that narrows the list as the
 * user types. TreeSearchDialog holds the search text and passes it to filterTreeNodes, which
 * returns the nodes sorted by a locale-aware title comparison, then drops those whose title lacks
 * the search text. Each row is drawn by TreeSearchResultItem. Every exit path goes through
 * dismissSheet, so the sheet finishes its hide animation before the caller's callbacks run. On
 * launch the sheet is shown first and only then is the search field focused.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.Collator
import java.util.Locale

/**
 * Material Design 3 Family Tree search dialog.
 *
 * Features:
 * - Real-time search filtering
 * - Tree/group icon and emphasis for the active tree
 * - Locale-aware sorting by title
 */
@Composable
fun TreeSearchDialog(
    treeNodes: List<FamilyTreeNode>,
    onTreeSelected: (FamilyTreeNode) -> Unit,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberBottomSheetState(true)
    // Hiding the sheet is a suspend call and click handlers are not coroutines, so dismissSheet
    // launches it in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // Material Design 3 spacing tokens
    val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val spacingMedium = dimensionResource(R.dimen.m3_spacing_medium)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
    val iconSizeMedium = dimensionResource(R.dimen.m3_icon_size_medium)

    // Plain remember keeps the text across recompositions but not across configuration changes or
    // process recreation.
    var searchText by remember { mutableStateOf("") }

    // Focus management for text field activation
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The collator is created once, from the default locale at first composition, and is not
    // rebuilt if the locale changes while the sheet is open.
    val collator = remember { Collator.getInstance(Locale.getDefault()) }
    val comparator =
        remember(collator) {
            // Remembering on the collator keeps the comparator's identity stable, so it does not
            // invalidate the filtered-list key below on every recomposition.
            Comparator { a: FamilyTreeNode, b: FamilyTreeNode -> compareNodeTitles(collator, a, b) }
        }

    // Because searchText is a remember key, each keystroke creates a new derivedStateOf, and the
    // full list is re-sorted and re-filtered for that text.
    val filteredTree by
        remember(searchText, treeNodes, comparator) {
            derivedStateOf { filterTreeNodes(treeNodes, comparator, searchText) }
        }

    // Show the sheet, then focus the search field
    LaunchedEffect(sheetState) {
        // show() suspends until the sheet is visible, so focus, and with it the keyboard, is
        // requested only after the sheet has appeared.
        sheetState.show()
        focusRequester.requestFocus()
    }

    // The header sheet's own dismiss path also hides through dismissSheet, so onDismiss runs only
    // after the hide animation has finished.
    M3BottomSheetWithHeader(
        title = stringResource(R.string.dialog_tree_search_title),
        sheetState = sheetState,
        onDismiss = { dismissSheet(scope, sheetState, onDismiss) },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dialogPadding)
                    .windowInsetsPadding(WindowInsets.navigationBars),
        ) {
            // Search Field
            OutlinedTextField(
                value = searchText,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions =
                    KeyboardActions(
                        onSearch = {
                            onSearchImeAction(keyboardController, focusManager)
                        },
                    ),
                colors = OutlinedTextFieldDefaults.colors(),
                onValueChange = { searchText = it },
                placeholder = {
                    Text(text = stringResource(R.string.label_search_tree))
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = stringResource(R.string.label_search_tree),
                    )
                },
                trailingIcon = {
                    // Clear button, shown only while there is text
                    if (searchText.isNotEmpty()) {
                        // Clearing the text makes the filter return the whole sorted list again.
                        IconButton(onClick = { searchText = "" }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_trash_2),
                                contentDescription = stringResource(R.string.label_clear_input),
                            )
                        }
                    }
                },
                singleLine = true,
            )

            Spacer(modifier = Modifier.height(spacingMedium))

            // The count is for the filtered list: with 12 trees of which 3 match, it shows 3, and
            // with blank text it shows the total.
            Text(
                text = filteredTree.size.toString(),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            Spacer(modifier = Modifier.height(spacingSmall))

            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // LazyColumn keys must be unique, so each tree_id may appear only once in
                // treeNodes. Keys also let rows keep their identity when the filter changes.
                items(filteredTree, key = { it.treeInfo.tree_id }) { node: FamilyTreeNode ->
                    TreeSearchResultItem(
                        node = node,
                        touchTargetHeight = touchTargetHeight,
                        iconSizeMedium = iconSizeMedium,
                        spacingNormal = spacingNormal,
                        onClick = {
                            dismissSheet(scope, sheetState) {
                                // The selection is reported first and onDismiss second, and both
                                // run only after the sheet has hidden.
                                onTreeSelected(node)
                                onDismiss()
                            }
                        },
                    )
                }

                // The empty-results message appears only for a non-blank search. An empty
                // treeNodes list with blank text shows just the count 0.
                if (filteredTree.isEmpty() && searchText.isNotBlank()) {
                    item {
                        Text(
                            text = stringResource(R.string.label_no_trees_found),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = spacingMedium),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns treeNodes sorted by comparator, keeping only nodes whose display title contains
 * searchText, ignoring case. Sorting happens before filtering, so the matches keep the sorted
 * order.
 */
private fun filterTreeNodes(
    treeNodes: List<FamilyTreeNode>,
    comparator: Comparator<FamilyTreeNode>,
    searchText: String,
): List<FamilyTreeNode> {
    val sortedTree = treeNodes.sortedWith(comparator)

    // isBlank is true for empty and whitespace-only text, so e.g. "   " returns the full sorted
    // list rather than matching on spaces.
    if (searchText.isBlank()) {
        return sortedTree
    }

    // Trimming after lowercasing means "  Smi" becomes "smi", which matches a title such as "Smith
    // Family". Kotlin's lowercase() with no argument ignores the locale, unlike the collator used
    // for sorting.
    val lowerCaseSearchText = searchText.lowercase().trim()
    // Iterates the already sorted list and keeps matching nodes in order, the same result as a
    // filter call.
    return buildList {
        sortedTree.forEach { node: FamilyTreeNode ->
            if (node.getDisplayTitle().lowercase().contains(lowerCaseSearchText)) {
                add(node)
            }
        }
    }
}

/**
 * Filtering is already live on every change, so the Search IME action only dismisses the keyboard
 * and drops focus from the field.
 */
private fun onSearchImeAction(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // The controller can be null when no software keyboard is available, so the hide is skipped
    // then, while focus is still cleared.
    keyboardController?.hide()
    focusManager.clearFocus()
}

// Locale-aware comparison of display titles
private fun compareNodeTitles(
    collator: Collator,
    a: FamilyTreeNode,
    b: FamilyTreeNode,
): Int = collator.compare(a.getDisplayTitle(), b.getDisplayTitle())

/**
 * Hides the sheet and, only after hide() returns, calls onComplete. The default no-op suits
 * callers that just need the sheet hidden.
 */
private fun dismissSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    onComplete: () -> Unit = {},
) {
    scope.launch {
        sheetState.hide()
        // This runs after the suspend hide call, so onComplete is skipped if the coroutine is
        // cancelled first, for example when the scope leaves composition.
        onComplete()
    }
}

/**
 * Tree search result item component with M3 theming.
 */
@Composable
private fun TreeSearchResultItem(
    node: FamilyTreeNode,
    touchTargetHeight: Dp,
    iconSizeMedium: Dp,
    spacingNormal: Dp,
    onClick: () -> Unit,
) {
    // clickable is applied before the padding, so the touch area spans the full row width
    // including the horizontal padding. heightIn keeps at least the touch-target height.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = touchTargetHeight)
                .clickable(onClick = onClick)
                .padding(horizontal = spacingNormal),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tree/group icon
        Icon(
            painter = painterResource(id = if (node.isGroup) R.drawable.ic_group else R.drawable.ic_add_tree),
            contentDescription = null,
            modifier = Modifier.size(iconSizeMedium),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // A square spacer of spacingNormal. In a Row only its width separates the icon from the
        // text.
        Spacer(modifier = Modifier.size(spacingNormal))

        // Tree info
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Long titles are cut to one line with an ellipsis, and the active tree is set in
            // bold.
            Text(
                text = node.getDisplayTitle(),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (node.isActive) FontWeight.Bold else FontWeight.Normal,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Member count, shown only when available
            val context = LocalContext.current
            // An empty string from getFormattedMemberCount means no count is available, and the
            // second line is left out.
            val formattedCount = node.getFormattedMemberCount(context)

            if (formattedCount.isNotEmpty()) {
                Text(
                    text = formattedCount,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
