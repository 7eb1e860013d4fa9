/*
 * Lets a user choose the language that a tree shared with them is shown in, then saves that choice
 * through FamilyTreeDataService. The starting state comes from comparing currentLanguage with the
 * tree's language_tag. A LaunchedEffect loads the language choices once, and the switch and
 * dropdown edit useOriginal and selectedLanguage. Save works out the override and runs
 * updateSharedTreeSettings in the caller's lifecycleScope; that helper calls
 * updateSharedTreeAccess, shows a message and reports whether it succeeded. Only a successful save
 * calls onDismiss(true): a failure keeps the dialog open, and cancelling calls onDismiss(false).
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage
import com.mellevio.nikolasapp.mod_core.util.language.forTreeLanguagePicker
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import kotlinx.coroutines.launch

/**
 * One logger at file level, used by both the dialog and the save helper below.
 */
private val debug = DebugLogger(SharedTreeSettingsDialogLogger::class)

/**
 * Local settings of a tree shared with this user (read-only for them): the language the tree is
 * shown in. "Use original language" shows it in the owner's language; otherwise one of the app
 * languages overrides it. onDismiss receives true when the settings were saved, so the caller
 * reloads the tree.
 *
 * @param currentLanguage The language the tree is shown in now (its effective language).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SharedTreeSettingsDialogCompose(
    treeId: Int,
    treeInfo: FamilyTreeInfo,
    currentLanguage: String?,
    onDismiss: (Boolean) -> Unit,
    lifecycleScope: LifecycleCoroutineScope,
) {
    val context = LocalContext.current
    // Remembered so recompositions reuse one data service instead of building a new one each time;
    // this same instance is passed into the save helper.
    val dataService = remember { FamilyTreeDataService(context) }
    val sectionSpacing = dimensionResource(R.dimen.m3_dialog_section_spacing)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val fieldCornerRadius = dimensionResource(R.dimen.m3_form_field_corner_radius)

    // An effective language equal to the tree's own language means no override is set.
    var useOriginal by remember {
        // For example, currentLanguage "fr" with a tree language_tag "de" starts with the switch
        // off and "fr" selected, while "de" with "de", or a null currentLanguage, starts with the
        // switch on and nothing selected.
        mutableStateOf(currentLanguage == null || currentLanguage == treeInfo.language_tag)
    }
    var selectedLanguage by remember { mutableStateOf(if (useOriginal) null else currentLanguage) }
    // Pairs of language code and display name; the list is empty until the effect below fills it,
    // and both the dropdown entries and the selected label are read from it.
    var languages by remember { mutableStateOf<List<Pair<String?, String>>>(emptyList()) }
    var expanded by remember { mutableStateOf(false) }
    var isSaving by remember { mutableStateOf(false) }

    // Keyed on Unit, so the list is built once when the dialog enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        debug.log(2) { "Loading languages for shared tree settings" }
        val list = ArrayList(AppLanguage.forTreeLanguagePicker(context, includeFollowApp = false))
        debug.log(2) { "Languages: ${list.map { it.first }}" }
        languages = list
    }

    StandardFormDialog(
        title = stringResource(R.string.shared_tree_settings_title),
        subtitle = treeInfo.tree_name,
        onConfirm = {
            isSaving = true
            // A chosen "original" sends no override.
            val override = if (useOriginal) null else selectedLanguage
            lifecycleScope.launch {
                // The coroutine lives in the caller's lifecycleScope rather than a composition
                // scope, so leaving composition does not cancel the save; it still ends with that
                // lifecycle.
                val saved = updateSharedTreeSettings(context, dataService, treeId, override)
                // Reset on both outcomes, so after a failure the controls and the save button are
                // enabled again for a retry.
                isSaving = false
                // A failed save does not close the dialog; the helper has already shown the error
                // message.
                if (saved) onDismiss(true)
            }
        },
        onDismiss = { onDismiss(false) },
        confirmText = stringResource(R.string.btn_save),
        isLoading = isSaving,
        // Without the original language, a language must be chosen.
        confirmEnabled = !isSaving && (useOriginal || selectedLanguage != null),
        titleTrailing = { HelpIcon("shared_tree_settings") },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(sectionSpacing)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(cardCornerRadius),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f)
                )
            ) {
                Row(
                    modifier = Modifier.padding(cardPadding),
                    horizontalArrangement = Arrangement.spacedBy(sectionSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Filled.Settings,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Column {
                        Text(
                            text = stringResource(R.string.shared_tree_info_title),
                            style = MaterialTheme.typography.labelMedium,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.shared_tree_info_message),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.shared_tree_use_original_language),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f)
                )
                // Turning the switch on clears the selection, so turning it off again leaves
                // selectedLanguage null and keeps saving disabled until a language is picked from
                // the list.
                Switch(
                    checked = useOriginal,
                    onCheckedChange = { checked ->
                        useOriginal = checked
                        if (checked) selectedLanguage = null
                    },
                    enabled = !isSaving
                )
            }

            // The label and dropdown are left out of composition entirely while the original
            // language is chosen.
            if (!useOriginal) {
                Text(
                    text = stringResource(R.string.share_language_selection_label),
                    style = MaterialTheme.typography.bodyMedium
                )
                // onExpandedChange toggles the menu but yields false while saving, so the menu
                // cannot open then, and a tap during saving closes it.
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = !expanded && !isSaving },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // If no pair's code equals selectedLanguage, for example while the list is
                    // still loading, the field shows the generic tree-language label instead of a
                    // language name.
                    val selectedName = languages.firstOrNull { it.first == selectedLanguage }?.second
                        ?: stringResource(R.string.family_tree_language)
                    OutlinedTextField(
                        value = selectedName,
                        onValueChange = {},
                        modifier = Modifier.menuAnchor().fillMaxWidth(),
                        readOnly = true,
                        enabled = !isSaving,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                        shape = RoundedCornerShape(fieldCornerRadius)
                    )
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // Picking an entry stores its code, which is the value saved as the
                        // override, and closes the menu.
                        for ((code, name) in languages) {
                            DropdownMenuItem(
                                text = { Text(text = name) },
                                onClick = {
                                    selectedLanguage = code
                                    expanded = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Saves the language override (null = the owner's language) and tells the user the outcome.
 * Returns whether it was saved.
 */
private suspend fun updateSharedTreeSettings(
    context: Context,
    dataService: FamilyTreeDataService,
    treeId: Int,
    languageOverride: String?,
): Boolean {
    debug.log(2) { "Saving language override: $languageOverride" }
    // Because the when is used as an expression, it has to cover every Result case; only Success
    // returns true, so the dialog closes only after the data service reports success.
    return when (val result = dataService.updateSharedTreeAccess(treeId, languageOverride)) {
        is Result.Success -> {
            debug.log(2) { "Shared tree settings saved" }
            AppMessage.show(context, context.getString(R.string.shared_tree_settings_saved))
            true
        }
        is Result.Error -> {
            // Only the error code goes to the log; the user sees a fixed error text.
            debug.error("Saving shared tree settings failed: ${result.errorCode}")
            AppMessage.show(context, context.getString(R.string.shared_tree_settings_error))
            false
        }
    }
}
