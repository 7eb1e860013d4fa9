/*
 * Shows a bottom sheet where the user types a query and picks one person from the list the caller
 * passes in. The query lives in local state. A remembered derived list drops instance entries and
 * TBD placeholders, sorts the rest by display name with a collator for the default locale, then
 * keeps those whose name or formatted ID contains the query, ignoring case. On open, the sheet is
 * shown and the text field takes focus. Both exits, dismissal and selection, go through
 * hideAndThen, which waits for the sheet to hide before calling back. Selecting a person calls
 * onPersonSelected and then onDismiss, so the caller receives both.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getFullDisplayName
import kotlinx.coroutines.launch
import java.text.Collator
import java.util.Locale

/**
 * File-level logger created once and shared by every dialog instance; it is used only when a row
 * is selected.
 */
private val personSearchDebug = DebugLogger(PersonSearchDialogLogger::class)

/**
 * Material Design 3 person search over the persons the tree view has positioned: real-time
 * filtering by name or formatted ID, locale-aware sorting by name.
 */
@Composable
fun PersonSearchDialog(
    availablePersons: List<PersonDisplay>,
    onPersonSelected: (PersonDisplay) -> Unit,
    onDismiss: () -> Unit,
) {
    // The state is remembered across recompositions. The sheet is opened by the LaunchedEffect
    // below, not when it is created.
    val sheetState = rememberBottomSheetState(true)
    // Hide animations are launched in this composition-bound scope, so they are cancelled if the
    // dialog leaves composition midway.
    val scope = rememberCoroutineScope()
    // The context is captured once for getFullDisplayName, which the comparator, the filter and
    // every row call.
    val context = LocalContext.current

    val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val spacingMedium = dimensionResource(R.dimen.m3_spacing_medium)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)

    // The query survives recomposition but not a configuration change, because it is held by
    // remember rather than rememberSaveable.
    var searchQuery by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // This collator orders names by the rules of the device locale at first composition, not by
    // raw character codes.
    val collator = remember { Collator.getInstance(Locale.getDefault()) }
    // The comparator is keyed on the collator, which never changes, so it is built once. Each
    // comparison builds two display names, so a sort of n persons builds names on the order of n
    // log n times.
    val comparator = remember(collator) {
        Comparator { a: PersonDisplay, b: PersonDisplay ->
            collator.compare(a.getFullDisplayName(context), b.getFullDisplayName(context))
        }
    }
    // A person shown more than once in the tree is listed once, by its first instance.
    val searchResults by remember(searchQuery, availablePersons, comparator) {
        // The remember keys rebuild this derived state whenever the query, the input list or the
        // comparator changes, which includes every keystroke.
        derivedStateOf {
            // Worked example: the query "  ANNA " becomes "anna" and matches any display name or
            // formatted ID that contains "anna" in any letter case.
            val query = searchQuery.lowercase().trim()
            // Sorting runs before the query filter, so the whole list is re-sorted on each change.
            // The result stays in alphabetical order whatever the query.
            availablePersons
                .filter { !it.isInstance && !it.isTbdPlaceholder }
                .sortedWith(comparator)
                .filter {
                    // An empty query keeps everyone. Otherwise an entry stays if its lowercased
                    // name or formatted ID contains the query as a substring.
                    query.isEmpty() ||
                        it.getFullDisplayName(context).lowercase().contains(query) ||
                        it.formattedId.lowercase().contains(query)
                }
        }
    }

    // Runs once for this sheet state. It shows the sheet, and only after show returns does it
    // request focus, so the field is focused on a visible sheet.
    LaunchedEffect(sheetState) {
        sheetState.show()
        focusRequester.requestFocus()
    }

    // The action runs only after hide() returns, so callers react once the sheet has closed rather
    // than while it is still on screen.
    val hideAndThen: (() -> Unit) -> Unit = { action ->
        scope.launch {
            sheetState.hide()
            action()
        }
    }

    // The sheet's own dismiss request goes through hideAndThen too, so every exit closes the sheet
    // the same way.
    M3BottomSheetWithHeader(
        onDismiss = { hideAndThen(onDismiss) },
        title = stringResource(R.string.dialog_person_search_title),
        sheetState = sheetState,
        actions = { HelpIcon("tree_search_person") },
    ) {
        // The navigation bar insets keep the field and the list clear of the system navigation
        // bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dialogPadding)
                .windowInsetsPadding(WindowInsets.navigationBars),
        ) {
            // This field carries the focusRequester that the LaunchedEffect focuses on open.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text(stringResource(R.string.search_placeholder)) },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        // Clearing sets the query to empty, which makes the derived list show
                        // every eligible person again.
                        IconButton(onClick = { searchQuery = "" }) {
                            Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.search_clear_input))
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }),
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(spacingSmall))
            // Shows only the number of matches, with no label, and updates with every keystroke.
            Text(
                text = searchResults.size.toString(),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.height(spacingSmall))
            // The list is capped at 480dp, so a long result list scrolls inside the sheet instead
            // of stretching it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Rows are keyed by person id, so they stay tied to their persons as filtering
                // changes. Compose rejects duplicate keys, so the filtered list must not repeat an
                // id.
                items(searchResults, key = { it.id }) { person ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = touchTargetHeight)
                            .clickable {
                                // The selection is logged before the sheet starts hiding.
                                personSearchDebug.log(2) { "Person selected: ${person.id}" }
                                // Both callbacks wait until the hide finishes. The selected person
                                // reaches the caller first, then onDismiss follows.
                                hideAndThen {
                                    onPersonSelected(person)
                                    onDismiss()
                                }
                            }
                            .padding(horizontal = spacingNormal, vertical = 4.dp),
                    ) {
                        Text(
                            text = person.getFullDisplayName(context),
                            style = MaterialTheme.typography.bodyLarge,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            text = person.formattedId,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                // The no-results text appears only when the user has typed something. An empty
                // list with a blank query shows just the count 0.
                if (searchResults.isEmpty() && searchQuery.isNotBlank()) {
                    item {
                        Text(
                            text = stringResource(R.string.label_no_persons_found),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.fillMaxWidth().padding(vertical = spacingMedium),
                        )
                    }
                }
            }
        }
    }
}
