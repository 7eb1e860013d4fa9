/*
 * Holds a dialog that edits an app icon image and an app name. A picked bitmap from the picker
 * callback goes into local state and sets the changed flag. The icon box redraws from that state.
 * The confirm action trims the name and then either shows a required-name error or hands the name,
 * the flag and the bitmap to onSave. All edits stay in remembered state until confirm, so
 * dismissing the dialog drops them.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerPresets
import com.mellevio.nikolasapp.mod_core.ui.image.rememberImagePicker

/**
 * One file-level logger shared by every call of the dialog.
 */
private val debug = DebugLogger(AppIconConfigDialogLogger::class)

/**
 * Lets the user pick an icon and edit a name, then passes (trimmed name, imageChanged, bitmap) to
 * onSave. currentAppName and bitmap only seed the dialog's state the first time.
 */
@Composable
fun AppIconConfigDialogCompose(
    memberId: Int,
    currentAppName: String,
    currentImage: Bitmap? = null,
    onIconPicked: ((Bitmap?) -> Unit)? = null,
    onSave: (appName: String, imageChanged: Boolean, image: Bitmap?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Runs on every composition, so it logs again each time the state changes.
    debug.log(3) { "Starting AppIconConfigDialogCompose rendering" }
    val appName = remember { mutableStateOf(currentAppName) }
    // Only a picked bitmap sets this. Opening with currentImage and saving without a pick sends
    // false together with that initial bitmap.
    val imageChanged = remember { mutableStateOf(false) }
    // Set on confirm for a blank name and cleared by any edit of the field.
    val nameError = remember { mutableStateOf(false) }
    // Stays null when no currentImage is given and nothing is picked, which selects the
    // placeholder below.
    val iconBitmap = remember { mutableStateOf(currentImage) }
    // A null bitmap is ignored; the state is updated before onIconPicked runs.
    val picker = rememberImagePicker(ImagePickerPresets.appIconConfig) { bitmap ->
        debug.log(2) { "CoreImagePicker: New app icon received" }
        if (bitmap != null) {
            iconBitmap.value = bitmap
            imageChanged.value = true
            onIconPicked?.invoke(bitmap)
        }
    }
    // The box size, border, corner radius and both gaps come from dimension resources read during
    // composition.
    val circleSize = dimensionResource(R.dimen.portrait_circle_size)
    val borderWidth = dimensionResource(R.dimen.m3_avatar_border_width)
    val cornerRadius = dimensionResource(R.dimen.m3_avatar_corner_radius)
    val labelSpacing = dimensionResource(R.dimen.m3_spacing_small)
    val fieldSpacing = dimensionResource(R.dimen.spacing_normal)
    // The confirm button is always enabled; the name check runs inside onConfirm instead of
    // disabling the button.
    StandardFormDialog(
        title = stringResource(R.string.app_icon_config_title),
        onConfirm = {
            // onSave runs only for a non-blank name; otherwise the error shows.
            val name = appName.value.trim()
            nameError.value = name.isEmpty()
            if (!nameError.value) {
                debug.log(3) { "Save button clicked with app name: $name, imageChanged: ${imageChanged.value}" }
                // The name is sent trimmed, so " My App " arrives as "My App". The bitmap may
                // still be the initial one, or null when no image was ever set.
                onSave(name, imageChanged.value, iconBitmap.value)
            }
        },
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = stringResource(R.string.btn_save),
        dismissText = stringResource(R.string.btn_cancel),
        confirmEnabled = true,
        titleTrailing = { HelpIcon("customize_app_icon") },
    ) {
        // A clickable icon box: the picked bitmap or a default placeholder
        Box(
            modifier = Modifier
                .size(circleSize)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(cornerRadius))
                .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                .border(borderWidth, MaterialTheme.colorScheme.primary.copy(alpha = 0.5f), RoundedCornerShape(cornerRadius))
                .clickable {
                    debug.log(3) { "App icon clicked, launching CoreImagePicker" }
                    // The result comes back through the picker callback above, not here.
                    picker.pickFromGallery()
                },
            contentAlignment = Alignment.Center,
        ) {
            // Reading the state here makes the box recompose when a new bitmap is picked.
            val bitmap = iconBitmap.value
            if (bitmap != null) {
                // Crop fills the whole box and cuts off whatever overflows, so a non-square image
                // loses its edges.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = stringResource(R.string.app_icon_description),
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(cornerRadius)),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Shown while iconBitmap is null, that is with no currentImage and nothing picked
                // yet. A null result from the picker cannot bring it back once a bitmap is set.
                Box(
                    Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primaryContainer, RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_launcher_foreground),
                        contentDescription = stringResource(R.string.default_app_icon_description),
                        modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_xlarge)),
                        tint = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                }
            }
        }
        Spacer(Modifier.height(labelSpacing))
        Text(
            text = stringResource(R.string.tap_to_configure_app_icon),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(fieldSpacing))
        // The error text is passed only while nameError is set, so otherwise the field shows no
        // message.
        M3FormField(
            label = stringResource(R.string.app_name_label),
            value = appName.value,
            // Every edit clears the error flag.
            onValueChange = {
                appName.value = it
                nameError.value = false
            },
            placeholder = stringResource(R.string.app_name_placeholder),
            isError = nameError.value,
            errorText = if (nameError.value) stringResource(R.string.app_name_required) else null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, keyboardType = KeyboardType.Text),
            singleLine = true,
        )
    }
    // Logged at the end of every composition of the dialog, not only the first.
    debug.log(3) { "AppIconConfigDialogCompose rendering completed successfully" }
}
