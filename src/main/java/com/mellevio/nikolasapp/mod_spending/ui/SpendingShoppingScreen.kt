/*
 * Renders a shopping list as one lazy column: an input row for new items, then a spinner, an empty
 * message or the items split into an open group and a checked group. Each row is drawn by
 * ShoppingRow, which reports taps through parameterless callbacks; the screen binds them to
 * onCheck with the wanted state (true for open items, false for checked ones) and to onDelete. The
 * typed input text is the only state held here, and every change leaves through the callbacks.
 * isWorking disables the text field, the add button and every control in the rows.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto

/**
 * The input row is emitted before the null and empty checks, so items can be added while the list
 * is still loading or is empty.
 */
@Composable
fun SpendingShoppingScreen(
    items: List<ShoppingItemDto>?,
    isWorking: Boolean,
    onAdd: (String) -> Unit,
    onCheck: (ShoppingItemDto, Boolean) -> Unit,
    onDelete: (ShoppingItemDto) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same spacing sets the list's outer padding, the gap between items and the vertical
    // padding of the empty message.
    val padding = dimensionResource(R.dimen.spacing_normal)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
    ) {
        // A fixed key keeps this item identified across recompositions while the rows below it
        // come and go.
        item(key = "shopping_input") {
            // Text typed but not yet added; it stays inside this item and reaches the caller only
            // through onAdd.
            var inputText by remember { mutableStateOf("") }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    modifier = Modifier.weight(1f),
                    enabled = !isWorking,
                    label = { Text(stringResource(R.string.spending_shopping_input)) },
                    singleLine = true,
                )
                // The button needs non-blank text; the trimmed text goes to onAdd, then the field
                // is cleared.
                Button(
                    onClick = {
                        onAdd(inputText.trim())
                        inputText = ""
                    },
                    enabled = !isWorking && inputText.isNotBlank(),
                ) {
                    Text(stringResource(R.string.spending_shopping_add))
                }
            }
        }
        // A null list means there is nothing to show yet, so only a spinner follows the input row.
        if (items == null) {
            item(key = "shopping_loading") {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            // Returning from the builder here stops the empty message and the rows from being
            // added.
            return@LazyColumn
        }
        // A loaded but empty list gets a single centered message instead of rows.
        if (items.isEmpty()) {
            item(key = "shopping_empty") {
                Text(
                    text = stringResource(R.string.spending_shopping_empty),
                    modifier = Modifier.fillMaxWidth().padding(vertical = padding),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            return@LazyColumn
        }
        // Unchecked items come first, checked ones follow under their own header. Checking an
        // item changes its key ("open_42" becomes "done_42").
        val openItems = items.filter { it.checkedAt == null }
        // Both filters keep the caller's order, and each item lands in exactly one group; open A,
        // checked B, open C give A, C, the header, then B.
        val doneItems = items.filter { it.checkedAt != null }
        // Open rows pass true, so a tap asks for the item to be checked.
        items(openItems, key = { "open_${it.id}" }) { item ->
            ShoppingRow(item, isWorking, onCheck = { onCheck(item, true) }, onDelete = { onDelete(item) })
        }
        // The header and the checked group appear only when at least one item is checked.
        if (doneItems.isNotEmpty()) {
            item(key = "shopping_done_header") {
                Text(
                    text = stringResource(R.string.spending_shopping_done_title),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // Checked rows pass false, so a tap asks for the item to be unchecked.
            items(doneItems, key = { "done_${it.id}" }) { item ->
                ShoppingRow(item, isWorking, onCheck = { onCheck(item, false) }, onDelete = { onDelete(item) })
            }
        }
    }
}

/**
 * A card row for one item. The whole row is toggleable; the checkbox, the toggle and the delete
 * button are disabled while isWorking is true.
 */
@Composable
internal fun ShoppingRow(
    item: ShoppingItemDto,
    isWorking: Boolean,
    onCheck: () -> Unit,
    onDelete: () -> Unit,
) {
    // Only the presence of checkedAt matters here; its value is not read.
    val isChecked = item.checkedAt != null
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // The toggleable modifier makes the whole row the tap target and announces it as a
        // checkbox to accessibility services.
        Row(
            modifier = Modifier
                // The new toggle value is ignored: open rows send true, checked rows false.
                .toggleable(value = isChecked, enabled = !isWorking, role = Role.Checkbox, onValueChange = { onCheck() })
                .padding(
                    start = 4.dp,
                    top = dimensionResource(R.dimen.m3_spacing_xs),
                    end = 8.dp,
                    bottom = dimensionResource(R.dimen.m3_spacing_xs),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null onCheckedChange the checkbox only shows the state; taps on it are
            // handled by the row's toggleable, so there is a single handler.
            Checkbox(checked = isChecked, onCheckedChange = null, enabled = !isWorking)
            // The weight lets the text column take the width left between the checkbox and the
            // delete button.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = item.text,
                    color = if (isChecked) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                    textDecoration = if (isChecked) TextDecoration.LineThrough else null,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The bought-at line needs both a buy count above 0 and a merchant name.
                if (item.buyCount > 0 && item.merchantDisplayName != null) {
                    // The merchant name and the buy count fill the string's two arguments in that
                    // order.
                    Text(
                        text = stringResource(R.string.spending_shopping_bought_at, item.merchantDisplayName, item.buyCount),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The delete button takes its own taps, so removing an item does not also toggle it.
            TextButton(onClick = onDelete, enabled = !isWorking) {
                Text(text = stringResource(R.string.spending_shopping_remove), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
