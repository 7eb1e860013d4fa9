/*
 * Renders the About dialog's content: an icon tinted on a rounded primary-coloured square, a
 * description, a divider and four paragraphs, one of which carries a day count computed from a
 * date parameter. The content goes into StandardFormDialog with showDismissButton off, and both
 * its confirm and dismiss routes end in the caller's onDismiss. Spacing, sizes and alpha values
 * come from dimension and fraction resources read during composition. Colours and text styles come
 * from MaterialTheme, so they follow whatever theme wraps the call; the dialog fragment wraps it
 * in UnifiedAppTheme.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Log lines from this file are tagged under AboutAppDialogLogger. */
private val debug = DebugLogger(AboutAppDialogLogger::class)

/**
 * =================================================================
 * MAIN COMPOSABLE FUNCTIONS
 * =================================================================
 */

/**
 * Composable content for the About App Dialog
 *
 * @param onDismiss Callback invoked when the dialog is dismissed
 * @param modifier Modifier applied to the dialog
 * @param grandsonBirthday Date from which the shown number of days is counted
 */
@Composable
fun AboutAppDialogCompose(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    grandsonBirthday: LocalDate = LocalDate.of(2024, 12, 16),
) {
    // This runs on every composition of this function, not once per dialog, so it logs again on
    // each recomposition.
    debug.log(3) { "Starting AboutAppDialogCompose rendering" }
    val context = LocalContext.current
    // The count uses the device date at composition time and turns negative for a future date.
    val days = ChronoUnit.DAYS.between(grandsonBirthday, LocalDate.now())
    // This is a literal text replacement, not a format call. With a count of 30, "%DAYS%" becomes
    // "30"; a negative count is inserted with its minus sign, and a string without the token is
    // shown unchanged.
    val ageString = stringResource(R.string.app_grandson).replace("%DAYS%", days.toString())
    val normalSpacing = dimensionResource(R.dimen.spacing_normal)
    val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)
    val avatarSize = dimensionResource(R.dimen.avatar_size_large)
    val cornerRadius = dimensionResource(R.dimen.m3_corner_radius_large)
    val iconSize = dimensionResource(R.dimen.icon_size_large)
    // resolveRefs = true follows resource references to the final value, and .float reinterprets
    // the raw data as a float. The resource must therefore be defined as a float value for the
    // alpha to be meaningful.
    val mediumEmphasisAlpha = TypedValue().also {
        context.resources.getValue(R.dimen.m3_medium_emphasis_alpha, it, true)
    }.float
    // With base and pbase both 1, a fraction of "50%" and one of "50%p" both come back as 0.5, so
    // the result can be used directly as an alpha.
    val dividerAlpha = context.resources.getFraction(R.fraction.m3_divider_alpha, 1, 1)
    // onConfirm logs before calling onDismiss, but the dismiss route calls onDismiss directly
    // without logging. Either way the caller's callback runs exactly once per action.
    StandardFormDialog(
        title = stringResource(R.string.app_name),
        onConfirm = {
            debug.log(3) { "OK button clicked, calling onDismiss" }
            onDismiss()
        },
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = stringResource(R.string.btn_ok),
        showDismissButton = false,
    ) {
        // Full-width box holding the avatar and icon
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // clip comes before background, so the rectangular fill is cut to the rounded shape.
            // If the order were swapped, the square corners would show.
            Box(
                Modifier
                    .size(avatarSize)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(MaterialTheme.colorScheme.primary, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                debug.log(3) { "Rendering App icon" }
                // ColorFilter.tint blends with SrcIn by default, which replaces the drawable's own
                // colours with onPrimary so the icon contrasts with the primary square.
                Image(
                    painter = painterResource(R.drawable.ic_family),
                    contentDescription = stringResource(R.string.app_name),
                    modifier = Modifier.size(iconSize),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
                )
            }
        }
        // App description
        Spacer(Modifier.height(normalSpacing))
        // copy changes only the alpha, so the description keeps the onSurface hue but is drawn at
        // the medium-emphasis strength read above.
        Text(
            text = stringResource(R.string.app_description),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = mediumEmphasisAlpha),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // normalSpacing separates the larger sections; the paragraphs further down use the smaller
        // spacing.
        Spacer(Modifier.height(normalSpacing))
        // Divider
        HorizontalDivider(
            thickness = dimensionResource(R.dimen.m3_divider_thickness),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = dividerAlpha),
        )
        Spacer(Modifier.height(normalSpacing))
        // Age text
        AboutParagraph(ageString, TextAlign.Center)
        // smallSpacing keeps the four paragraphs visibly grouped, compared with the gaps around
        // the divider.
        Spacer(Modifier.height(smallSpacing))
        // Start alignment is used for the two middle paragraphs, while the first and last are
        // centred.
        AboutParagraph(stringResource(R.string.app_general), TextAlign.Start)
        Spacer(Modifier.height(smallSpacing))
        AboutParagraph(stringResource(R.string.app_personalized), TextAlign.Start)
        Spacer(Modifier.height(smallSpacing))
        AboutParagraph(stringResource(R.string.app_conclusion), TextAlign.Center)
    }
    // This runs once the StandardFormDialog call returns during composition, which happens before
    // anything is drawn or shown.
    debug.log(3) { "AboutAppDialogCompose rendering completed successfully" }
}

/**
 * Fills the width so that Center and Start place text relative to the dialog rather than to the
 * text's own bounds. Unlike the description, it uses bodyMedium at full onSurface alpha.
 */
@Composable
private fun AboutParagraph(text: String, textAlign: TextAlign) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyMedium,
    )
}
