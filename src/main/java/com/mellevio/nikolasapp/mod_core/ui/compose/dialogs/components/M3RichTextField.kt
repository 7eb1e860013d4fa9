/*
 * Keeps the rich text as a String owned by the caller and switches between an OutlinedTextField
 * editor and a rendered preview using one local flag. The preview asks RichText whether the value
 * counts as empty, and otherwise renders RichText.toDisplayHtml through HtmlText. The line below
 * the field depends only on the length of value against maxLength, so it updates in both modes.
 * The toggle button appears only while enabled.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.text.RichText
import com.mellevio.nikolasapp.mod_core.ui.compose.HtmlText

/**
 * Labelled rich-text field with an edit/preview toggle. Below it, it shows either a too-long error
 * or a character counter. A disabled field always shows the read-only preview.
 */
@Composable
fun M3RichTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    enabled: Boolean = true,
    maxLength: Int = 50000,
) {
    // Corner, spacing and height values come from the shared form dimension resources, and the
    // toggle icon uses the small icon size.
    val corner = dimensionResource(R.dimen.m3_form_field_corner_radius)
    val bottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val innerSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val errorTopSpacing = dimensionResource(R.dimen.m3_form_error_top_spacing)
    val minHeight = dimensionResource(R.dimen.m3_form_field_multiline_min_height)
    val spacing = dimensionResource(R.dimen.m3_card_padding)
    val helperSpacing = dimensionResource(R.dimen.m3_icon_size_small)
    val dropdownPadding = dimensionResource(R.dimen.m3_spacing_xs)
    // The field opens in edit mode; the flag survives recomposition.
    var isPreview by remember { mutableStateOf(false) }
    // An over-long value is only flagged as an error, never truncated.
    val tooLong = value.length > maxLength
    Column(modifier.fillMaxWidth().padding(bottom = bottomSpacing)) {
        // Header row holding the label and the edit/preview toggle.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = innerSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The icon and text name the action a tap will take.
            if (enabled) TextButton(onClick = { isPreview = !isPreview }) {
                // It has no content description because the Text next to it names the action.
                Icon(
                    painter = painterResource(if (isPreview) R.drawable.ic_edit else R.drawable.ic_visibility),
                    contentDescription = null,
                    modifier = Modifier.size(helperSpacing),
                )
                // Reads edit while previewing and preview while editing.
                Text(
                    text = stringResource(if (isPreview) R.string.richtext_action_edit else R.string.richtext_action_preview),
                    modifier = Modifier.padding(start = dropdownPadding),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
        // A disabled field never reaches the editor, whatever isPreview holds, so it always falls
        // to the preview branch.
        if (!isPreview && enabled) {
            // Edits pass straight to onValueChange, and the outline switches to the error state
            // while tooLong holds. supportingText serves as the placeholder here and as the
            // empty-preview text below.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth().heightIn(min = minHeight),
                enabled = true,
                textStyle = MaterialTheme.typography.bodyLarge,
                placeholder = supportingText?.let { { Text(it, style = MaterialTheme.typography.bodyLarge) } },
                isError = tooLong,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                ),
                singleLine = false,
                shape = RoundedCornerShape(corner),
                colors = OutlinedTextFieldDefaults.colors(),
            )
        } else {
            // Read-only preview of the rendered rich text, with the editor's min height, corner
            // shape and padding, so toggling does not shrink the field.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight)
                    .border(
                        OutlinedTextFieldDefaults.UnfocusedBorderThickness,
                        MaterialTheme.colorScheme.outline,
                        RoundedCornerShape(corner),
                    )
                    .padding(spacing),
            ) {
                // RichText decides emptiness, so the placeholder shows whenever it treats the
                // value as empty. A null supportingText leaves the box blank.
                if (RichText.INSTANCE.isEmpty(value)) {
                    Text(
                        text = supportingText ?: "",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                } else {
                    // The value is converted to display HTML first, and applyLinkColor is set for
                    // the links in it.
                    HtmlText(
                        html = RichText.INSTANCE.toDisplayHtml(value),
                        modifier = Modifier.fillMaxWidth(),
                        applyLinkColor = true,
                    )
                }
            }
        }
        // The error and the counter are exclusive, and the error wins.
        if (tooLong) {
            // The limit is passed as the format argument. With the default of 50000, integer math
            // puts the counter threshold at 50000 * 4 / 5 = 40000. Lengths 40001 to 50000 show the
            // counter, and 50001 or more show this error instead.
            Text(
                text = stringResource(R.string.richtext_too_long, maxLength),
                modifier = Modifier.padding(start = innerSpacing, top = errorTopSpacing),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (value.length > maxLength * 4 / 5) {
            // Show the character counter once 80% of the limit is used
            Text(
                text = stringResource(R.string.richtext_char_count, value.length, maxLength),
                modifier = Modifier.padding(start = innerSpacing, top = errorTopSpacing),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
