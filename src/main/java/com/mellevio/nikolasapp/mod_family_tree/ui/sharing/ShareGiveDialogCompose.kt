/*
 * Renders a dialog in which the tree owner creates a share token and then sees it as a copyable
 * code and a QR image, with an optional note. All shared state lives in remembered Compose state:
 * loading flag, token, error text, QR bitmap and note. The confirm button has two roles. While no
 * token exists it launches a coroutine on the given lifecycle scope that calls the data service,
 * stores the token, encodes the QR and maps error codes to text. Once a token is stored, the same
 * button closes the dialog. The content lambda reads that state on every recomposition and picks
 * one of four views: note entry, spinner, error or token.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeShareSection
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken
import java.time.ZoneId
import kotlinx.coroutines.launch

/**
 * Compose Dialog for sharing family tree access with another user.
 *
 * Dialog implementation using Jetpack Compose with StandardFormDialog
 * template. Displays QR code and share token for read-only access.
 *
 * @param tree Family tree info including ID, name, and owner ID
 * @param onDismiss Callback invoked when dialog is dismissed
 * @param lifecycleScope Lifecycle coroutine scope for async operations (MUST be provided)
 */
@Composable
fun ShareGiveDialogCompose(
    tree: FamilyTreeInfo,
    onDismiss: () -> Unit,
    lifecycleScope: LifecycleCoroutineScope
) {
    // The context is captured here because the coroutine later calls context.getString, and
    // stringResource cannot be used there since it is composable-only.
    val context = LocalContext.current
    // remember keeps a single logger instance across recompositions instead of building one on
    // each pass.
    val logger = remember {
        DebugLogger(ShareGiveDialogComposeLogger::class)
    }

    // === DIMENSION RESOURCES ===
    // Initialize early - before StandardFormDialog call
    // These are needed for the formContent lambda which is created inline
    val sectionSpacing = dimensionResource(id = R.dimen.m3_dialog_section_spacing)
    // These sizes are read in composable scope because dimensionResource is composable and cannot
    // be called inside the non-composable onConfirm callback.
    val loadingHeight = dimensionResource(id = R.dimen.m3_dialog_loading_height)
    val errorIconSize = dimensionResource(id = R.dimen.m3_dialog_error_icon_size)
    val progressSize = dimensionResource(id = R.dimen.m3_dialog_progress_size)
    val cardCornerRadius = dimensionResource(id = R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(id = R.dimen.m3_card_padding)
    val treeInfoSpacing = dimensionResource(id = R.dimen.m3_dialog_tree_info_spacing)
    val infoCardIconSize = dimensionResource(id = R.dimen.m3_dialog_info_card_icon_size)

    // === SERVICE ===
    val dataService = remember {
        // remember ties one service instance to this dialog's composition; without it every
        // recomposition would construct a new service.
        FamilyTreeDataService(context)
    }

    // === STATE VARIABLES ===
    var isLoading by remember { mutableStateOf(false) }
    // A non-null token is what moves the dialog into its final state, both for the button label
    // and for the content branch.
    var shareToken by remember { mutableStateOf<ShareToken?>(null) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Stays null if QR encoding throws, so the token view can still receive a code with no image.
    var qrCodeBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // The note is entered in the first view and read again in the token view, so the text the user
    // typed is what gets displayed after success.
    var noteText by remember { mutableStateOf("") }

    // Recomputed on every recomposition, and the onConfirm lambda below captures the fresh value,
    // so a stored token turns the next press into a close.
    val hasToken = shareToken != null
    val dialogTitle = stringResource(id = R.string.share_give_title)
    // A null tree name falls back to a localized placeholder used as the dialog subtitle.
    val treeNameText = tree.tree_name ?: stringResource(id = R.string.unnamed_tree)
    // The label follows hasToken, so the same button reads as generate before success and close
    // after it.
    val confirmButtonText =
        if (hasToken) {
            stringResource(id = R.string.btn_close)
        } else {
            stringResource(id = R.string.share_give_generate)
        }

    StandardFormDialog(
        title = dialogTitle,
        onConfirm = {
            if (hasToken) {
                // Reached only after a token exists, so a second press never requests another
                // token.
                onDismiss()
            } else {
                // Set before launching so the spinner appears at once and confirmEnabled turns
                // false, which blocks a second tap while the request runs.
                isLoading = true
                // Clearing the error lets a press from the error view retry, because the content
                // then falls through to the loading branch instead of the error branch.
                errorMessage = null

                // The coroutine runs on the host's lifecycle scope rather than a composition
                // scope, so its lifetime follows that lifecycle and not this dialog's presence on
                // screen.
                lifecycleScope.launch {
                    // Begin and end markers are printed only at debug level 2 or higher; the outer
                    // finally guarantees the end marker even if the inner block rethrows.
                    if (2 <= logger.debugLevel) {
                        Log.d(logger.tag, "§=== BEGIN GENERATE_SHARE_TOKEN ===")
                    }
                    // The inner try turns every exception into a generic error and resets loading,
                    // while the outer try only writes the closing log marker.
                    try {
                        try {
                            logger.log(2) { "🔗 Generiere Share-Token für Baum: ${tree.tree_name}" }
                            logger.log(3) { "👤 Ersteller user_id: ${tree.user_id}" }

                            // The note is trimmed and a blank note becomes null; for example "
                            // Oma  " is sent as "Oma" and "   " is sent as null.
                            when (val result = dataService.createShareToken(
                                treeId = tree.tree_id,
                                createdBy = tree.user_id,
                                note = noteText.trim().ifEmpty { null }
                            )) {
                                is Result.Success -> {
                                    // If data is not a ShareToken, the cast throws and the inner
                                    // catch shows the generic error message.
                                    shareToken = result.data as ShareToken
                                    logger.log(1) { "✅ Share-Token generiert: ${shareToken!!.token}" }
                                    try {
                                        // A QR failure is only logged; the token stays set, so the
                                        // user still gets the text code with a null bitmap.
                                        qrCodeBitmap = ShareCode.encodeQr(shareToken!!.qrData)
                                        logger.log(2) { "📱 QR-Code generiert" }
                                    } catch (e: Exception) {
                                        logger.error("❌ QR-Code Generation fehlgeschlagen", e)
                                    }
                                }
                                is Result.Error -> {
                                    // Four known service error codes map to specific messages, and
                                    // any other code, including an unknown one, falls back to the
                                    // generic text.
                                    errorMessage = when (result.errorCode) {
                                        "error_tree_not_owned" ->
                                            context.getString(R.string.error_share_not_owner)
                                        "error_max_shares_reached" ->
                                            context.getString(R.string.error_share_max_tokens)
                                        "error_demo_mode_no_share" ->
                                            context.getString(R.string.error_share_demo_mode)
                                        "error_no_user_id" ->
                                            context.getString(R.string.error_share_no_user)
                                        else ->
                                            context.getString(R.string.error_share_generic)
                                    }
                                    logger.error(
                                        "❌ Share-Token-Generierung fehlgeschlagen: ${result.errorCode}"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // This also covers exceptions thrown by createShareToken itself, such
                            // as a failed request, as well as a failed cast.
                            errorMessage = context.getString(R.string.error_share_generic)
                            logger.error("❌ Unerwarteter Fehler", e)
                        } finally {
                            // This runs on success, on mapped errors and on exceptions alike, so
                            // the spinner ends in every path through the inner block.
                            isLoading = false
                        }
                    } finally {
                        if (2 <= logger.debugLevel) {
                            Log.d(logger.tag, "§=== END GENERATE_SHARE_TOKEN ===")
                        }
                    }
                }
            }
        },
        onDismiss = onDismiss,
        subtitle = treeNameText,
        confirmText = confirmButtonText,
        confirmEnabled = !isLoading,
        titleTrailing = { HelpIcon("share_give") },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(sectionSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Local copies allow smart casts, which Compose delegated state properties do not
                // support, and they give this pass one consistent snapshot.
                val safeToken = shareToken
                val safeError = errorMessage

                // This is the initial view, shown only before any attempt: no token, no error and
                // no request in flight.
                if (safeToken == null && safeError == null && !isLoading) {
                    val noteLabel =
                        stringResource(id = R.string.share_give_note_label)
                    val noteHint =
                        stringResource(id = R.string.share_give_note_hint)
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        M3FormField(
                            label = noteLabel,
                            value = noteText,
                            onValueChange = {
                                if (it.length <= 100) {
                                    noteText = it
                                }
                            },
                            placeholder = noteHint
                        )

                        val beforeHint =
                            stringResource(id = R.string.share_give_before_hint)
                        Text(
                            text = beforeHint,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                } else if (isLoading) {
                    // Loading is checked before the error, but onConfirm clears the error when
                    // loading starts, so the two never compete for this slot.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(loadingHeight),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(progressSize),
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                } else if (safeError != null) {
                    // The error view stays until the next confirm press, which clears the message
                    // and retries.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(sectionSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = android.R.drawable.ic_dialog_alert),
                            contentDescription = null,
                            modifier = Modifier.size(errorIconSize),
                            tint = MaterialTheme.colorScheme.error,
                        )

                        Text(
                            text = safeError,
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                } else if (safeToken != null) {
                    // Note anzeigen wenn vorhanden
                    val trimmedNote = noteText.trim()
                    // The note shown is the dialog's own text, trimmed the same way as when it was
                    // sent, so a blank note shows nothing.
                    val hasNote = trimmedNote.isNotEmpty()

                    if (hasNote) {
                        Text(
                            text = trimmedNote,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier
                        )
                    }

                    // The expiry instant is converted to a local date in the device zone, so the
                    // day shown can differ between zones for an instant near midnight.
                    val expiryDate = safeToken.expiresAt
                        .toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    // Only the local date is formatted, so the time of day of the expiry is not
                    // shown.
                    val expiryFormatted =
                        DateTimeUtils(context).formatDateForUi(
                            expiryDate,
                        )

                    val qrContentDesc =
                        stringResource(id = R.string.share_qr_description)
                    // The formatted date fills the placeholder of the expiry string, and the
                    // result appears as the code section's subtitle.
                    val expiryText =
                        stringResource(
                            id = R.string.share_expires_in,
                            expiryFormatted
                        )

                    val infoReadOnly =
                        stringResource(id = R.string.share_give_info_readonly)
                    val infoDetails =
                        stringResource(id = R.string.share_give_info_details)
                    val copiedMessage =
                        stringResource(id = R.string.share_token_copied)
                    val clipboardLabel =
                        stringResource(id = R.string.clipboard_label_share_token)

                    // The section receives the token text, a bitmap that may be null, and the copy
                    // labels, and the card below is passed as trailing content under the code.
                    CodeShareSection(
                        code = safeToken.token,
                        bitmap = qrCodeBitmap,
                        copyLabel = clipboardLabel,
                        copiedMessage = copiedMessage,
                        contentDescription = qrContentDesc,
                        subtitle = expiryText,
                        trailingContent = {
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(cardCornerRadius),
                                colors = CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.tertiaryContainer
                                        .copy(alpha = 0.3f)
                                )
                            ) {
                                Row(
                                    modifier = Modifier.padding(cardPadding),
                                    horizontalArrangement = Arrangement.spacedBy(sectionSpacing),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Icon(
                                        painter = painterResource(id = android.R.drawable.ic_dialog_info),
                                        contentDescription = null,
                                        modifier = Modifier.size(infoCardIconSize),
                                        tint = MaterialTheme.colorScheme.onTertiaryContainer,
                                    )

                                    // weight(1f) gives the text column all the width left beside
                                    // the icon, so long explanations wrap there instead of pushing
                                    // the icon out.
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.spacedBy(treeInfoSpacing)
                                    ) {
                                        Text(
                                            text = infoReadOnly,
                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.labelMedium,
                                        )

                                        Text(
                                            text = infoDetails,
                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        },
    )
}
