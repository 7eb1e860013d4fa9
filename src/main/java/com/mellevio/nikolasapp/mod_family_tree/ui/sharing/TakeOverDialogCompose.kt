/*
 * Shows a dialog that redeems an eight-character code as either a tree transfer or a read-only
 * share, chosen by the code's first letter. Text captured by CodeCaptureDialog goes into
 * tokenInput, and a LaunchedEffect derives detectedTokenType from it on every change; that type
 * decides whether the language picker is shown. On confirm, claimToken checks length, then format,
 * then type, and launches the matching FamilyTreeDataService call on the caller's lifecycleScope.
 * On success it shows a message, passes the response to onTransferSuccess or onShareSuccess and
 * then calls onDismiss; on failure it maps the server error code to a localized string in
 * errorMessage. isLoading is set before each launch and cleared in finally, and it is forwarded to
 * the dialog and disables the language picker.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureDialog
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import kotlinx.coroutines.launch

// 🔄 COMPOSE TRANSFER DIALOG

/**
 * 💡 PUBLIC API - Compose Transfer-Dialog
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TakeOverDialogCompose(
    onDismiss: () -> Unit,
    onTransferSuccess: (ClaimTransferResponse) -> Unit,
    onShareSuccess: (ClaimShareResponse) -> Unit,
    lifecycleScope: LifecycleCoroutineScope,
    initialToken: String? = null
) {
    // Captured once per composition and reused inside the launched claim coroutines for getString
    // and AppMessage.show, and to construct the data service.
    val context = LocalContext.current
    // remember keeps one logger across recompositions, so the initialisation line is logged once
    // each time the dialog enters the composition, not on every redraw.
    val logger = remember {
        DebugLogger(TakeOverDialogComposeLogger::class).also {
            it.log(1) { "🎯 Universal Token Dialog initialisiert" }
        }
    }
    val sectionSpacing = dimensionResource(R.dimen.m3_form_section_spacing)
    val fieldBottomSpacing = dimensionResource(R.dimen.m3_form_field_bottom_spacing)
    val labelBottomSpacing = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val errorTopSpacing = dimensionResource(R.dimen.m3_form_error_top_spacing)
    val fieldCornerRadius = dimensionResource(R.dimen.m3_form_field_corner_radius)
    val cardCornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val buttonSpacing = dimensionResource(R.dimen.m3_button_spacing)
    val scannerIconSize = dimensionResource(R.dimen.m3_dialog_scanner_icon_size)
    val infoCardIconSize = dimensionResource(R.dimen.m3_dialog_info_card_icon_size)
    val tokenLetterSpacing = dimensionResource(R.dimen.m3_token_letter_spacing)
    // Remembered so that recompositions and both claim coroutines share one service instance built
    // from the current context.
    val service = remember { FamilyTreeDataService(context) }

    // The initial token is normalized through ShareCode before it becomes state; a null
    // initialToken starts as an empty string, which the LaunchedEffect maps to a null type.
    var tokenInput by remember { mutableStateOf(ShareCode.normalize(initialToken ?: "")) }
    // True from the moment a claim coroutine is launched until its finally block runs; validation
    // failures in claimToken never set it.
    var isLoading by remember { mutableStateOf(false) }
    // Set either by validation or by a claim result, and reset to null by onValueChange on every
    // edit, so an old error does not stay next to new input.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Only a SHARE value shows the language picker; claimToken decodes the type again instead of
    // reading this state.
    var detectedTokenType by remember { mutableStateOf<TokenType?>(null) }
    // Read only by the share claim; transfer claims never send a language.
    var selectedLanguage by remember { mutableStateOf<String?>(null) } // null = Original, "de", "en", etc.
    // Toggled by the dropdown box and set back to false when an entry is picked or the menu is
    // dismissed.
    var languageExpanded by remember { mutableStateOf(false) }

    // Resolved outside remember because stringResource is composable and cannot be called inside
    // the remember calculation.
    val originalLabel = stringResource(R.string.share_language_original)
    // Each pair is a language code and its display name; the null code is the default selection
    // and maps to originalLabel, the other names are fixed and not localized.
    val languages = remember {
        listOf(
            null to originalLabel,
            "de" to "Deutsch",
            "en" to "English",
            "es" to "Español",
            "fr" to "Français",
            "it" to "Italiano"
        )
    }

    // Erster Buchstabe bestimmt den Typ: A-J = Share, K-T = Transfer, sonst generisch
    fun decodeTokenType(token: String): TokenType? {
        // Empty input has no type. Otherwise only the first character counts: an input starting
        // with 'k' is uppercased to 'K' and becomes TRANSFER, one starting with 'b' becomes SHARE,
        // and a leading digit such as '7' falls through to GENERIC.
        if (token.isEmpty()) return null
        return when (token[0].uppercaseChar()) {
            in 'A'..<'K' -> TokenType.SHARE
            in 'K'..<'U' -> TokenType.TRANSFER
            else -> TokenType.GENERIC
        }
    }

    // Live-Analyse des Tokens
    LaunchedEffect(tokenInput) {
        // Runs on every change of tokenInput, including the first composition with the normalized
        // initial token; decodeTokenType already returns null for empty input, so the isNotEmpty
        // check only skips the call.
        detectedTokenType = if (tokenInput.isNotEmpty()) {
            decodeTokenType(tokenInput)
        } else null

        logger.log(2) { "🔍 Token-Typ erkannt: $detectedTokenType für Token: $tokenInput" }
    }

    // Validation stops at the first failing check and only sets errorMessage; a valid SHARE or
    // TRANSFER code launches a coroutine and returns at once, so the outcome arrives later through
    // state changes and the callbacks.
    fun claimToken() {
        logger.log(2) { "🎫 ClaimToken aufgerufen mit: '$tokenInput' (Länge: ${tokenInput.length})" }
        logger.log(2) { "🎯 Erkannter Token-Typ: $detectedTokenType" }
        // Schritt 3: Eingabe validieren
        // 3a) Länge prüfen
        if (tokenInput.length != 8) {
            // Any length other than exactly 8, for example a 7-character input, ends here with the
            // length message before format or type are checked.
            logger.log(2) { "❌ Token hat falsche Länge: ${tokenInput.length} statt 8" }
            errorMessage = context.getString(R.string.error_transfer_token_length)
            return
        }
        // 3b) Zeichenvalidierung
        val isValidFormat = ShareCode.isValidFormat(tokenInput)
        // ShareCode.isValidFormat decides which characters are allowed; an 8-character input that
        // fails it gets the generic invalid-token message.
        logger.log(2) { "📋 Token-Format gültig: $isValidFormat" }
        if (!isValidFormat) {
            logger.log(2) { "❌ Token-Format ungültig: $tokenInput" }
            errorMessage = context.getString(R.string.error_transfer_token_invalid)
            return
        }
        // 3c) Tokentyp dekodieren
        val tokenType = decodeTokenType(tokenInput)
        // Decoding again here means the claim does not depend on whether the LaunchedEffect has
        // already run for the latest edit. A code starting with a digit or a letter after 'T'
        // arrives as GENERIC and gets the same message as a format error.
        if (tokenType == null || tokenType == TokenType.GENERIC) {
            logger.log(2) { "❌ Unbekannter Token-Typ: $tokenInput" }
            errorMessage = context.getString(R.string.error_transfer_token_invalid)
            return
        }
        // Schritt 4: Busy an
        isLoading = true
        // Schritt 5: Ausführen
        when (tokenType) {
            TokenType.TRANSFER -> {
                // isLoading was switched on before this launch, so the finally block below is the
                // only place that switches it off for a transfer claim.
                lifecycleScope.launch {
                    // Begin and end markers go straight to Log.d only when the logger's level is 2
                    // or higher, bracketing all log output of one claim.
                    if (2 <= logger.debugLevel) { Log.d(logger.tag, "§=== BEGIN CLAIM_TRANSFER_TOKEN ===") }

                    try {
                        logger.log(2) { "🎫 Löse Transfer-Token ein: $tokenInput" }

                        // The result is either Success with the response or Error with a string
                        // errorCode; an exception thrown by the call goes to the catch block
                        // instead.
                        when (val result = service.claimTransferToken(tokenInput)) {
                            is Result.Success -> {
                                logger.log(1) { "✅ Transfer-Token erfolgreich eingelöst: ${result.data.treeName}" }

                                // Erfolgs-Nachricht anzeigen
                                val successMessage = context.getString(R.string.transfer_success, result.data.treeName)

                                AppMessage.show(
                                    context = context,
                                    text = successMessage
                                )
                                // The caller gets the response before onDismiss is called.
                                onTransferSuccess(result.data)
                                onDismiss()

                            }
                            is Result.Error -> {
                                // Benutzerfreundliche Fehlermeldungen
                                val message = when (result.errorCode) {
                                    "error_token_already_used" -> context.getString(R.string.error_transfer_token_used)
                                    "error_cannot_claim_own_tree" -> context.getString(R.string.error_transfer_own_tree)
                                    "error_token_not_found" -> context.getString(R.string.error_transfer_token_not_found)
                                    "error_demo_mode_no_transfer" -> context.getString(R.string.error_transfer_demo_mode)
                                    "error_token_expired" -> context.getString(R.string.error_transfer_token_expired)
                                    "error_tree_already_owned" -> context.getString(R.string.error_transfer_already_owned)
                                    "error_invalid_token_format" -> context.getString(R.string.error_transfer_token_invalid)
                                    else -> context.getString(R.string.error_transfer_generic)
                                }

                                // Known server codes get specific strings; any other code falls
                                // back to error_transfer_generic. The dialog is not dismissed, so
                                // the user can edit the code and retry.
                                errorMessage = message
                                logger.error("❌ Transfer-Token-Einlösung fehlgeschlagen: ${result.errorCode}")
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception shows the generic transfer message and is logged together
                        // with the exception.
                        errorMessage = context.getString(R.string.error_transfer_generic)
                        logger.error("❌ Unerwarteter Fehler",e)
                    } finally {
                        // Runs on success, on an Error result and after an exception, so the busy
                        // state is cleared on every path.
                        isLoading = false
                        if (2 <= logger.debugLevel) { Log.d(logger.tag, "§=== END CLAIM_TRANSFER_TOKEN ===") }
                    }
                }
                // Returning right after launch means claimToken finishes before the service call
                // does.
                return
            }
            TokenType.SHARE -> {
                lifecycleScope.launch {
                    if (2 <= logger.debugLevel) { Log.d(logger.tag, "§=== BEGIN CLAIM_SHARE_TOKEN ===") }

                    try {
                        logger.log(2) { "🎫 Löse Share-Token ein: $tokenInput" }
                        logger.log(2) { "🌐 Ausgewählte Sprache: $selectedLanguage" }

                        // selectedLanguage is read when the coroutine runs, so the value chosen at
                        // confirm time is sent; null requests the original language.
                        when (val result = service.claimShareToken(tokenInput, selectedLanguage)) {
                            is Result.Success -> {
                                logger.log(1) { "✅ Share-Token erfolgreich eingelöst: ${result.data.treeName}" }
                                // Shares grant only read access, which is why the success text
                                // comes from share_success_readonly.
                                logger.log(2) { "👁️ Read-Only Zugriff gewährt" }

                                // Erfolgs-Nachricht anzeigen
                                val successMessage = context.getString(R.string.share_success_readonly, result.data.treeName)

                                AppMessage.show(
                                    context = context,
                                    text = successMessage
                                )
                                // As with transfers, the response is handed over before onDismiss
                                // is called.
                                onShareSuccess(result.data)
                                onDismiss()

                            }

                            is Result.Error -> {
                                // Benutzerfreundliche Fehlermeldungen für Share-Token
                                val message = when (result.errorCode) {
                                    "error_already_has_access" -> context.getString(R.string.error_share_already_shared)
                                    "error_cannot_share_own_tree" -> context.getString(R.string.error_share_own_tree)
                                    "error_token_not_found" -> context.getString(R.string.error_share_token_not_found)
                                    "error_token_expired" -> context.getString(R.string.error_share_token_expired)
                                    "error_demo_mode_no_share" -> context.getString(R.string.error_share_demo_mode)
                                    "error_invalid_token_format" -> context.getString(R.string.error_share_token_invalid)
                                    else -> context.getString(R.string.error_share_generic)
                                }

                                // Share errors use their own set of strings, so a shared code such
                                // as error_token_not_found shows the share variant here and the
                                // transfer variant in the other branch.
                                errorMessage = message
                                logger.error("❌ Share-Token-Einlösung fehlgeschlagen: ${result.errorCode}")
                            }
                        }
                    } catch (e: Exception) {
                        // Unexpected exceptions fall back to the generic share message and are
                        // logged with the exception.
                        errorMessage = context.getString(R.string.error_share_generic)
                        logger.error("❌ Unerwarteter Fehler",e)
                    } finally {
                        isLoading = false // ← Loading immer stoppen
                        if (2 <= logger.debugLevel) { Log.d(logger.tag, "§=== END CLAIM_SHARE_TOKEN ===") }
                    }
                }
                return
            }
            else -> {
                errorMessage = context.getString(R.string.error_transfer_token_invalid)
                isLoading = false
                return
            }
        }
    }

    // Both hint texts are resolved here and shown in the info card whatever type is detected.
    val infoTransfer = stringResource(R.string.takeover_info_transfer)
    val infoShare = stringResource(R.string.takeover_info_share)

    // onConfirm routes every click through claimToken, and onValueChange stores the raw text and
    // clears the error, which also triggers the LaunchedEffect for the new value.
    CodeCaptureDialog(
        title = stringResource(R.string.takeover_title),
        label = stringResource(R.string.takeover_token_input_label),
        onConfirm = {
            logger.log(2) { "📘 Button geklickt. TokenInput='$tokenInput', Type=$detectedTokenType" }
            // Route zu smart claim
            claimToken()
        },
        onDismiss = onDismiss,
        scanButtonText = stringResource(R.string.takeover_scan_qr),
        galleryButtonText = stringResource(R.string.takeover_from_gallery),
        confirmButtonText = stringResource(R.string.takeover_button),
        initialValue = initialToken ?: "",
        isLoading = isLoading,
        errorMessage = errorMessage,
        onValueChange = { tokenInput = it; errorMessage = null },
        icon = {
            Icon(
                painter = painterResource(android.R.drawable.ic_menu_share),
                contentDescription = null
            )
        },
        content = {
            if (detectedTokenType == TokenType.SHARE) {
                // The picker appears only while the code starts with a letter from A to J and
                // disappears as soon as it does not; selectedLanguage keeps its value while
                // hidden.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(labelBottomSpacing)
                ) {
                    Text(
                        text = stringResource(R.string.share_language_selection_label),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // onExpandedChange toggles the menu but keeps it closed while a claim is
                    // loading.
                    ExposedDropdownMenuBox(
                        expanded = languageExpanded,
                        onExpandedChange = { languageExpanded = !languageExpanded && !isLoading },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Because the null code is in the list, the default selection resolves to
                        // the original label; the fallback only covers a code not found in the
                        // list.
                        val selectedName = languages.firstOrNull { it.first == selectedLanguage }?.second
                            ?: stringResource(R.string.share_language_original)
                        // The field is read-only and only shows the chosen name; menuAnchor
                        // positions the dropdown menu against it.
                        OutlinedTextField(
                            value = selectedName,
                            onValueChange = {},
                            modifier = Modifier.menuAnchor().fillMaxWidth(),
                            enabled = !isLoading,
                            readOnly = true,
                            textStyle = MaterialTheme.typography.bodyLarge,
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = languageExpanded) },
                            shape = RoundedCornerShape(fieldCornerRadius),
                            colors = OutlinedTextFieldDefaults.colors()
                        )
                        ExposedDropdownMenu(
                            expanded = languageExpanded,
                            onDismissRequest = { languageExpanded = false }
                        ) {
                            // Each pair becomes one menu entry; picking one stores its code, which
                            // may be null for the original, and closes the menu.
                            for ((code, name) in languages) {
                                DropdownMenuItem(
                                    text = { Text(text = name, style = MaterialTheme.typography.bodyMedium) },
                                    onClick = {
                                        selectedLanguage = code
                                        languageExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(cardCornerRadius),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.3f)
                )
            ) {
                Row(
                    modifier = Modifier.padding(cardPadding),
                    horizontalArrangement = Arrangement.spacedBy(labelBottomSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(android.R.drawable.ic_dialog_info),
                        contentDescription = null,
                        modifier = Modifier.size(infoCardIconSize),
                        tint = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                    // weight(1f) gives the text column all width left beside the icon, so long
                    // hints wrap instead of pushing the icon out.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(errorTopSpacing)
                    ) {
                        Text(
                            text = infoTransfer,
                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            text = infoShare,
                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    )
}
