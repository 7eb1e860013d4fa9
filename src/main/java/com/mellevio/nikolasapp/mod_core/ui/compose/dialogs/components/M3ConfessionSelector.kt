/*
 * Shows a labelled confession picker. A read-only outlined field anchors an exposed dropdown whose
 * entries come from sortedForDropdown, and an optional free-text field fades in below it. The
 * chosen confession is not stored here: each pick is reported through onConfessionChange, and the
 * field shows only the confession the caller passes back. The menu's open flag is the only local
 * state. confessionText builds the visible label for both the field and each menu entry, so the
 * two always read alike.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.ui.util.ConfessionDisplayNamesKt

/**
 * Compose UI for choosing a Confession from a dropdown. A free-text field appears only while
 * OTHER is selected and allowCustom is set. showLabel adds a "no change" entry at the top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun M3ConfessionSelector(
    confession: Confession?,
    onConfessionChange: (Confession?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    customConfessionText: String = "",
    onCustomConfessionChange: (String) -> Unit = remember { { } },
    allowCustom: Boolean = true,
    showLabel: Boolean = false,
) {
    // The context is handed to sortedForDropdown, which takes it as an argument when producing the
    // entry list.
    val context = LocalContext.current
    val fieldBottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)
    // Remembered per call site, so the open state survives recomposition; it closes on any item
    // click or on dismiss.
    var expanded by remember { mutableStateOf(false) }
    // Derived from the incoming confession, so the free-text field follows the caller's value.
    // Hiding the field does not clear customConfessionText, which the caller keeps.
    val showOther = confession == Confession.OTHER && allowCustom
    Column(modifier.fillMaxWidth().padding(bottom = fieldBottomSpacing)) {
        Text(
            text = stringResource(R.string.person_confession_label),
            modifier = Modifier.padding(bottom = labelBottomSpacing),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        ExposedDropdownMenuBox(
            expanded = expanded,
            // The requested value is ignored and the flag flipped; while disabled it never opens.
            onExpandedChange = { if (enabled) expanded = !expanded },
        ) {
            // The branch order decides the text for null. A disabled selector shows an empty field
            // even when showLabel is set. An enabled one with showLabel shows the no-change label,
            // and any other case shows the unknown label.
            val selectedText = when {
                confession == null && !enabled -> ""
                confession == null && showLabel -> stringResource(R.string.no_change_label)
                confession == null -> stringResource(R.string.confession_unknown)
                else -> confessionText(confession)
            }
            // With readOnly and an empty onValueChange, the text changes only through menu picks.
            // menuAnchor links this field to the menu's position and tap handling.
            OutlinedTextField(
                value = selectedText,
                onValueChange = {},
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                enabled = enabled,
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
            )
            // Dismissal sets the flag to false directly instead of toggling it.
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                if (showLabel) {
                    // Reporting null lets the caller return to the no-change state, which the
                    // field then shows through the showLabel branch above.
                    DropdownMenuItem(
                        text = {
                            Text(
                                stringResource(R.string.no_change_label),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                ),
                            )
                        },
                        onClick = {
                            onConfessionChange(null)
                            expanded = false
                        },
                    )
                    HorizontalDivider()
                }
                // Not remembered, so the list is rebuilt whenever the menu content recomposes.
                for (item in ConfessionDisplayNamesKt.sortedForDropdown(context)) {
                    DropdownMenuItem(
                        text = { Text(confessionText(item)) },
                        onClick = {
                            onConfessionChange(item)
                            expanded = false
                        },
                    )
                }
            }
        }
        // enabled is shared with the dropdown, so a disabled selector also locks the free text.
        AnimatedVisibility(visible = showOther, enter = fadeIn(), exit = fadeOut()) {
            OutlinedTextField(
                value = customConfessionText,
                onValueChange = onCustomConfessionChange,
                modifier = Modifier.fillMaxWidth().padding(top = smallSpacing),
                enabled = enabled,
                label = { Text(stringResource(R.string.confession_detail_label)) },
                placeholder = { Text(stringResource(R.string.confession_detail_hint)) },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                singleLine = true,
            )
        }
    }
}

/**
 * Composable because it resolves a string resource. A non-null symbol is placed before the display
 * name with one space between them, and a null symbol yields the name alone.
 */
@Composable
private fun confessionText(confession: Confession): String {
    val builder = StringBuilder()
    val symbol = confession.symbol
    if (symbol != null) {
        builder.append("$symbol ")
    }
    return builder.append(stringResource(ConfessionDisplayNamesKt.getDisplayNameRes(confession))).toString()
}
