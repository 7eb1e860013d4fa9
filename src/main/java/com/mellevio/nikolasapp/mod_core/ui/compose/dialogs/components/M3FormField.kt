/*
 * Wraps OutlinedTextField for String-based forms while keeping a local TextFieldValue. Because of
 * that copy, the cursor and selection survive recompositions in which the caller passes the same
 * text back. Each edit updates the local copy first and then reports the plain text through
 * onValueChange. A different value from the caller overwrites the copy and moves the cursor to the
 * end. A focus listener reads and writes the same state to do the one-time clear. The JvmName and
 * JvmMultifileClass annotations put this file's top-level functions into the JVM facade class
 * M3FormComponentsKt.
 */
@file:JvmName("M3FormComponentsKt")
@file:JvmMultifileClass

package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.mellevio.nikolasapp.R

/**
 * Labelled form text field with an optional error or supporting line below it. A single-line field
 * has a fixed height, a multi-line one only a minimum height. With clearOnFocus the field is
 * cleared the first time it gains focus while it still holds its initial value.
 */
@Composable
fun M3FormField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    isError: Boolean = false,
    errorText: String? = null,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    contentType: ContentType? = null,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    clearOnFocus: Boolean = false,
) {
    val cornerRadius = dimensionResource(R.dimen.m3_form_field_corner_radius)
    // Null marks the multi-line case. The modifier choice on the text field uses a fixed height
    // when this is set and only a minimum height otherwise.
    val fieldHeight = if (singleLine) dimensionResource(R.dimen.m3_form_field_height) else null
    val bottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val errorTopSpacing = dimensionResource(R.dimen.m3_form_error_top_spacing)
    Column(modifier.fillMaxWidth().padding(bottom = bottomSpacing)) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = labelBottomSpacing),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Remembered without keys, so it is created once for this call site. The cursor starts
        // after the last character, for example TextRange(4) for "Anna".
        val textFieldValueState = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
        // The stored value is rebuilt only when the outside text differs.
        if (textFieldValueState.value.text != value) {
            // If the caller supplies "Bob" while "Bo" is stored, the text is replaced and the
            // cursor jumps to 3. If the caller only echoes the last edit, this step is skipped and
            // the user's selection stays.
            textFieldValueState.value = textFieldValueState.value.copy(text = value, selection = TextRange(value.length))
        }
        // Clear-on-focus always compares against the first value given.
        val initialValue = remember { value }
        // Holds the focus state from the previous callback, so the clear reacts only to a change
        // from unfocused to focused.
        val wasFocusedState = remember { mutableStateOf(false) }
        // A disabled field shows no placeholder even when one is given.
        val shownPlaceholder = if (placeholder != null && enabled) placeholder else null
        // The autofill content type is attached as semantics only when the caller provides one.
        val semanticsModifier = if (contentType != null) {
            Modifier.semantics { this.contentType = contentType }
        } else {
            Modifier
        }
        val focusModifier = Modifier
            .fillMaxWidth()
            .then(semanticsModifier)
            .onFocusChanged { state ->
                if (clearOnFocus && !readOnly && state.isFocused && !wasFocusedState.value && initialValue.isNotEmpty() &&
                    textFieldValueState.value.text == initialValue
                ) {
                    // Example: the initial value is "0" and the field gains focus with its text
                    // still "0", so both the local state and the caller get "". If the text had
                    // been edited to "05", or the initial value was empty, nothing is cleared.
                    // Setting the local state first means the caller's echo of "" matches and does
                    // not reset the cursor.
                    textFieldValueState.value = TextFieldValue("", TextRange(0))
                    onValueChange("")
                }
                // Recorded after the check, so staying focused cannot clear the field again.
                wasFocusedState.value = state.isFocused
            }
        // Uses the TextFieldValue overload, which lets the local selection and composition carry
        // through recompositions.
        OutlinedTextField(
            value = textFieldValueState.value,
            onValueChange = { newValue ->
                // The local state is updated before the callback, so the selection is kept.
                textFieldValueState.value = newValue
                onValueChange(newValue.text)
            },
            modifier = if (fieldHeight != null) {
                focusModifier.height(fieldHeight)
            } else {
                // Multi-line fields grow with their text from this minimum height, while maxLines
                // still caps the line count.
                focusModifier.heightIn(min = dimensionResource(R.dimen.m3_form_field_multiline_min_height))
            },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.bodyLarge,
            placeholder = shownPlaceholder?.let { { Text(it, style = MaterialTheme.typography.bodyLarge) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = RoundedCornerShape(cornerRadius),
            colors = OutlinedTextFieldDefaults.colors(),
        )
        // The error text wins over the supporting text, and only when isError is set.
        if (isError && errorText != null) {
            // Indented by the label spacing and drawn in the error color; supportingText is hidden
            // while this shows.
            Text(
                text = errorText,
                modifier = Modifier.padding(start = labelBottomSpacing, top = errorTopSpacing),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (supportingText != null) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(start = labelBottomSpacing, top = errorTopSpacing),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
