/*
 * Renders a share-code entry field with optional camera-scan and gallery buttons, and keeps the
 * on-screen text and a normalized copy of the code in step. Typed input goes through onType, which
 * normalizes and reformats it and then places the cursor. Scanner and picked-image results go
 * through handleScanned into setCode, which overwrites both states. Each accepted change is
 * reported through onCodeChange, while rejected scans and unreadable images go to onScanInvalid
 * and onScanDecodeFailed instead. The field state lives in remember slots, so the caller's code
 * only seeds it on first composition.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.code

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reusable code-capture component: a formatted text field plus an optional row with a QR-scan
 * button and a "from photo" button.
 *
 * The field keeps its own state, seeded from [code], and reports the normalized value through
 * [onCodeChange]. Display formatting is handled internally via [ShareCode].
 */
@Composable
fun CodeCaptureSection(
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    code: String = "",
    enabled: Boolean = true,
    label: String? = null,
    error: String? = null,
    showButtons: Boolean = true,
    scanButtonText: String = "",
    pickImageButtonText: String = "",
    onScanDecodeFailed: () -> Unit = {},
    onScanInvalid: () -> Unit = {}
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()

    val cornerRadius = dimensionResource(R.dimen.m3_form_field_corner_radius)
    val gap = dimensionResource(R.dimen.m3_form_label_bottom_spacing)
    val errorTopPadding = dimensionResource(R.dimen.m3_form_error_top_spacing)
    // w spaces the two buttons apart and h sizes their icons.
    val w = dimensionResource(R.dimen.m3_button_spacing)
    val h = dimensionResource(R.dimen.m3_dialog_scanner_icon_size)
    // Applied as the alpha of onSurface for the placeholder text only.
    val placeholderAlpha = 0.3f
    val letterSpacing = dimensionResource(R.dimen.m3_token_letter_spacing)

    val placeholder = "XXXX-XXXX"

    // Seeded once from code, with the cursor after the last character. Because remember has no
    // key, a later change to the code parameter does not replace what the field shows.
    var fieldValue by remember {
        val formatted = ShareCode.formatForDisplay(code, true)
        mutableStateOf(TextFieldValue(formatted, TextRange(formatted.length, formatted.length)))
    }
    // Updated through onFocusChanged on the TextField and read only by the placeholder.
    var focused by remember { mutableStateOf(false) }
    // Holds the last value passed to onCodeChange, or the normalized seed, and decides whether the
    // placeholder may appear.
    var normalizedCode by remember { mutableStateOf(ShareCode.normalize(code)) }

    // Used for scanner and image results: it replaces the whole field text, moves the cursor to
    // the end and reports the parsed value as it is, without a further normalize pass.
    fun setCode(scanned: String) {
        val formatted = ShareCode.formatForDisplay(scanned, true)
        fieldValue = TextFieldValue(formatted, TextRange(formatted.length, formatted.length))
        normalizedCode = scanned
        onCodeChange(scanned)
    }

    // A null from parseScanned leaves the field untouched, and only onScanInvalid fires.
    fun handleScanned(raw: String) {
        val scanned = ShareCode.parseScanned(raw)
        if (scanned != null) {
            setCode(scanned)
            return
        }
        onScanInvalid()
    }

    // Called for every edit. Deletion is detected by comparing newValue with the current
    // fieldValue, so fieldValue must still hold the previous text at this point.
    fun onType(newValue: TextFieldValue) {
        val rawClean = ShareCode.normalize(newValue.text)
        // When the text got shorter and four normalized characters remain, rawClean is shown
        // without passing through formatForDisplay. This keeps reformatting from undoing the
        // removal the user just made.
        val formatted =
            if (newValue.text.length < fieldValue.text.length && rawClean.length == 4) {
                // Allow user to delete hyphen — strip it
                rawClean
            } else {
                ShareCode.formatForDisplay(rawClean, true)
            }
        // If formatting changed nothing, the edit is kept with its own selection, which preserves
        // cursor moves and selections in mid-text.
        if (formatted == newValue.text) {
            fieldValue = newValue
        } else {
            // A cursor at or past the end of the typed text goes to the end of the formatted text.
            // A cursor at offset 4 with at most four characters goes after the last character.
            // Otherwise the cursor keeps its offset, capped at the formatted length. For example,
            // typing a fifth character at the end of a five-character text gives cursor 5, which
            // is at least 5, so it lands at formatted.length.
            val cursor = newValue.selection.start.let {
                when {
                    it >= newValue.text.length -> formatted.length
                    it == 4 && rawClean.length <= 4 -> rawClean.length
                    else -> it.coerceAtMost(formatted.length)
                }
            }
            fieldValue = TextFieldValue(formatted, TextRange(cursor, cursor))
        }
        // The normalized text is stored and reported rather than the displayed text, so listeners
        // never receive display formatting.
        normalizedCode = rawClean
        onCodeChange(rawClean)
    }

    // Scanner launcher
    val scannerLauncher = rememberLauncherForActivityResult(QrScanActivity.Contract()) { raw ->
        if (raw != null) {
            // A null result is dropped without calling either failure callback.
            handleScanned(raw)
        }
    }

    // Image picker launcher
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // Decoding runs on Dispatchers.IO, and the result is handled back in the scope from
        // rememberCoroutineScope. That scope is cancelled if this composable leaves the
        // composition.
        scope.launch {
            val raw = withContext(Dispatchers.IO) { ShareCode.decodeFromUri(ctx, uri) }
            // A null decode goes to onScanDecodeFailed. Any text that was read goes through the
            // same parse check as a camera scan, so invalid content still ends in onScanInvalid.
            if (raw == null) {
                onScanDecodeFailed()
            } else {
                handleScanned(raw)
            }
        }
    }

    fun openScanner() {
        // The scanner contract takes Unit as its input.
        scannerLauncher.launch(Unit)
    }

    // The outer column spaces the label, the field group and the button row by gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(gap)
    ) {
        if (label != null) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // A nested column places the error text errorTopPadding below the field instead of using
        // the outer gap.
        Column(verticalArrangement = Arrangement.spacedBy(errorTopPadding)) {
            // Every edit passes through onType, so raw input stays on screen only when it already
            // matches its formatted form or fits the four-character deletion case.
            TextField(
                value = fieldValue,
                onValueChange = { onType(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focused = it.isFocused },
                enabled = enabled,
                textStyle = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = letterSpacing.value.sp,
                    textAlign = TextAlign.Center
                ),
                placeholder = {
                    // Shown only while the field is unfocused and holds no code
                    if (!focused && normalizedCode.isEmpty()) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = placeholderAlpha),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall.copy(
                                fontWeight = FontWeight.Medium,
                                letterSpacing = letterSpacing.value.sp
                            )
                        )
                    }
                },
                isError = error != null,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                singleLine = true,
                shape = RoundedCornerShape(cornerRadius),
                colors = TextFieldDefaults.colors()
            )
            // The same error value drives isError on the field above, so the red state and the
            // message appear together.
            if (error != null) {
                Text(
                    text = error,
                    modifier = Modifier.padding(start = errorTopPadding),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Both buttons follow enabled, so a disabled section blocks scanning and picking as well
        // as typing.
        if (showButtons) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(w)
            ) {
                // Scan button
                OutlinedButton(
                    onClick = { openScanner() },
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    shape = RoundedCornerShape(cornerRadius)
                ) {
                    // The icon has no content description, so the text beside it is the button's
                    // only label.
                    Icon(
                        painter = painterResource(android.R.drawable.ic_menu_camera),
                        contentDescription = null,
                        modifier = Modifier.size(h)
                    )
                    Spacer(Modifier.width(gap))
                    Text(scanButtonText, style = MaterialTheme.typography.labelMedium)
                }
                // Requests any image type, and the chosen Uri is decoded by the imagePicker
                // callback above.
                OutlinedButton(
                    onClick = { imagePicker.launch("image/*") },
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    shape = RoundedCornerShape(cornerRadius)
                ) {
                    Icon(
                        painter = painterResource(android.R.drawable.ic_menu_gallery),
                        contentDescription = null,
                        modifier = Modifier.size(h)
                    )
                    Spacer(Modifier.width(gap))
                    Text(pickImageButtonText, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}
