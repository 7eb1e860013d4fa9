/*
 * Shows a dialog that previews a portrait at the given screen-metric size and lets the user pick a
 * new one or go back to the default. Three remembered values track the choice: the shown bitmap,
 * whether a new image was picked, and whether a reset was asked for. Once either the picker
 * callback or the reset button has run, the two flags hold opposite values. Confirm passes all
 * three values to onSave without any check.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerPresets
import com.mellevio.nikolasapp.mod_core.ui.image.rememberImagePicker
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper

/**
 * Shows the premium portrait dialog. The picked or reset portrait stays local until the user
 * confirms, and then onSave receives (imageChanged, bitmap, resetToDefault).
 */
@Composable
fun PortraitConfigDialogCompose(
    memberId: Int,
    currentImage: Bitmap? = null,
    dimensions: ScreenMetricsHelper.PortraitDimensions,
    onPortraitClicked: ((Bitmap?) -> Unit)? = null,
    onSave: (imageChanged: Boolean, image: Bitmap?, resetToDefault: Boolean) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val debug = PortraitConfigDialogLogger.INSTANCE.debug
    // Logged on each composition, including every recomposition after a state change.
    debug.log(3) { "Starting PortraitConfigDialogCompose rendering" }
    // Needed to read the border alpha float and the fallback resource.
    val context = LocalContext.current
    // Both flags start false, so confirming straight away sends (false, currentImage, false).
    val imageChanged = remember { mutableStateOf(false) }
    // Seeded once from currentImage; later changes to that parameter are not picked up.
    val currentBitmap = remember { mutableStateOf(currentImage) }
    val resetToDefault = remember { mutableStateOf(false) }
    // A real bitmap becomes the shown portrait, marks the image as changed and cancels a reset.
    val picker = rememberImagePicker(ImagePickerPresets.premiumPortraitConfig) { bitmap ->
        debug.log(2) { "CoreImagePicker: New portrait received" }
        if (bitmap != null) {
            currentBitmap.value = bitmap
            imageChanged.value = true
            resetToDefault.value = false
            onPortraitClicked?.invoke(bitmap)
        }
    }
    // The corner radius is shared by the clip and the border, so both follow the same outline.
    val cornerRadius = dimensionResource(R.dimen.m3_avatar_corner_radius)
    val borderWidth = dimensionResource(R.dimen.m3_avatar_border_width)
    val spacing = dimensionResource(R.dimen.spacing_normal)
    // The alpha is read as a float from a dimension resource, not as a dp value.
    val borderAlpha = context.resources.getFloat(R.dimen.m3_medium_emphasis_alpha)
    // Worked cases: pick then save gives (true, bitmap, false), and reset then save gives (false,
    // null, true). Pick, then reset, then save also gives (false, null, true).
    StandardFormDialog(
        title = stringResource(R.string.premium_portrait_config),
        onConfirm = {
            debug.log(2) {
                "Save button clicked, imageChanged: ${imageChanged.value}, resetToDefault: ${resetToDefault.value}"
            }
            onSave(imageChanged.value, currentBitmap.value, resetToDefault.value)
        },
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = stringResource(R.string.btn_save),
        dismissText = stringResource(R.string.btn_cancel),
        titleTrailing = { HelpIcon("customize_portrait") },
    ) {
        // A clickable bordered portrait sized from the screen metrics
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = spacing)
                .width(dimensions.widthDp.dp)
                .height(dimensions.heightDp.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                .border(borderWidth, MaterialTheme.colorScheme.primary.copy(alpha = borderAlpha), RoundedCornerShape(cornerRadius))
                .clickable {
                    debug.log(2) { "Portrait image clicked, launching CoreImagePicker" }
                    // The new bitmap arrives in the picker callback above.
                    picker.pickFromGallery()
                },
            contentAlignment = Alignment.Center,
        ) {
            // Reading the state here redraws the preview after a pick or a reset.
            val bitmap = currentBitmap.value
            if (bitmap != null) {
                // Fit keeps the whole image inside the box, so a picture with another aspect ratio
                // leaves bands of the surfaceVariant background.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = stringResource(R.string.portrait_image_description),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // Used whenever the shown bitmap is null, both for a missing currentImage and
                // after a reset.
                Image(
                    painter = painterResource(BuildDefaults.portraitFallback(context)),
                    contentDescription = stringResource(R.string.default_portrait_description),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // The bottom padding spaces the hint from the reset button or from the end of the dialog.
        Text(
            text = stringResource(R.string.tap_to_configure_portrait),
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = spacing),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // The reset button shows whenever a bitmap is shown, including the initial one.
        if (currentBitmap.value != null) {
            // Reset clears the bitmap, so this button hides itself and the fallback image appears
            // at once; nothing is saved until confirm.
            TextButton(
                onClick = {
                    debug.log(2) { "Standardbild angefordert" }
                    currentBitmap.value = null
                    imageChanged.value = false
                    resetToDefault.value = true
                },
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = spacing),
            ) {
                Text(stringResource(R.string.portrait_use_default))
            }
        }
    }
    // Runs at the end of every composition.
    debug.log(3) { "PortraitConfigDialogCompose rendering completed successfully" }
}
