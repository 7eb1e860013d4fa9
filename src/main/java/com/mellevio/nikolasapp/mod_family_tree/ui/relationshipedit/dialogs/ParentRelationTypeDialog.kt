/*
 * Dialog where the user picks, separately for the mother and the father, the
 * ParentChildRelationType of a person toward the parents. Two local state values start from the
 * person's current types and change only through the private dropdown. They are written back only
 * when confirm builds a copy of the person and hands it to onSave, so dismissing drops every edit.
 * With readOnly the confirm button is hidden and both dropdowns are disabled, so the dialog only
 * displays the current values.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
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
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getDisplayName

/**
 * Edits how the person relates to the mother and the father of the parents' relationship
 * (biological, adoptive, foster, step ...). onSave receives the person with both types set.
 */
@Composable
fun ParentRelationTypeDialog(
    person: Person,
    parentRelationship: Relationship,
    onDismiss: () -> Unit,
    onSave: (Person) -> Unit,
    readOnly: Boolean = false,
) {
    // Kept across recompositions and read from person only when the dialog first enters
    // composition, so edits live here until confirm and a dismiss leaves person untouched.
    var motherRelType by remember { mutableStateOf(person.motherRelType) }
    // Independent of motherRelType, so each parent can end up with a different type.
    var fatherRelType by remember { mutableStateOf(person.fatherRelType) }
    val spacing = dimensionResource(R.dimen.m3_spacing_medium)

    // Confirm copies person with both current selections, so every field other than the two types
    // passes through unchanged; with readOnly the confirm button is hidden and only dismissal
    // remains.
    StandardFormDialog(
        title = stringResource(R.string.edit_parent_rel_types_title),
        onConfirm = { onSave(person.copy(motherRelType = motherRelType, fatherRelType = fatherRelType)) },
        onDismiss = onDismiss,
        titleTrailing = { HelpIcon("rel_parents") },
        showConfirmButton = !readOnly,
    ) {
        Text(
            text = stringResource(R.string.edit_parent_rel_types_description),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(spacing))
        Text(text = stringResource(R.string.mother_label), style = MaterialTheme.typography.titleSmall)
        // Disabled when readOnly; the lambda only writes local state, so nothing reaches onSave
        // before confirm.
        RelationTypeDropdown(motherRelType, !readOnly) { motherRelType = it }
        Spacer(modifier = Modifier.height(spacing))
        Text(text = stringResource(R.string.father_label), style = MaterialTheme.typography.titleSmall)
        RelationTypeDropdown(fatherRelType, !readOnly) { fatherRelType = it }
    }
}

/**
 * Read-only text field showing the selected type, with a menu of every ParentChildRelationType
 * entry in declaration order; the shown value changes only through selected, which the caller
 * updates from onSelected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RelationTypeDropdown(
    selected: ParentChildRelationType,
    enabled: Boolean,
    onSelected: (ParentChildRelationType) -> Unit,
) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    // Ignoring expand requests while disabled keeps the menu closed, so a read-only dialog offers
    // no choices.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { if (enabled) expanded = it }) {
        // onValueChange is empty and readOnly is true, so typing can't alter the value;
        // PrimaryNotEditable makes the anchor open the menu instead of taking text input.
        OutlinedTextField(
            value = selected.getDisplayName(context),
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            label = { Text(stringResource(R.string.relation_type_label)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Choosing an entry reports it and closes the menu; picking the type that is already
            // selected still calls onSelected with the same value.
            ParentChildRelationType.entries.forEach { type ->
                DropdownMenuItem(
                    text = { Text(type.getDisplayName(context)) },
                    onClick = {
                        onSelected(type)
                        expanded = false
                    },
                )
            }
        }
    }
}
