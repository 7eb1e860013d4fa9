/*
 * Shows the caller's Language as read-only text in an anchor field. Tapping it opens a menu built
 * from LanguageDisplayNamesKt.sortedForDropdown, and picking an item calls onLanguageSelected and
 * closes the menu. Only the open flag is local state; the selected language and the detail text
 * both come from the caller and go back through callbacks. languageText produces the same label
 * for the field and for every item. The JvmName annotation fixes the JVM class name of this file's
 * functions as M3LanguageSelectorKt.
 */
@file:JvmName("M3LanguageSelectorKt")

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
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
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.ui.util.LanguageDisplayNamesKt

/**
 * Compose UI for choosing the mother tongue from a dropdown, with the native name after the
 * translated one. A free-text detail field appears only while OTHER is selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun M3LanguageSelector(
    selectedLanguage: Language,
    onLanguageSelected: (Language) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showNativeName: Boolean = true,
    otherLanguageDetail: String = "",
    onOtherLanguageDetailChange: (String) -> Unit = remember { { } },
    showOtherLanguageField: Boolean = true,
) {
    val context = LocalContext.current
    val fieldBottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)
    // Survives recomposition, and a pick or a dismiss request sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    // OTHER alone does not show the detail field; showOtherLanguageField must also be true.
    val showDetailField = selectedLanguage == Language.OTHER && showOtherLanguageField
    Column(modifier.fillMaxWidth().padding(bottom = fieldBottomSpacing)) {
        Text(
            text = stringResource(R.string.person_mother_tongue_label),
            modifier = Modifier.padding(bottom = labelBottomSpacing),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        // onExpandedChange ignores the requested value and flips the flag, so while the field is
        // disabled the menu never opens.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { if (enabled) expanded = !expanded },
        ) {
            // The empty onValueChange and readOnly make this field display only, so the value
            // changes only through a menu pick.
            OutlinedTextField(
                value = languageText(selectedLanguage, showNativeName),
                onValueChange = {},
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                enabled = enabled,
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                colors = ExposedDropdownMenuDefaults.textFieldColors(),
            )
            // A dismiss request, such as a tap outside the menu, closes it without calling
            // onLanguageSelected.
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // The order comes from sortedForDropdown, which receives the context, and the list
                // is fetched each time the menu content composes.
                for (language in LanguageDisplayNamesKt.sortedForDropdown(context)) {
                    DropdownMenuItem(
                        text = { Text(languageText(language, showNativeName)) },
                        onClick = {
                            onLanguageSelected(language)
                            expanded = false
                        },
                    )
                }
            }
        }
        // Fades in and out with the selection, and the text it shows is owned by the caller
        // through otherLanguageDetail.
        AnimatedVisibility(visible = showDetailField, enter = fadeIn(), exit = fadeOut()) {
            TextField(
                value = otherLanguageDetail,
                onValueChange = onOtherLanguageDetailChange,
                modifier = Modifier.fillMaxWidth().padding(top = smallSpacing),
                enabled = enabled,
                label = { Text(stringResource(R.string.mother_tongue_detail_label)) },
                placeholder = { Text(stringResource(R.string.mother_tongue_detail_hint)) },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                singleLine = true,
            )
        }
    }
}

@Composable
private fun languageText(language: Language, showNativeName: Boolean): String {
    // Starts from the translated name, looked up through the string resource id for the language.
    val builder = StringBuilder(stringResource(LanguageDisplayNamesKt.getDisplayNameRes(language)))
    // OTHER and UNKNOWN get no native suffix. Any other language with translated name T and native
    // name N becomes "T (N)", or just "T" when showNativeName is false.
    if (showNativeName && language != Language.OTHER && language != Language.UNKNOWN) {
        builder.append(" (" + language.nativeName + ")")
    }
    return builder.toString()
}
