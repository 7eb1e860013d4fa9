/*
 * Shows a share code as a tappable chip, and below it an optional subtitle, optional QR bitmap,
 * optional outlined button and optional trailing slot, all in one centred column. The code goes
 * through ShareCode.formatForDisplay for both the chip and the clipboard. The chip uppercases it
 * with Locale.ROOT, while the clipboard gets the formatted text without uppercasing. Tapping the
 * chip calls copyToClipboard, which sets the system clipboard and then shows the copied message
 * through AppMessage. All sizes come from dimension resources read on each composition.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.code

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import java.util.Locale

// Shared Compose section for showing a short code, QR and copy action.
@Composable
fun CodeShareSection(
    code: String,
    bitmap: Bitmap?,
    copyLabel: String,
    copiedMessage: String,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    buttonLabel: String? = null,
    onButtonClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // The context is read here, during composition, because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The formatted value is used only for the chip text. The click handler gets the raw code, and
    // copyToClipboard formats it again.
    val displayCode = ShareCode.formatForDisplay(code)
    val spacing = dimensionResource(R.dimen.m3_dialog_section_spacing)
    val cornerRadius = dimensionResource(R.dimen.m3_corner_radius_small)
    val tokenPaddingH = dimensionResource(R.dimen.m3_token_display_padding_horizontal)
    val tokenPaddingV = dimensionResource(R.dimen.m3_token_display_padding_vertical)
    // This takes only the numeric value of a dimension and reuses it as sp. For example, 2dp
    // becomes 2sp, so letter spacing follows the font scale rather than screen density.
    val tokenLetterSpacing = dimensionResource(R.dimen.m3_token_letter_spacing)
    val copyIconSize = dimensionResource(R.dimen.m3_dialog_copy_icon_size)
    val qrSize = dimensionResource(R.dimen.m3_qr_code_display_size)
    val qrPadding = dimensionResource(R.dimen.m3_qr_code_padding)
    val qrInnerBorder = dimensionResource(R.dimen.m3_qr_code_border_width)
    val tonalElevation = dimensionResource(R.dimen.m3_elevation_level2)
    val shadowElevation = dimensionResource(R.dimen.m3_elevation_level1)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping the code chip copies the code to the clipboard
        Surface(
            modifier = Modifier.clickable { copyToClipboard(context, copyLabel, code, copiedMessage) },
            shape = RoundedCornerShape(cornerRadius),
            color = MaterialTheme.colorScheme.primary,
            tonalElevation = tonalElevation,
            shadowElevation = shadowElevation
        ) {
            Row(
                modifier = Modifier.padding(horizontal = tokenPaddingH, vertical = tokenPaddingV),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Locale.ROOT keeps uppercasing the same on every device locale. Under a Turkish
                // locale, for example, a lowercase i would otherwise become a dotted capital İ.
                Text(
                    text = displayCode.uppercase(Locale.ROOT),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = tokenLetterSpacing.value.sp
                    )
                )
                // The icon sits on the same primary chip, so it uses onPrimary at 80% alpha to
                // stand slightly behind the code text.
                Icon(
                    painter = painterResource(R.drawable.ic_content_copy),
                    contentDescription = stringResource(R.string.btn_copy_code),
                    modifier = Modifier.size(copyIconSize),
                    tint = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f)
                )
            }
        }

        // When subtitle is null, nothing is emitted, so the column spacing does not leave an empty
        // gap.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // A null bitmap drops the whole QR box. The background is fixed white whatever the theme.
        // It is clipped first so the white fill follows the rounded corners, and padding comes
        // last so the image sits inside the border.
        if (bitmap != null) {
            Box(
                modifier = Modifier
                    .size(qrSize)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Color.White)
                    .border(qrInnerBorder, MaterialTheme.colorScheme.outline, RoundedCornerShape(cornerRadius))
                    .padding(qrPadding),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // The button appears only when both the click handler and the label are given. If either
        // is null, no button is shown.
        if (onButtonClick != null && buttonLabel != null) {
            OutlinedButton(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(buttonLabel)
            }
        }

        // The trailing slot is composed last, inside the column, so it gets the same spacing and
        // horizontal centring as the items above.
        trailingContent?.invoke()
    }
}

/**
 * The label becomes the ClipData description, not the copied content. The message is shown after
 * the clip is set.
 */
private fun copyToClipboard(context: Context, label: String, rawCode: String, message: String) {
    // "clipboard" is the value of Context.CLIPBOARD_SERVICE, and the system returns a
    // ClipboardManager for it.
    val clipboard = context.getSystemService("clipboard") as ClipboardManager
    // Formatting is applied here as well, so the pasted text matches the chip's spacing or
    // grouping, but without the chip's uppercasing.
    val clip = ClipData.newPlainText(label, ShareCode.formatForDisplay(rawCode))
    clipboard.setPrimaryClip(clip)
    AppMessage.show(context, message)
}
