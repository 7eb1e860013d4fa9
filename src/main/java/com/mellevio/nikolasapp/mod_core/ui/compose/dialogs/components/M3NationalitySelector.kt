/*
 * Shows the caller's Nationality, or null, as text in a read-only anchor field. Choosing a menu
 * entry reports it through onNationalityChange and closes the menu. The anchor text comes from the
 * null and enabled cases first and falls back to nationalityText, which also labels each menu
 * item. Items come from NationalityDisplayNamesKt.sortedForDropdown. Only the open flag is held
 * locally, and the detail text is owned by the caller.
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
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.ui.util.NationalityDisplayNamesKt

/**
 * Compose UI for choosing a Nationality from a dropdown. A free-text detail field appears only
 * while OTHER is selected. A null nationality means nothing is chosen; showLabel adds a
 * "no change" entry at the top of the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun M3NationalitySelector(
    label: String,
    nationality: Nationality?,
    onNationalityChange: (Nationality?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showFlags: Boolean = true,
    customNationalityText: String = "",
    onCustomNationalityChange: (String) -> Unit = remember { { } },
    allowCustom: Boolean = true,
    detailLabel: String? = null,
    detailHint: String? = null,
    showLabel: Boolean = false,
) {
    // Passed to sortedForDropdown to order the menu entries.
    val context = LocalContext.current
    val fieldBottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)
    // Local open flag, which a pick or a dismiss request sets back to false.
    var expanded by remember { mutableStateOf(false) }
    // The detail field needs both OTHER and allowCustom.
    val showDetail = nationality == Nationality.OTHER && allowCustom
    Column(modifier.fillMaxWidth().padding(bottom = fieldBottomSpacing)) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = labelBottomSpacing),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        ExposedDropdownMenuBox(
            expanded = expanded,
            // The requested value is ignored and the flag flipped; while disabled it never opens.
            onExpandedChange = { if (enabled) expanded = !expanded },
        ) {
            // Order matters here. A disabled field with no nationality shows empty text even when
            // showLabel is set. For null while enabled, showLabel picks the no-change string, and
            // otherwise the unknown-country string is shown.
            val text = when {
                nationality == null && !enabled -> ""
                nationality == null && showLabel -> stringResource(R.string.no_change_label)
                nationality == null -> stringResource(R.string.country_unknown)
                else -> nationalityText(nationality, showFlags)
            }
            // readOnly plus an empty onValueChange leave a menu pick as the only way to change the
            // value.
            OutlinedTextField(
                value = text,
                onValueChange = {},
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                enabled = enabled,
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
            )
            // A dismiss request closes the menu and leaves the nationality unchanged.
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // The no-change entry reports null, which clears the selection the caller holds.
                if (showLabel) {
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
                            onNationalityChange(null)
                            expanded = false
                        },
                    )
                    // Separates the no-change entry from the real nationalities.
                    HorizontalDivider()
                }
                // Every entry reports its own Nationality, and the list is fetched each time the
                // menu content composes.
                for (item in NationalityDisplayNamesKt.sortedForDropdown(context)) {
                    DropdownMenuItem(
                        text = { Text(nationalityText(item, showFlags)) },
                        onClick = {
                            onNationalityChange(item)
                            expanded = false
                        },
                    )
                }
            }
        }
        // Fades in only for OTHER with allowCustom set. Its label and placeholder use detailLabel
        // and detailHint when given, and the string resources otherwise.
        AnimatedVisibility(visible = showDetail, enter = fadeIn(), exit = fadeOut()) {
            OutlinedTextField(
                value = customNationalityText,
                onValueChange = onCustomNationalityChange,
                modifier = Modifier.fillMaxWidth().padding(top = smallSpacing),
                enabled = enabled,
                label = { Text(detailLabel ?: stringResource(R.string.nationality_detail_label)) },
                placeholder = { Text(detailHint ?: stringResource(R.string.nationality_detail_hint)) },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                singleLine = true,
            )
        }
    }
}

@Composable
private fun nationalityText(nationality: Nationality, showFlags: Boolean): String {
    // With showFlags the result is the flag text, a space, then the translated name, for example
    // "F N" for flag F and name N. Without showFlags it is only the name.
    val builder = StringBuilder()
    if (showFlags) {
        builder.append(nationality.flag + " ")
    }
    return builder.append(stringResource(NationalityDisplayNamesKt.getDisplayNameRes(nationality))).toString()
}
