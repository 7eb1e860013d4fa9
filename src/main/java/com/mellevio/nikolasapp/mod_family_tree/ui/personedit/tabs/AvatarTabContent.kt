/*
 * Renders a person's avatar editing tab: a round preview with a delete button beside it, and below
 * them a row of camera, gallery and import buttons. A LaunchedEffect picks the preview image. It
 * prefers the local bitmap, then the external one, then keeps the current image while an external
 * load runs, and otherwise builds a default avatar from the resource id and gender. The chosen
 * image lives in remembered state that only this effect writes, and the layout reads it. Button
 * taps go straight to the caller's callbacks, with delete also showing a notice; the composable
 * itself decides only which buttons are enabled.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.createDefaultAvatarBitmapFromResource
import java.time.LocalDate

/**
 * Stateless apart from the preview image: the caller owns the bitmaps and loading flag and reacts
 * to the callbacks. avatarUrl is read only to enable import, and isDisabled dims the preview and
 * turns off every button.
 */
@Composable
fun AvatarTabContent(
    localBitmap: Bitmap?,
    externalBitmap: Bitmap?,
    isLoadingExternal: Boolean,
    name: String?,
    selectedGender: Gender,
    birthDate: LocalDate?,
    deathDate: LocalDate?,
    defaultAvatarResId: Int?,
    avatarUrl: String,
    onOpenGallery: () -> Unit,
    onOpenCamera: () -> Unit,
    onImport: () -> Unit,
    onDeleteRequested: () -> Unit,
    isDisabled: Boolean = false,
) {
    val context = LocalContext.current
    val message = rememberDialogMessage()
    val configuration = LocalConfiguration.current
    // Remembered so recompositions reuse one logger instead of building a new one each frame.
    val logger = remember { DebugLogger(AvatarTabLogger::class) }
    // The cut-off is in dp, so a 411dp-wide phone counts as small and its button row gets the
    // normal spacing instead of the extra-large one.
    val isSmallScreen = configuration.screenWidthDp < 450
    val mediumSpacing = dimensionResource(id = R.dimen.spacing_normal)
    val smallSpacing = dimensionResource(id = R.dimen.m3_spacing_small)

    // Starts null, so the first frame shows the empty surfaceVariant circle until the effect below
    // has run once.
    var displayBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Restarts whenever one of these keys changes; name and deathDate are not keys, so changing
    // only them leaves the preview as it is. displayBitmap is not a key, so reading it inside gets
    // the current value without restarting.
    LaunchedEffect(localBitmap, externalBitmap, selectedGender, birthDate, defaultAvatarResId, isLoadingExternal) {
        logger.log(1) { "🖼️ AvatarTab: LaunchedEffect triggered" }
        logger.log(1) {
            "🖼️ bitmap=${localBitmap != null}, externalBitmap=${externalBitmap != null}, isLoadingExternal=$isLoadingExternal"
        }

        // Order matters: a local bitmap wins over an external one even while the external one is
        // still loading.
        val newBitmap = when {
            localBitmap != null -> {
                logger.log(1) { "🖼️ Using bitmap (local)" }
                localBitmap
            }
            externalBitmap != null -> {
                logger.log(1) { "🖼️ Using externalBitmap" }
                externalBitmap
            }
            // Keeps the previous image during an external load so the preview does not flash to
            // the default avatar; if nothing was shown yet, it falls through to the default.
            isLoadingExternal && displayBitmap != null -> {
                logger.log(1) { "🖼️ Keep current displayBitmap while loading" }
                displayBitmap
            }
            else -> {
                logger.log(1) { "🖼️ Creating default avatar" }
                // Reached when neither bitmap exists and either no load is running or the preview
                // is still empty; defaultAvatarResId may be null and is passed on as is.
                createDefaultAvatarBitmapFromResource(
                    context,
                    defaultAvatarResId,
                    selectedGender
                )
            }
        }

        // Writing the state recomposes the preview Box with the new image.
        displayBitmap = newBitmap
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = mediumSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Dims the whole preview with an alpha read from resources; when enabled, 1f leaves it
            // fully opaque.
            val disabledAlpha = if (isDisabled) {
                LocalContext.current.resources.getFloat(R.dimen.m3_disabled_alpha)
            } else {
                1f
            }

            // Fixed 120dp circle; the border is drawn after clipping so it follows the round edge.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .alpha(disabledAlpha)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .border(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // When displayBitmap is still null, an empty circle fills the space instead of an
                // image.
                if (displayBitmap != null) {
                    Image(
                        bitmap = displayBitmap!!.asImageBitmap(),
                        contentDescription = stringResource(id = R.string.avatar_description),
                        modifier = Modifier.fillMaxSize().clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                    )
                }
            }

            Spacer(modifier = Modifier.width(smallSpacing))

            // Only a local image can be deleted; external or default avatars leave this button
            // disabled.
            IconButton(
                onClick = {
                    onDeleteRequested()
                    message.show(R.string.image_will_be_deleted)
                },
                modifier = Modifier.size(48.dp),
                enabled = localBitmap != null && !isDisabled
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = stringResource(id = R.string.delete_short),
                    tint = if (localBitmap != null && !isDisabled) {
                        MaterialTheme.colorScheme.error
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.m3_form_section_spacing)))

        // Narrow screens keep the normal spacing as horizontal padding of the button row
        val columnSpacing = if (isSmallScreen) mediumSpacing else dimensionResource(id = R.dimen.m3_spacing_xl)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = columnSpacing),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each button takes weight 1f, so the three share the width left after the two spacers
            // equally.
            FilledTonalButton(
                onClick = onOpenCamera,
                modifier = Modifier.weight(1f),
                enabled = !isDisabled
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_photo_camera),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(smallSpacing))
                Text(stringResource(id = R.string.camera_short))
            }

            Spacer(modifier = Modifier.width(smallSpacing))

            FilledTonalButton(
                onClick = onOpenGallery,
                modifier = Modifier.weight(1f),
                enabled = !isDisabled
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_photo),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(smallSpacing))
                Text(stringResource(id = R.string.gallery_short))
            }

            Spacer(modifier = Modifier.width(smallSpacing))

            // Import needs a non-empty URL without "#", an external bitmap that has finished
            // loading, no local image and an enabled tab. For example, a loaded external image
            // enables it, but picking a gallery photo sets localBitmap and disables it again.
            FilledTonalButton(
                onClick = onImport,
                modifier = Modifier.weight(1f),
                enabled = avatarUrl.isNotEmpty()
                        && !avatarUrl.contains("#")
                        && externalBitmap != null
                        && !isLoadingExternal
                        && localBitmap == null
                        && !isDisabled
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_download),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(smallSpacing))
                Text(stringResource(id = R.string.import_short))
            }
        }
    }
}
