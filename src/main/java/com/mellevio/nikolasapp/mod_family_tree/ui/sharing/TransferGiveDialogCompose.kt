/*
 * Shows a dialog that requests a transfer token for one family tree and then presents it for
 * sharing. On first composition, and again whenever a non-equal info arrives, a coroutine on the
 * supplied lifecycle scope asks FamilyTreeDataService for a token. It turns the token's QR payload
 * into a bitmap and writes the outcome into four remembered state holders. On each recomposition
 * the dialog body reads those holders and shows a spinner while loading, otherwise a mapped error
 * text, otherwise the token with its QR code, expiry date and an info card. Confirm and dismiss
 * both call onDismiss, so the dialog offers only a close button.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

import android.content.Context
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
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeShareSection
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken
import java.time.ZoneId
import kotlinx.coroutines.launch

/**
 * Compose-basierter Dialog zum Übertragen eines Stammbaums an einen anderen Benutzer.
 *
 * Zeigt den generierten Transfer-Token als QR-Code bzw. zum Kopieren an.
 * Verwendet StandardFormDialog für konsistentes UI.
 *
 * @param info Familienbaum-Info
 * @param onDismiss Callback beim Schließen
 * @param lifecycleScope Lifecycle Scope (wird zum Generieren des Tokens verwendet)
 */
@Composable
fun TransferGiveDialogCompose(
    info: FamilyTreeInfo,
    onDismiss: () -> Unit,
    lifecycleScope: LifecycleCoroutineScope
) {
    val context = LocalContext.current
    val logger = remember { DebugLogger(TransferGiveDialogComposeLogger::class) }
    val sectionSpacing = dimensionResource(R.dimen.m3_dialog_section_spacing)
    val loadingHeight = dimensionResource(R.dimen.m3_dialog_loading_height)
    val errorIconSize = dimensionResource(R.dimen.m3_dialog_error_icon_size)
    val progressSize = dimensionResource(R.dimen.m3_dialog_progress_size)
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val infoIconSize = dimensionResource(R.dimen.m3_dialog_info_card_icon_size)
    // Remembered so the service is built once per composition of the dialog, not on every
    // recomposition; the same context also resolves the error strings inside the coroutine.
    val familyTreeService = remember { FamilyTreeDataService(context) }

    // Starts true so the spinner shows before the coroutine has run; only the inner finally sets
    // it to false, after a success, a mapped error or an exception alike.
    var isLoading by remember { mutableStateOf(true) }
    var transferToken by remember { mutableStateOf<TransferToken?>(null) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Stays null if QR encoding throws; the token text is still shown then, because only
    // transferToken gates the success branch.
    var qrCodeBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Token beim Start generieren
    LaunchedEffect(info) {
        // The work runs on lifecycleScope rather than on the effect's own scope, so it is tied to
        // the lifecycle owner and is not cancelled when the dialog leaves composition.
        lifecycleScope.launch {
            // Markiert Beginn und Ende des Vorgangs im Debug-Log
            if (2 <= logger.debugLevel) {
                Log.d(logger.tag, "§=== BEGIN GENERATE_TRANSFER_TOKEN ===")
            }
            // Two nested try blocks: the inner one turns any exception into the generic error and
            // always clears isLoading, while the outer finally only writes the END marker, so the
            // marker appears even if the inner block ends abnormally.
            try {
                try {
                    logger.log(2) { "🎫 Generiere Transfer-Token für Baum: ${info.tree_name}" }
                    logger.log(3) { "👤 Ersteller user_id: ${info.user_id}" }

                    // A Result.Error carries a string errorCode that the when below matches
                    // literally; two demo-mode codes share one message, and any code not listed
                    // falls back to the generic text.
                    val result = familyTreeService.createTransferToken(info.tree_id, info.user_id)

                    when (result) {
                        is Result.Success -> {
                            transferToken = result.data
                            logger.log(1) { "✅ Token generiert: ${result.data.token}" }

                            // QR-Code generieren
                            try {
                                // An encoding failure is only logged, not shown: errorMessage
                                // stays null, so the UI still reaches the token branch, with a
                                // null bitmap.
                                qrCodeBitmap = ShareCode.encodeQr(result.data.qrData)
                                logger.log(2) { "📱 QR-Code generiert" }
                            } catch (e: Exception) {
                                logger.error("❌ QR-Code Generation fehlgeschlagen", e)
                            }
                        }

                        is Result.Error -> {
                            // Spezifische Fehler-Meldungen für bekannte Fehlercodes
                            errorMessage = when (result.errorCode) {
                                "error_tree_not_owned" -> context.getString(
                                    R.string.error_transfer_not_owner
                                )

                                "error_max_tokens_reached" -> context.getString(
                                    R.string.error_transfer_max_tokens
                                )

                                "error_demo_mode_no_transfer" -> context.getString(
                                    R.string.error_transfer_demo_mode
                                )

                                "not_available_in_demo" -> context.getString(R.string.error_transfer_demo_mode)
                                "error_no_user_id" -> context.getString(R.string.error_transfer_no_user)
                                else -> context.getString(R.string.error_transfer_generic)
                            }
                            logger.error("❌ Token-Generierung fehlgeschlagen: ${result.errorCode}")
                        }
                    }
                } catch (e: Exception) {
                    // Catches exceptions from createTransferToken or from the Success branch
                    // outside the QR step; the QR step has its own catch, so an encoding error
                    // never lands here.
                    errorMessage = context.getString(R.string.error_transfer_generic)
                    logger.error("❌ Unerwarteter Fehler", e)
                } finally {
                    isLoading = false
                }
            } finally {
                if (2 <= logger.debugLevel) {
                    Log.d(logger.tag, "§=== END GENERATE_TRANSFER_TOKEN ===")
                }
            }
        }
    }

    // isLoading is fixed to false here, so the template's own loading handling is not used; the
    // spinner is drawn inside the content instead.
    StandardFormDialog(
        title = stringResource(R.string.transfer_give_title),
        onDismiss = onDismiss,
        onConfirm = onDismiss,
        subtitle = info.tree_name ?: stringResource(R.string.unnamed_tree),
        confirmText = stringResource(R.string.btn_close),
        isLoading = false,
        showDismissButton = false,
        titleTrailing = { HelpIcon("transfer_give") }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The order of the branches decides what wins: loading first, then an error, then a
            // token. If loading has finished with neither an error nor a token, this column draws
            // nothing.
            when {
                isLoading -> {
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
                }

                errorMessage != null -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(sectionSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(android.R.drawable.ic_dialog_alert),
                            contentDescription = null,
                            modifier = Modifier.size(errorIconSize),
                            tint = MaterialTheme.colorScheme.error
                        )
                        // The !! is needed because a delegated state property cannot be
                        // smart-cast, even after the null check in the branch condition.
                        Text(
                            text = errorMessage!!,
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                transferToken != null -> {
                    // Copied into a local for the same reason, so the rest of the branch works
                    // with a non-null value.
                    val token = transferToken!!
                    // expiresAt is turned into a date in the device's default zone, so the shown
                    // day can differ from the UTC day: an expiry instant of 23:30 UTC falls on the
                    // next calendar day in a UTC+2 zone.
                    val expiresDate = token.expiresAt
                        .toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    // Created on each recomposition of this branch; it is used only to format
                    // expiresDate for the subtitle.
                    val dateUtils = DateTimeUtils(context)

                    // Shared-Composable: QR + Token + Copy-to-Clipboard.
                    CodeShareSection(
                        code = token.token,
                        bitmap = qrCodeBitmap,
                        copyLabel = stringResource(R.string.clipboard_label_transfer_token),
                        copiedMessage = stringResource(R.string.transfer_token_copied),
                        contentDescription = stringResource(R.string.transfer_qr_description),
                        subtitle = stringResource(
                            R.string.transfer_expires_in,
                            dateUtils.formatDateForUi(expiresDate)
                        )
                    ) {
                        // Trailing content of CodeShareSection: a card tinted with the tertiary
                        // container color at 30 percent alpha, holding a fixed explanatory text.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(cardCornerRadius),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.3f)
                            )
                        ) {
                            Row(
                                modifier = Modifier.padding(cardPadding),
                                horizontalArrangement = Arrangement.spacedBy(sectionSpacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(android.R.drawable.ic_dialog_info),
                                    contentDescription = null,
                                    modifier = Modifier.size(infoIconSize),
                                    tint = MaterialTheme.colorScheme.onTertiaryContainer
                                )
                                // weight(1f) lets the text take the width left after the icon and
                                // wrap there, instead of pushing the icon out of the row.
                                Text(
                                    text = stringResource(R.string.transfer_give_info),
                                    modifier = Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
